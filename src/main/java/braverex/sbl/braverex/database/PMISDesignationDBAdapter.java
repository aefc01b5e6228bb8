/*
 * Stores, per office, a list of designations with their sanctioned and filled post counts in a
 * local SQLite table reached through one shared instance. addPMISDsesignationDetailsInDB appends
 * rows, getPMISDesig reads back the rows of one OfficeID, and truncate removes the rows of one
 * OfficeID. Clearing and reloading one office's list therefore leaves the rows of every other
 * office in place.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.PMISInfo;

import java.util.ArrayList;

public class PMISDesignationDBAdapter extends RDBAdapterBase {
    public static final String GroupID = "GroupID";
    public static final String DesignationId = "DesignationId";
    public static final String OfficeID = "OfficeID";
    public static final String DesignationName = "DesignationName";
    public static final String SanctionedPost = "SanctionedPost";
    public static final String FilledPost = "FilledPost";
    private static final String DATABASE_PMISDESIGNATION_DETAILS_TABLE = "pmisdesignationDetailsAdapterTableNew";
    /**
     * The post counts are text columns, so getPMISDesig returns them as strings. Comparing or
     * adding them needs parsing first, since text compares character by character, which puts "10"
     * before "9".
     */
    private static final String DATABASE_PMISDESIGNATION_DETAILS_CREATE = "create table if not exists " + DATABASE_PMISDESIGNATION_DETAILS_TABLE + "(" + GroupID + " integer primary key autoincrement," + DesignationId + " text," + OfficeID + " text, " + DesignationName + " text, " + SanctionedPost + " text," + FilledPost + " text" + ");";
    private static PMISDesignationDBAdapter pmisdesignationDetailsAdapter = null;

    public PMISDesignationDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_PMISDESIGNATION_DETAILS_CREATE, true);
    }

    /**
     * Locks on the class so that only one instance is created. The first caller's Context is kept,
     * and later ones are ignored.
     */
    public static PMISDesignationDBAdapter getPMISDetailsDbAdapter(Context ctx) {
        synchronized (PMISDesignationDBAdapter.class) {
            if (pmisdesignationDetailsAdapter == null) {
                pmisdesignationDetailsAdapter = new PMISDesignationDBAdapter(ctx);
            }
        }
        return pmisdesignationDetailsAdapter;
    }

    /**
     * Writes getSancPostOfficers into SanctionedPost and getFillPostOfficers into FilledPost.
     * getPMISDesig reads them back through the matching setters, so the two mappings have to
     * change together. Rows are only appended, so adding an office's list twice without calling
     * truncate doubles it.
     */
    public void addPMISDsesignationDetailsInDB(ArrayList<PMISInfo> PMISDESIGCol) {
        ContentValues contentValues = null;
        for (int i = 0; i < PMISDESIGCol.size(); i++) {
            contentValues = new ContentValues();
            PMISInfo pMISInfo = PMISDESIGCol.get(i);
            contentValues.put(OfficeID, pMISInfo.getOfficeId());
            contentValues.put(DesignationId, pMISInfo.getDesignationId());
            contentValues.put(DesignationName, pMISInfo.getDesignationName());
            contentValues.put(SanctionedPost, pMISInfo.getSancPostOfficers());
            contentValues.put(FilledPost, pMISInfo.getFillPostOfficers());
            mDbForWrite.insert(DATABASE_PMISDESIGNATION_DETAILS_TABLE, null, contentValues);
        }
    }

    /**
     * Returns rows whose OfficeID text equals officeID exactly, or an empty list. A null officeID
     * becomes the text "null" through String.valueOf. Any error is rethrown as a plain Exception
     * with only its message.
     */
    public ArrayList<PMISInfo> getPMISDesig(String officeID) throws Exception {
        ArrayList<PMISInfo> PMISDESIGCol = new ArrayList<PMISInfo>();
        try {
            String query = "select * from " + DATABASE_PMISDESIGNATION_DETAILS_TABLE + " where " + OfficeID + " = ?";
            Cursor cursor = mDbForWrite.rawQuery(query, new String[]{String.valueOf(officeID)});
            if (cursor.moveToFirst()) {
                do {
                    PMISInfo pMISInfo = new PMISInfo();
                    pMISInfo.setOfficeId(cursor.getString(cursor.getColumnIndex(OfficeID)));
                    pMISInfo.setDesignationId(cursor.getString(cursor.getColumnIndex(DesignationId)));
                    pMISInfo.setDesignationName(cursor.getString(cursor.getColumnIndex(DesignationName)));
                    pMISInfo.setFillPostOfficers(cursor.getString(cursor.getColumnIndex(FilledPost)));
                    pMISInfo.setSancPostOfficers(cursor.getString(cursor.getColumnIndex(SanctionedPost)));
                    PMISDESIGCol.add(pMISInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return PMISDESIGCol;
    }

    /**
     * Clears one office's rows, then drops the SQLITE_SEQUENCE entry so SQLite continues from the
     * largest GroupID left. For example, with rows 1 to 10 and rows 8 to 10 belonging to this
     * office, the next insert gets 8.
     */
    public void truncate(String officeID) {
        String query = "delete from " + DATABASE_PMISDESIGNATION_DETAILS_TABLE + " where " + OfficeID + " = ?";
        mDbForWrite.execSQL(query, new Object[]{String.valueOf(officeID)});

        query = "delete from " + "SQLITE_SEQUENCE" + "  where " + "name" + " = '" + DATABASE_PMISDESIGNATION_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }
}
