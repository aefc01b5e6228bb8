/*
 * Stores a flat list of panchayat ID and name pairs in a local SQLite table and reads them back as
 * PanchayatModel objects. The shared instance from getDistrictDbAdapter creates the table,
 * addDistrictDetailsInDB appends rows, getDistrictGroups returns all of them, and truncate empties
 * the table and resets its counter. The model's constituency code and name fields carry the
 * panchayat ID and name in both directions.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.PanchayatModel;

import java.util.ArrayList;

public class PanchayatDBAdapter extends RDBAdapterBase {

    public static final String GroupID = "GroupID";
    public static final String PanchayatID = "PanchayatID";
    public static final String PanchayatName = "PanchayatName";


    private static final String DATABASE_PANCHAYAT_DETAILS_TABLE = "pancayatDetailsAdapterTable";
    private static final String DATABASE_PANCHAYAT_DETAILS_CREATE = "create table if not exists " + DATABASE_PANCHAYAT_DETAILS_TABLE
            + "(GroupID integer primary key autoincrement, " + "PanchayatID text, PanchayatName text);";

    /**
     * Shared instance, created on first request and bound to the Context of that first call.
     */
    private static PanchayatDBAdapter panchayatDetailsAdapter = null;

    public PanchayatDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_PANCHAYAT_DETAILS_CREATE, true);
    }

    public static PanchayatDBAdapter getDistrictDbAdapter(Context ctx) {
        synchronized (PanchayatDBAdapter.class) {
            if (panchayatDetailsAdapter == null) {
                panchayatDetailsAdapter = new PanchayatDBAdapter(ctx);
            }
        }
        return panchayatDetailsAdapter;
    }

    public void addDistrictDetailsInDB(ArrayList<PanchayatModel> ExecCol) {

        PanchayatModel Info;
        ContentValues initialValues;
        // A single ContentValues is reused; both keys are overwritten on every pass.
        initialValues = new ContentValues();

        for (int i = 0; i < ExecCol.size(); i++) {
            Info = ExecCol.get(i);
            initialValues.put(PanchayatID, Info.getConstituencyCode());
            initialValues.put(PanchayatName, Info.getConstituencyName());

            // Rows are only appended. Neither column is unique, so loading the same list twice
            // without truncate leaves duplicate entries.
            mDbForWrite.insert(DATABASE_PANCHAYAT_DETAILS_TABLE, null, initialValues);
        }
    }

    public ArrayList<PanchayatModel> getDistrictGroups() throws Exception {

        ArrayList<PanchayatModel> ExecCol = new ArrayList<PanchayatModel>();
        PanchayatModel Info;

        try {
            // No WHERE or ORDER BY clause, so every row comes back in whatever order SQLite
            // returns it.
            String query = "select * from " + DATABASE_PANCHAYAT_DETAILS_TABLE;
            Cursor cursor = mDbForWrite.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    Info = new PanchayatModel();
                    Info.setConstituencyCode(cursor.getString(cursor.getColumnIndex(PanchayatID)));
                    Info.setConstituencyName(cursor.getString(cursor.getColumnIndex(PanchayatName)));

                    ExecCol.add(Info);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception ex) {
            // Rethrows with only the message text; the original exception type and cause are
            // dropped.
            throw new Exception(ex.getMessage());
        }
        return ExecCol;
    }

    /**
     * Removes every row and this table's SQLITE_SEQUENCE entry, so on an empty table the next
     * insert starts GroupID at 1 again.
     */
    public void truncate() {
        String query;

        query = "delete from " + DATABASE_PANCHAYAT_DETAILS_TABLE;
        mDbForWrite.execSQL(query);
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_PANCHAYAT_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }

}
