/*
 * Holds the executing agencies (departments) for public works as ID and name pairs in a local
 * SQLite table. The shared adapter from getExecutingDbAdapter creates the table.
 * addExecutingAgencyDetailsInDB appends rows, getExecutingAgncy reads them all back into
 * PublicWorksInfo objects, and truncate empties the table and resets its autoincrement counter.
 * Only DeptId and DeptName round-trip through this table.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.PublicWorksInfo;

import java.util.ArrayList;

public class PublicWorksExecutingAgencyDBAdapter extends RDBAdapterBase {

    public static final String GroupID = "GroupID";
    public static final String DeptId = "DeptId";
    public static final String DeptName = "DeptName";

    /**
     * GroupID is filled by SQLite and is not returned to callers; DeptId and DeptName are stored
     * as text.
     */
    private static final String DATABASE_EXECUTINGAGENCY_DETAILS_TABLE = "ExecutingAgencyDetailsAdapterTable";
    private static final String DATABASE_EXECUTINGAGENCY_DETAILS_CREATE = "create table if not exists " + DATABASE_EXECUTINGAGENCY_DETAILS_TABLE
            + "(GroupID integer primary key autoincrement, " + "DeptId text, DeptName text);";

    /**
     * Shared instance, created on the first call and reused afterwards regardless of the Context
     * passed.
     */
    private static PublicWorksExecutingAgencyDBAdapter ExecutingAgencyDetailsAdapter = null;

    public PublicWorksExecutingAgencyDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_EXECUTINGAGENCY_DETAILS_CREATE, true);
    }

    public static PublicWorksExecutingAgencyDBAdapter getExecutingDbAdapter(Context ctx) {
        synchronized (PublicWorksExecutingAgencyDBAdapter.class) {
            if (ExecutingAgencyDetailsAdapter == null) {
                ExecutingAgencyDetailsAdapter = new PublicWorksExecutingAgencyDBAdapter(ctx);
            }
        }
        return ExecutingAgencyDetailsAdapter;
    }

    /**
     * Appends one row per item using only its department ID and name; an empty list writes
     * nothing.
     */
    public void addExecutingAgencyDetailsInDB(ArrayList<PublicWorksInfo> ExecCol) {

        PublicWorksInfo Info;
        ContentValues initialValues;
        // Reused for each row, because both keys are overwritten on every pass.
        initialValues = new ContentValues();

        for (int i = 0; i < ExecCol.size(); i++) {
            Info = ExecCol.get(i);
            initialValues.put(DeptId, Info.getDeptId());
            initialValues.put(DeptName, Info.getDeptName());

            // Neither column is unique, so repeated loads add duplicate departments unless
            // truncate runs first.
            mDbForWrite.insert(DATABASE_EXECUTINGAGENCY_DETAILS_TABLE, null, initialValues);
        }
    }

    public ArrayList<PublicWorksInfo> getExecutingAgncy() throws Exception {

        ArrayList<PublicWorksInfo> ExecCol = new ArrayList<PublicWorksInfo>();
        PublicWorksInfo Info;

        try {
            // No WHERE or ORDER BY clause, so rows come back in SQLite's scan order.
            String query = "select * from " + DATABASE_EXECUTINGAGENCY_DETAILS_TABLE;
            Cursor cursor = mDbForWrite.rawQuery(query, null);

            // With no rows, moveToFirst returns false and an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    Info = new PublicWorksInfo();
                    Info.setDeptId(cursor.getString(cursor.getColumnIndex(DeptId)));
                    Info.setDeptName(cursor.getString(cursor.getColumnIndex(DeptName)));

                    ExecCol.add(Info);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception ex) {
            // Rethrows with only the message; the original exception type is not kept.
            throw new Exception(ex.getMessage());
        }
        return ExecCol;
    }

    /**
     * Deletes every row and the SQLITE_SEQUENCE entry, so the next GroupID starts again at 1.
     */
    public void truncate() {
        String query;

        query = "delete from " + DATABASE_EXECUTINGAGENCY_DETAILS_TABLE;
        mDbForWrite.execSQL(query);
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_EXECUTINGAGENCY_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }

}
