/*
 * Caches contact groups in a local SQLite table: a list of GroupContactsInfo objects is written to
 * it one row per item, read back as a new list, and wiped together with its autoincrement counter.
 * The static accessor hands out one shared instance, and every statement runs on the mDbForWrite
 * handle inherited from RDBAdapterBase. The table is created by the constructor if it does not
 * exist yet, so callers can insert or read as soon as they hold the adapter.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.GroupContactsInfo;

import java.util.ArrayList;

public class GrievanceContactsGroupDBAdapter extends RDBAdapterBase {

    public static final String GroupCode = "GroupCode";
    public static final String GroupName = "GroupName";
    public static final String GroupID = "GroupID";

    /**
     * Process-wide instance, created lazily by getContactsDetailsDbAdapter and never reset here.
     */
    private static GrievanceContactsGroupDBAdapter grievancecontactDetailsAdapter;
    private static final String DATABASE_GRIEVANCECONTACT_DETAILS_TABLE = "grievancecontactsDetailsAdapterTable";
    private static final String DATABASE_GRIEVANCECONTACT_DETAILS_CREATE = "create table if not exists "
            + DATABASE_GRIEVANCECONTACT_DETAILS_TABLE
            + "("+GroupID+" integer primary key autoincrement, "+GroupCode+" integer, "+GroupName+" text, IsGeneric integer);";

    public GrievanceContactsGroupDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_GRIEVANCECONTACT_DETAILS_CREATE, true);
    }

    /**
     * The null check runs under the class lock, so racing first calls still build only one
     * adapter. Only the Context of the first call is used; later arguments are ignored once the
     * instance exists.
     */
    public static GrievanceContactsGroupDBAdapter getContactsDetailsDbAdapter(Context ctx) {
        synchronized (GrievanceContactsGroupDBAdapter.class) {
            if(grievancecontactDetailsAdapter == null){
                grievancecontactDetailsAdapter = new GrievanceContactsGroupDBAdapter(ctx);
            }
        }
        return grievancecontactDetailsAdapter;
    }

    /**
     * One ContentValues object is refilled for every item. Both keys are put on each pass, so no
     * value carries over from the previous item. IsGeneric is never given, so it stays NULL. An
     * empty list inserts nothing.
     */
    public void addContactDetailsInDB(ArrayList<GroupContactsInfo> groupContactCol) {
        ContentValues contentValues=new ContentValues();

        for (int i = 0; i < groupContactCol.size(); i++) {
            GroupContactsInfo groupContactsInfo = groupContactCol.get(i);
            contentValues.put(GroupCode, groupContactsInfo.getGroupNumber());
            contentValues.put(GroupName, groupContactsInfo.getGroupName());
            mDbForWrite.insert(DATABASE_GRIEVANCECONTACT_DETAILS_TABLE, null, contentValues);

        }

    }

    /**
     * Walks the cursor from the first row to the last and builds one GroupContactsInfo per row, so
     * an empty table yields an empty list rather than null. Any failure is rethrown as a plain
     * Exception carrying only the original message.
     */
    public ArrayList<GroupContactsInfo> getContactsGroups() throws Exception {
        GroupContactsInfo groupcontactinfo;
        ArrayList<GroupContactsInfo> groupContactsCol = new ArrayList<GroupContactsInfo>();
        String query;
        Cursor cursor;

        try {

            query = "select * from " + DATABASE_GRIEVANCECONTACT_DETAILS_TABLE;


            cursor = mDbForWrite.rawQuery(query,
                    null);

            if (cursor.moveToFirst()) {

                do {
                    groupcontactinfo = new GroupContactsInfo();

                    groupcontactinfo.setGroupName(cursor.getString(cursor
                            .getColumnIndex(GroupName)));
                    // GroupCode is an integer column, but it is read with getString, so SQLite
                    // hands back its text form, for example 12 as "12".
                    groupcontactinfo.setGroupNumber(cursor.getString(cursor
                            .getColumnIndex(GroupCode)));

                    groupContactsCol.add(groupcontactinfo);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());

        }

        return groupContactsCol;
    }

    public void truncate(){

        // Delete table record

        String query = "delete from "
                + DATABASE_GRIEVANCECONTACT_DETAILS_TABLE;

        mDbForWrite.execSQL(query);


        // Removing the table's row from SQLITE_SEQUENCE resets the AUTOINCREMENT counter, so after
        // the delete above the next inserted GroupID starts again at 1.
        query = "delete from SQLITE_SEQUENCE "
                + " where name = '" + DATABASE_GRIEVANCECONTACT_DETAILS_TABLE + "'";

        mDbForWrite.execSQL(query);
    }

}
