/*
 * Keeps committee-report entries in a local SQLite table and reads them back through the inherited
 * handle mDbForWrite. The constructor creates the table when it is missing, and callers share the
 * single instance from the synchronized static getter. Rows are written from BillsInfo lists,
 * fetched for one assembly and session pair, and deleted per pair. The delete also drops the
 * table's autoincrement counter.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.BillsInfo;

import java.util.ArrayList;

public class CommitteeReportsDBAdapter extends RDBAdapterBase {

    public static final String GroupID = "GroupID";
    public static final String BillName = "BillName";
    public static final String AssemblyID = "AssemblyID";
    public static final String SessionID = "SessionID";
    public static final String FilePath = "FilePath";
    /**
     * Single shared adapter, built on the first getter call; the Context passed on any later call
     * is not used.
     */
    private static CommitteeReportsDBAdapter committeereportsDetailsAdapter;
    private static final String DATABASE_COMMITTEEREPORTS_DETAILS_TABLE = "committeereportsDetailsAdapterTable";
    /**
     * GroupID is an autoincrement key, so inserts leave it out and SQLite assigns it; "if not
     * exists" lets the constructor run again on an existing database.
     */
    private static final String DATABASE_COMMITTEEREPORTS_DETAILS_CREATE =
            "create table if not exists committeereportsDetailsAdapterTable(GroupID integer primary key autoincrement,BillName text,AssemblyID text,SessionID text,FilePath text);";

    public CommitteeReportsDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_COMMITTEEREPORTS_DETAILS_CREATE, true);
    }

    public static CommitteeReportsDBAdapter getCommitteReportsDetailsDbAdapter(Context ctx) {
        synchronized (CommitteeReportsDBAdapter.class) {
            if (committeereportsDetailsAdapter == null)
                committeereportsDetailsAdapter = new CommitteeReportsDBAdapter(ctx);
        }
        return committeereportsDetailsAdapter;
    }

    public void addCommitteReportsDetailsInDB( ArrayList<BillsInfo> CommitteeReportsCol) {
        // One ContentValues is reused for every row, and all four keys are put again on each pass,
        // so no value carries over from the previous entry. An empty list inserts nothing.
        final ContentValues contentValues = new ContentValues();
        for (int i = 0; i < CommitteeReportsCol.size(); i++) {
            BillsInfo billsInfo = CommitteeReportsCol.get(i);
            contentValues.put(BillName,  billsInfo.getBillName());
            contentValues.put(AssemblyID,billsInfo.getAssemblyID());
            contentValues.put(SessionID, billsInfo.getSessionID());
            // FilePath is filled from the signed file path, and getCommitteReports maps it back
            // into the same field.
            contentValues.put(FilePath,  billsInfo.getSignedFilePath());

            mDbForWrite.insert(DATABASE_COMMITTEEREPORTS_DETAILS_TABLE, null, contentValues);
        }
    }
    public ArrayList<BillsInfo> getCommitteReports(String assemblyID,String sessionID)  throws Exception{
        ArrayList<BillsInfo> CommitteeReportsCol = new ArrayList<>();
        try{
        final String query = "select * from " + DATABASE_COMMITTEEREPORTS_DETAILS_TABLE +
                " where " + AssemblyID + " = ? and "+ SessionID + " = ?";

        // Both IDs are bound as text, and String.valueOf turns a null ID into the string "null",
        // which then matches only rows holding that text.
        final Cursor cursor = mDbForWrite.rawQuery(query,
                new String[]{String.valueOf(assemblyID), String.valueOf(sessionID)});


        // moveToFirst is false for an empty result, so the empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                final BillsInfo billsInfo = new BillsInfo();
                billsInfo.setBillName(cursor.getString(cursor.getColumnIndex(BillName)));
                billsInfo.setAssemblyID(cursor.getString(cursor.getColumnIndex(AssemblyID)));
                billsInfo.setSessionID(cursor.getString(cursor.getColumnIndex(SessionID)));
                billsInfo.setSignedFilePath(cursor.getString(cursor.getColumnIndex(FilePath)));
                CommitteeReportsCol.add(billsInfo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return CommitteeReportsCol;
        }catch (Exception ex){
            // Rethrows as a plain Exception carrying only the message; the original type and stack
            // trace are not kept.
            throw new Exception(ex.getMessage());
        }
    }
    public void truncate(String assemblyID,String sessionID)
    {
        String query = "delete from " + DATABASE_COMMITTEEREPORTS_DETAILS_TABLE+" where "+AssemblyID + " = ? and "+ SessionID + " = ?";
        mDbForWrite.execSQL(query, new Object[]{String.valueOf(assemblyID), String.valueOf(sessionID)});

        // Removing the table's sqlite_sequence row resets the autoincrement counter, so the next
        // GroupID is one above the largest GroupID still stored, or 1 if none is left. For
        // example, if rows 1 to 5 become 1 to 3 after the delete, the next insert gets 4.
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_COMMITTEEREPORTS_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }
}
