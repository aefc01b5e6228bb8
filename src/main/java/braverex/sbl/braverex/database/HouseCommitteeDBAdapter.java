/*
 * Keeps house committee names per assembly and session in a local SQLite table. Lists of
 * CommitteeInfo are inserted as rows, read back for a single assembly and session pair, and
 * deleted for that same pair, after which the table's autoincrement counter is reset. The shared
 * instance comes from the static accessor and every statement runs on the inherited mDbForWrite
 * handle.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.CommitteeInfo;

import java.util.ArrayList;

public class HouseCommitteeDBAdapter extends RDBAdapterBase {

    public static final String CommitteeName = "CommitteeName";
    public static final String AssemblyID = "AssemblyID";
    public static final String GroupID = "GroupID";
    public static final String SessionID = "SessionID";
    public static final String FilePath = "FilePath";
    public static final String BillName = "BillName";

    /**
     * Single shared adapter, built lazily under the class lock.
     */
    private static HouseCommitteeDBAdapter housecommitteeDetailsAdapter;
    private static final String DATABASE_HOUSECOMMITTEE_DETAILS_TABLE = "housecommitteeDetailsAdapterTable";
    /**
     * AssemblyID and SessionID are text columns, so the filters below compare strings: "01" and
     * "1" are different keys.
     */
    private static final String DATABASE_HOUSECOMMITTEE_DETAILS_CREATE = "create table if not exists "
            + DATABASE_HOUSECOMMITTEE_DETAILS_TABLE
            + "("+GroupID+" integer primary key autoincrement,"
            +CommitteeName+" text,"
            +AssemblyID+" text,"
            +SessionID+" text,"
            +FilePath+" text"+ ");";

    public HouseCommitteeDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_HOUSECOMMITTEE_DETAILS_CREATE, true);
    }

    /**
     * The Context of the first call builds the instance; Contexts passed on later calls are not
     * used.
     */
    public static HouseCommitteeDBAdapter getHouseCommitteDetailsDbAdapter(Context ctx) {
        synchronized (HouseCommitteeDBAdapter.class) {
            if(housecommitteeDetailsAdapter == null){
                housecommitteeDetailsAdapter = new HouseCommitteeDBAdapter(ctx);
            }
        }
        return housecommitteeDetailsAdapter;
    }


    /**
     * Inserts one row per committee in list order. The reused ContentValues gets its three keys
     * overwritten on every pass; FilePath is never put, so that column stays NULL on rows written
     * here.
     */
    public void addHouseCommitteDetailsInDB(ArrayList<CommitteeInfo> HouseCommitteeCol) {
        ContentValues contentValues=new ContentValues();

        for (int i = 0; i < HouseCommitteeCol.size(); i++) {
            CommitteeInfo committeeInfo = HouseCommitteeCol.get(i);
            contentValues.put(CommitteeName, committeeInfo.getCommitteeName());
            contentValues.put(AssemblyID, committeeInfo.getAssemblyID());
            contentValues.put(SessionID, committeeInfo.getSessionID());
            mDbForWrite.insert(DATABASE_HOUSECOMMITTEE_DETAILS_TABLE, null, contentValues);

        }

    }

    // Both the assembly and the session are filtered on.
    public ArrayList<CommitteeInfo> getHouseCommittee(String AssemblyId,String SessId) throws Exception {
        CommitteeInfo committeeInfo;
        ArrayList<CommitteeInfo> HouseCommitteeCol = new ArrayList<CommitteeInfo>();
        String query;
        Cursor cursor;

        try {

            query = "select * from " + DATABASE_HOUSECOMMITTEE_DETAILS_TABLE + " where "+ AssemblyID + " = ?" + " and "+ SessionID + " = ?";


            // String.valueOf turns a null id into the text "null", which does not match a NULL
            // stored by the insert, so such a call returns an empty list.
            cursor = mDbForWrite.rawQuery(query,
                    new String[]{String.valueOf(AssemblyId), String.valueOf(SessId)});

            if (cursor.moveToFirst()) {

                do {
                    committeeInfo = new CommitteeInfo();

                    // FilePath is not read back, so CommitteeInfo objects from this method carry
                    // only name, assembly and session.
                    committeeInfo.setCommitteeName(cursor.getString(cursor
                            .getColumnIndex(CommitteeName)));
                    committeeInfo.setAssemblyID(cursor.getString(cursor
                            .getColumnIndex(AssemblyID)));
                    committeeInfo.setSessionID(cursor.getString(cursor
                            .getColumnIndex(SessionID)));
                    HouseCommitteeCol.add(committeeInfo);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());

        }

        return HouseCommitteeCol;
    }

    /**
     * Deletes only the rows of one assembly and session pair; rows for other pairs stay.
     */
    public void truncate(String assemblyID,String sessionID){

        // Delete table record

        String query = "delete from "
                + DATABASE_HOUSECOMMITTEE_DETAILS_TABLE+" where "+ AssemblyID + " = ?" + " and "+ SessionID + " = ?" ;

        mDbForWrite.execSQL(query, new Object[]{String.valueOf(assemblyID), String.valueOf(sessionID)});


        // The sequence row is removed even though other pairs' rows may remain. SQLite then
        // numbers the next GroupID from the largest key still in the table, or from 1 if it is
        // empty.
        query = "delete from SQLITE_SEQUENCE "
                + " where name = '" + DATABASE_HOUSECOMMITTEE_DETAILS_TABLE + "'";

        mDbForWrite.execSQL(query);
    }

}
