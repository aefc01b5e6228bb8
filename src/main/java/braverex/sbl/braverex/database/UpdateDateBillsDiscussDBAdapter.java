/*
 * Records a last-updated text per assembly and session id pair in one SQLite table. A shared
 * instance from getUpdatedDateDetailsDbAdapter creates the table. Rows are added with
 * addUpdatedDateBillsDiscussDetailsInDB, looked up by the id pair with getUpdatedDate, and have
 * their date replaced through updateUpdatedDate. truncate removes a single row by ViewID.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.UpdatedInfo;

public class UpdateDateBillsDiscussDBAdapter extends RDBAdapterBase {

    private static UpdateDateBillsDiscussDBAdapter updateddateBILSSDISCUSSDetailsAdapter = null;

    public static final String ViewID = "ViewID";
    public static final String LastUpdated = "LastUpdated";
    public static final String AssemblyID = "AssemblyID";
    public static final String SessionID = "SessionID";

    private static final String DATABASE_UPDATEDDATEBILLSDISCUSS_DETAILS_TABLE = "updateddateBillsDiscussDetailsAdapterTable";

    /**
     * Both ids are text columns, so lookups compare strings. For example, "12" matches only a
     * stored "12", not "012".
     */
    private static final String DATABASE_UPDATEDDATEBILLSDISCUSS_DETAILS_CREATE = "create table if not exists updateddateBillsDiscussDetailsAdapterTable(" +
            "ViewID integer primary key autoincrement," +
            "LastUpdated text," +
            "AssemblyID text," +
            "SessionID text);";

    public UpdateDateBillsDiscussDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_UPDATEDDATEBILLSDISCUSS_DETAILS_CREATE, true);
    }

    public static UpdateDateBillsDiscussDBAdapter getUpdatedDateDetailsDbAdapter(Context ctx) {
        synchronized (UpdateDateBillsDiscussDBAdapter.class) {
            if (updateddateBILSSDISCUSSDetailsAdapter == null) {
                updateddateBILSSDISCUSSDetailsAdapter = new UpdateDateBillsDiscussDBAdapter(ctx);
            }
        }
        return updateddateBILSSDISCUSSDetailsAdapter;
    }

    /**
     * Always inserts a new row, even if one for the same id pair already exists. updateUpdatedDate
     * is the method here that changes an existing pair's date.
     */
    public void addUpdatedDateBillsDiscussDetailsInDB(UpdatedInfo updatedInfo) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(UpdateDateBillsDiscussDBAdapter.LastUpdated, updatedInfo.getLastUpdated());
        contentValues.put(UpdateDateBillsDiscussDBAdapter.AssemblyID, updatedInfo.getAssemblyID());
        contentValues.put(UpdateDateBillsDiscussDBAdapter.SessionID, updatedInfo.getSessionID());

        mDbForWrite.insert(DATABASE_UPDATEDDATEBILLSDISCUSS_DETAILS_TABLE, null, contentValues);
    }


    /**
     * Returns null when no row matches the pair, and otherwise an UpdatedInfo holding only
     * LastUpdated; its ids are not set from the row.
     */
    public UpdatedInfo getUpdatedDate(String assemblyId, String sessionID) throws Exception {
        UpdatedInfo updatedinfo = null;

        try {
            String query = "select * from " + DATABASE_UPDATEDDATEBILLSDISCUSS_DETAILS_TABLE + " where " +
                    " " + AssemblyID + " = ? and " + SessionID + " = ?";

            // null ids are matched as the text "null", as before
            Cursor cursor = mDbForWrite.rawQuery(query,
                    new String[]{String.valueOf(assemblyId), String.valueOf(sessionID)});

            if (cursor.moveToFirst()) {
                updatedinfo = new UpdatedInfo();
                // If several rows share the pair, each pass overwrites the date, so the last row
                // the cursor returns wins.
                do {

                    updatedinfo.setLastUpdated(cursor.getString(cursor
                            .getColumnIndex(LastUpdated)));

                } while (cursor.moveToNext());
            }
            cursor.close();

            return updatedinfo;

        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    public void updateUpdatedDate(UpdatedInfo updateinfo) throws Exception {
        try {
            ContentValues args = new ContentValues();
            args.put(UpdateDateBillsDiscussDBAdapter.LastUpdated, updateinfo.getLastUpdated());
            // Changes LastUpdated on every row matching both ids. If no row matches, nothing
            // changes and no exception is raised.
            mDbForWrite.update(DATABASE_UPDATEDDATEBILLSDISCUSS_DETAILS_TABLE, args, AssemblyID + " = ? and " + SessionID + " = ?", new String[]{updateinfo.getAssemblyID(), updateinfo.getSessionID()});
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }


    /**
     * Deletes only the row whose ViewID equals updateid, then the sequence entry. With that entry
     * gone, SQLite numbers from the largest remaining ViewID. For example, with rows 1, 2 and 3,
     * truncate("3") makes the next insert get ViewID 3.
     */
    public void truncate(String updateid) {
        String query = "delete from " + DATABASE_UPDATEDDATEBILLSDISCUSS_DETAILS_TABLE + " where " + ViewID + " = ?";
        mDbForWrite.execSQL(query, new Object[]{updateid});
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_UPDATEDDATEBILLSDISCUSS_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }
}
