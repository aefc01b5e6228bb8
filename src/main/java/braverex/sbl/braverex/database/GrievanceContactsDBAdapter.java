/*
 * Stores grievance contact groups, a code and a name per row, in a local SQLite table and returns
 * them as GroupContactsInfo objects. The constructor creates the table when needed, and a
 * synchronized static getter hands out one shared instance. Groups are appended row by row, read
 * back all at once and cleared all at once. The clear also drops the autoincrement counter.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.GroupContactsInfo;

import java.util.ArrayList;

public class GrievanceContactsDBAdapter extends RDBAdapterBase {

    public static final String GroupID = "GroupID";
    public static final String GroupCode = "GroupCode";
    public static final String GroupName = "GroupName";
    /**
     * This field is separate from ContactsGroupDBAdapter's same-named field, so each class keeps
     * its own instance.
     */
    private static GrievanceContactsDBAdapter contactDetailsAdapter;
    private static final String DATABASE_GRIEVANCECONTACT_DETAILS_TABLE = "grievancecontactsDetailsAdapterTable";
    private static final String DATABASE_GRIEVANCECONTACT_DETAILS_CREATE =
            "create table if not exists grievancecontactsDetailsAdapterTable(GroupID integer primary key autoincrement, GroupCode integer, GroupName text);";

    public GrievanceContactsDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_GRIEVANCECONTACT_DETAILS_CREATE, true);
    }

    public static GrievanceContactsDBAdapter getContactsDetailsDbAdapter(Context ctx) {
        synchronized (GrievanceContactsDBAdapter.class) {
            if (contactDetailsAdapter == null)
                contactDetailsAdapter = new GrievanceContactsDBAdapter(ctx);
        }
        return contactDetailsAdapter;
    }

    public void addgrievanceContactDetailsInDB( ArrayList<GroupContactsInfo> _groupContactCol) {
        // The ContentValues is reused, but both columns are put again for each group before the
        // insert. An empty list inserts nothing.
        final ContentValues contentValues = new ContentValues();
        for (int i = 0; i < _groupContactCol.size(); i++) {
            GroupContactsInfo groupContactsInfo = _groupContactCol.get(i);
            contentValues.put(GroupCode,  groupContactsInfo.getGroupNumber());
            contentValues.put(GroupName,groupContactsInfo.getGroupName());


            mDbForWrite.insert(DATABASE_GRIEVANCECONTACT_DETAILS_TABLE, null, contentValues);
        }
    }



    public ArrayList<GroupContactsInfo> getContactsGroups(int isGeneric)  throws Exception{
        ArrayList<GroupContactsInfo> groupContactsCol = new ArrayList<>();
        try{
        // isGeneric is not used in the query, so every stored group is returned.
        final String query = "select * from " + DATABASE_GRIEVANCECONTACT_DETAILS_TABLE;
        final Cursor cursor = mDbForWrite.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                final GroupContactsInfo groupcontactinfo = new GroupContactsInfo();
                groupcontactinfo.setGroupName(cursor.getString(cursor.getColumnIndex(GroupName)));
                // The integer GroupCode is read back as a string; for example, 3 becomes "3".
                groupcontactinfo.setGroupNumber(cursor.getString(cursor.getColumnIndex(GroupCode)));


                groupContactsCol.add(groupcontactinfo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return groupContactsCol;}
        catch (Exception ex){
            throw new Exception(ex.getMessage());
        }
    }

    public void truncate()
    {
        String query = "delete from " + DATABASE_GRIEVANCECONTACT_DETAILS_TABLE;
        // With no where clause, every grievance group is deleted.
        mDbForWrite.execSQL(query);

        // With the table emptied and its sqlite_sequence row gone, the next inserted GroupID
        // starts again at 1.
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_GRIEVANCECONTACT_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }


}
