/*
 * Keeps the list of controlling authorities for public works in a local SQLite table as ID and
 * name pairs. A single shared adapter creates the table on construction.
 * addControllingAuthorityDetailsInDB appends one row per PublicWorksInfo, getControllingAgncy
 * returns all stored rows, and truncate clears them. Only the two controlling-authority fields of
 * PublicWorksInfo are written or read back here, so the other fields of each returned object stay
 * at their defaults.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.PublicWorksInfo;

import java.util.ArrayList;

public class PublicWorksControllingAgencyDBAdapter extends RDBAdapterBase {

    public static final String GroupID = "GroupID";
    public static final String ControllingAuthorityId = "ControllingAuthorityId";
    public static final String ControllingAuthorityName = "ControllingAuthorityName";

    /**
     * GroupID is an autoincrement key that is never copied into the model; the two text columns
     * hold the authority's ID and name.
     */
    private static final String DATABASE_CONTROLLINGAGENCY_DETAILS_TABLE = "controllingagencyDetailsAdapterTable";
    private static final String DATABASE_CONTROLLINGAGENCY_DETAILS_CREATE = "create table if not exists " + DATABASE_CONTROLLINGAGENCY_DETAILS_TABLE
            + "(GroupID integer primary key autoincrement, " + "ControllingAuthorityId text, ControllingAuthorityName text);";

    /**
     * Lazily created shared instance, tied to the Context of the first caller.
     */
    private static PublicWorksControllingAgencyDBAdapter controllingagencyDetailsAdapter = null;

    public PublicWorksControllingAgencyDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_CONTROLLINGAGENCY_DETAILS_CREATE, true);
    }

    public static PublicWorksControllingAgencyDBAdapter getControllingDbAdapter(Context ctx) {
        synchronized (PublicWorksControllingAgencyDBAdapter.class) {
            if (controllingagencyDetailsAdapter == null) {
                controllingagencyDetailsAdapter = new PublicWorksControllingAgencyDBAdapter(ctx);
            }
        }
        return controllingagencyDetailsAdapter;
    }

    /**
     * Stores only the controlling authority ID and name of each item. An empty list inserts
     * nothing.
     */
    public void addControllingAuthorityDetailsInDB(ArrayList<PublicWorksInfo> ControlCol) {

        PublicWorksInfo Info;
        ContentValues initialValues;
        // Reused across iterations; both keys are set again for every row.
        initialValues = new ContentValues();

        for (int i = 0; i < ControlCol.size(); i++) {
            Info = ControlCol.get(i);
            initialValues.put(ControllingAuthorityId, Info.getControllingAuthorityId());
            initialValues.put(ControllingAuthorityName, Info.getControllingAuthorityName());

            // Each item becomes a new row. Nothing prevents duplicates, so a reload usually needs
            // a prior truncate.
            mDbForWrite.insert(DATABASE_CONTROLLINGAGENCY_DETAILS_TABLE, null, initialValues);
        }
    }

    public ArrayList<PublicWorksInfo> getControllingAgncy() throws Exception {

        ArrayList<PublicWorksInfo> ControlCol = new ArrayList<PublicWorksInfo>();
        PublicWorksInfo Info;

        try {
            // Reads the whole table with no filter or ordering.
            String query = "select * from " + DATABASE_CONTROLLINGAGENCY_DETAILS_TABLE;
            Cursor cursor = mDbForWrite.rawQuery(query, null);

            // An empty table skips the loop and yields an empty list.
            if (cursor.moveToFirst()) {
                do {
                    Info = new PublicWorksInfo();
                    Info.setControllingAuthorityId(cursor.getString(cursor.getColumnIndex(ControllingAuthorityId)));
                    Info.setControllingAuthorityName(cursor.getString(cursor.getColumnIndex(ControllingAuthorityName)));

                    ControlCol.add(Info);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception ex) {
            // Any failure is turned into a plain Exception holding just the original message.
            throw new Exception(ex.getMessage());
        }
        return ControlCol;
    }

    /**
     * Deletes all rows and removes the table's SQLITE_SEQUENCE entry, so GroupID numbering
     * restarts at 1 on the next insert.
     */
    public void truncate() {
        String query;

        query = "delete from " + DATABASE_CONTROLLINGAGENCY_DETAILS_TABLE;
        mDbForWrite.execSQL(query);
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_CONTROLLINGAGENCY_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }
}
