/*
 * Saves pairs of a title and a file path in one SQLite table and returns them as
 * RulesDirectionsInfo objects. A shared instance from getRulesDirectionsDetailsDbAdapter creates
 * the table. Inserts, the full read and the wipe all go through the inherited mDbForWrite handle.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.RulesDirectionsInfo;

import java.util.ArrayList;

public class SpeakersDirectionsDBAdapter  extends RDBAdapterBase {

    private static SpeakersDirectionsDBAdapter speakersdirectionsDetailsAdapter = null;

    public static final String GroupID = "GroupID";
    public static final String RulesDirecTitle = "RulesDirecTitle";
    public static final String FilePath = "FilePath";

    private static final String DATABASE_SPEAKERSDIRECTIONS_DETAILS_TABLE = "speakersdirectionsDetailsAdapterTable";
    /**
     * Only two value columns, both text. GroupID is assigned by SQLite and is not read back.
     */
    private static final String DATABASE_SPEAKERSDIRECTIONS_DETAILS_CREATE = "create table if not exists speakersdirectionsDetailsAdapterTable(GroupID integer primary key autoincrement, RulesDirecTitle text, FilePath text);";

    public SpeakersDirectionsDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_SPEAKERSDIRECTIONS_DETAILS_CREATE, true);
    }

    /**
     * Despite its name, this accessor returns the shared SpeakersDirectionsDBAdapter. The first
     * caller's ctx is the one used.
     */
    public static SpeakersDirectionsDBAdapter getRulesDirectionsDetailsDbAdapter(Context ctx) {
        synchronized (SpeakersDirectionsDBAdapter.class) {
            if (speakersdirectionsDetailsAdapter == null) {
                speakersdirectionsDetailsAdapter = new SpeakersDirectionsDBAdapter(ctx);
            }
        }
        return speakersdirectionsDetailsAdapter;
    }

    /**
     * One row per element, with the same ContentValues reused. Both keys are overwritten on each
     * pass. An empty list inserts nothing.
     */
    public void addRulesDirectionsDetailsInDB(ArrayList<RulesDirectionsInfo> RulesDirecCol) {

        int i;
        RulesDirectionsInfo rulesdirectionsInfo;

        ContentValues contentValues = new ContentValues();

        for (i = 0; i < RulesDirecCol.size(); i++) {
            rulesdirectionsInfo = RulesDirecCol.get(i);
            contentValues.put(SpeakersDirectionsDBAdapter.RulesDirecTitle, rulesdirectionsInfo.getRulesDirecName());
            contentValues.put(SpeakersDirectionsDBAdapter.FilePath, rulesdirectionsInfo.getSignedFilePath());
            mDbForWrite.insert(DATABASE_SPEAKERSDIRECTIONS_DETAILS_TABLE, null, contentValues);
        }
    }

    /**
     * Builds each object from RulesDirecTitle and FilePath only. Returns an empty list when no
     * rows exist, and rethrows any failure as a plain Exception carrying just the message.
     */
    public ArrayList<RulesDirectionsInfo> getRulesDirec() throws Exception {
        ArrayList<RulesDirectionsInfo> RulesDirecCol = new ArrayList<>();

        try {
            String query = "select * from " + DATABASE_SPEAKERSDIRECTIONS_DETAILS_TABLE;
            Cursor cursor = mDbForWrite.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    RulesDirectionsInfo rdirec = new RulesDirectionsInfo();

                    rdirec.setRulesDirecName(cursor.getString(cursor
                            .getColumnIndex(RulesDirecTitle)));
                    rdirec.setSignedFilePath(cursor.getString(cursor
                            .getColumnIndex(FilePath)));
                    RulesDirecCol.add(rdirec);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return RulesDirecCol;

        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    public void truncate() {
        // Deletes every auto-numbered row, then the sqlite_sequence entry, so the next insert gets
        // GroupID 1 again.
        String query = "delete from " + DATABASE_SPEAKERSDIRECTIONS_DETAILS_TABLE + " where " + GroupID + " > 0";
        mDbForWrite.execSQL(query);
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_SPEAKERSDIRECTIONS_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }
}
