/*
 * Stores contact groups in a local SQLite table, each flagged as generic or not, and returns them
 * as GroupContactsInfo objects. The constructor creates the table when it is missing, and callers
 * share one instance from the synchronized static getter. Groups are inserted row by row, listed
 * by flag value and deleted per flag. The delete also drops the autoincrement counter.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.GroupContactsInfo;

import java.util.ArrayList;

public class ContactsGroupDBAdapter extends RDBAdapterBase {

    public static final String GroupID = "GroupID";
    public static final String GroupCode = "GroupCode";
    public static final String GroupName = "GroupName";
    public static final String IsGeneric = "IsGeneric";
    private static ContactsGroupDBAdapter contactDetailsAdapter;
    private static final String DATABASE_CONTACT_DETAILS_TABLE = "contactsDetailsAdapterTable";
    private static final String DATABASE_CONTACT_DETAILS_CREATE =
            "create table if not exists contactsDetailsAdapterTable(GroupID integer primary key autoincrement, GroupCode integer, GroupName text, IsGeneric integer);";

    public ContactsGroupDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_CONTACT_DETAILS_CREATE, true);
    }

    public static ContactsGroupDBAdapter getContactsDetailsDbAdapter(Context ctx) {
        synchronized (ContactsGroupDBAdapter.class) {
            if (contactDetailsAdapter == null)
                contactDetailsAdapter = new ContactsGroupDBAdapter(ctx);
        }
        return contactDetailsAdapter;
    }

    public void addContactDetailsInDB( ArrayList<GroupContactsInfo> _groupContactCol) {
        final ContentValues contentValues = new ContentValues();
        for (int i = 0; i < _groupContactCol.size(); i++) {
            GroupContactsInfo groupContactsInfo = _groupContactCol.get(i);
            contentValues.put(GroupCode,  groupContactsInfo.getGroupNumber());
            contentValues.put(GroupName,groupContactsInfo.getGroupName());
            // The flag is normalised so that only 1 is stored as 1, and any other value, such as 2
            // or -1, becomes 0.
            contentValues.put(IsGeneric, groupContactsInfo.getIsGeneric() ==1 ? 1:0);


            mDbForWrite.insert(DATABASE_CONTACT_DETAILS_TABLE, null, contentValues);
        }
    }



    public ArrayList<GroupContactsInfo> getContactsGroups(int isGeneric)  throws Exception{
        ArrayList<GroupContactsInfo> groupContactsCol = new ArrayList<>();
        try{
        // The int flag goes straight into the SQL text, and since stored flags are only 0 or 1,
        // any other argument returns an empty list.
        final String query = "select * from " + DATABASE_CONTACT_DETAILS_TABLE+" where "+IsGeneric + " = " + isGeneric;
        final Cursor cursor = mDbForWrite.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                final GroupContactsInfo groupcontactinfo = new GroupContactsInfo();
                groupcontactinfo.setGroupName(cursor.getString(cursor.getColumnIndex(GroupName)));
                // GroupCode is read as a string, so a stored 12 comes back as "12".
                groupcontactinfo.setGroupNumber(cursor.getString(cursor.getColumnIndex(GroupCode)));
                groupcontactinfo.setIsGeneric(cursor.getInt(cursor.getColumnIndex(IsGeneric)));


                groupContactsCol.add(groupcontactinfo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return groupContactsCol;}
        catch (Exception ex){
            throw new Exception(ex.getMessage());
        }
    }

    public void truncate(int isGeneric)
    {
        // Removes only the groups with this flag; for example, truncate(1) keeps the rows stored
        // with 0.
        String query = "delete from " + DATABASE_CONTACT_DETAILS_TABLE + " where " + IsGeneric + " = " + isGeneric;
        mDbForWrite.execSQL(query);

        // Deleting the sqlite_sequence row makes the next GroupID one above the largest still
        // stored, or 1 if none remain.
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_CONTACT_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }


}
