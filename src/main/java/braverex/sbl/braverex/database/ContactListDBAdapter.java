/*
 * Caches contact entries in a local SQLite table, each tied to an integer group code, and reads
 * them back as ContactsListInfo objects. The constructor creates the table if it is missing, and
 * callers share the one instance from the synchronized static getter. Lists are inserted row by
 * row, then loaded or deleted per group code. They can also be searched within a group by name
 * prefix or designation substring, and deleting a group drops the table's autoincrement counter.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.ContactsListInfo;

import java.util.ArrayList;

public class ContactListDBAdapter extends RDBAdapterBase {

    public static final String ContactID = "ContactID";
    public static final String GroupCode = "GroupCode";
    public static final String ContactName = "ContactName";
    public static final String ContactNumber = "ContactNumber";
    public static final String Landline = "Landline";
    public static final String AadharID = "AadharID";
    public static final String Designation = "Designation";
    public static final String Email = "Email";
    public static final String Location = "Location";
    /**
     * Shared instance, created on the first getter call; Context arguments on later calls are
     * ignored.
     */
    private static ContactListDBAdapter newwcontactDetailsAdapter;
    private static final String DATABASE_NEWWCONTACT_DETAILS_TABLE = "newwcontactsListAdapterTable";
    /**
     * ContactID is assigned by SQLite and is never written or read here; GroupCode is the only
     * integer data column and is the key for loading, searching and deleting.
     */
    private static final String DATABASE_NEWWCONTACT_DETAILS_CREATE =
            "create table if not exists newwcontactsListAdapterTable(ContactID integer primary key autoincrement, GroupCode integer,ContactNumber text,Landline text,AadharID text, ContactName text,Email text,Designation text,Location text);";

    public ContactListDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_NEWWCONTACT_DETAILS_CREATE, true);
    }

    public static ContactListDBAdapter getContactsDetailsDbAdapter(Context ctx) {
        synchronized (ContactListDBAdapter.class) {
            if (newwcontactDetailsAdapter == null)
                newwcontactDetailsAdapter = new ContactListDBAdapter(ctx);
        }
        return newwcontactDetailsAdapter;
    }

    public void addContactDetailsInDB( ArrayList<ContactsListInfo> _groupContactCol) {
        // The ContentValues is reused, but every column is put again for each contact before the
        // insert, so values from the prior row are always replaced. Each insert runs as its own
        // statement.
        final ContentValues contentValues = new ContentValues();
        for (int i = 0; i < _groupContactCol.size(); i++) {
            ContactsListInfo groupContactsInfo = _groupContactCol.get(i);
            contentValues.put(GroupCode,  groupContactsInfo.getGroupCode());
            contentValues.put(ContactName,groupContactsInfo.getContactName());
            contentValues.put(ContactNumber, groupContactsInfo.getContactNumber());
            contentValues.put(Landline,  groupContactsInfo.getLandLine());
            contentValues.put(Email,  groupContactsInfo.getEmail());
            contentValues.put(Designation,  groupContactsInfo.getDesignation());
            contentValues.put(Location, groupContactsInfo.getLocation());
            contentValues.put(AadharID, groupContactsInfo.getAadhaarId());


            mDbForWrite.insert(DATABASE_NEWWCONTACT_DETAILS_TABLE, null, contentValues);
        }
    }

    public ArrayList<ContactsListInfo> getContactsListInfo(int groupCode) {
        ArrayList<ContactsListInfo> contactListCol = new ArrayList<>();
        // The int groupCode is written into the SQL text directly; for example, 7 gives "where
        // GroupCode = 7".
        final String query = "select * from " + DATABASE_NEWWCONTACT_DETAILS_TABLE+" where "+GroupCode + " = " + groupCode;
        final Cursor cursor = mDbForWrite.rawQuery(query, null);


        // An empty result skips the loop, and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                final ContactsListInfo contactsListInfo = new ContactsListInfo();
                contactsListInfo.setGroupCode(cursor.getInt(cursor.getColumnIndex(GroupCode)));
                contactsListInfo.setContactName(cursor.getString(cursor.getColumnIndex(ContactName)));
                contactsListInfo.setContactNumber(cursor.getString(cursor.getColumnIndex(ContactNumber)));
                contactsListInfo.setLandLine(cursor.getString(cursor.getColumnIndex(Landline)));
                contactsListInfo.setEmail(cursor.getString(cursor.getColumnIndex(Email)));
                contactsListInfo.setDesignation(cursor.getString(cursor.getColumnIndex(Designation)));
                contactsListInfo.setLocation(cursor.getString(cursor.getColumnIndex(Location)));
                contactsListInfo.setAadhaarId(cursor.getString(cursor.getColumnIndex(AadharID)));
                contactListCol.add(contactsListInfo);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before returning; this method has no catch, so a query error
        // propagates unchanged.
        cursor.close();
        return contactListCol;
    }

    public void truncate(int groupCode)
    {
        // Only contacts of the given group are deleted, and rows of other groups stay.
        String query = "delete from " + DATABASE_NEWWCONTACT_DETAILS_TABLE + " where " + GroupCode + " = " + groupCode;
        mDbForWrite.execSQL(query);

        // Dropping the sqlite_sequence row makes SQLite pick the next ContactID as one above the
        // largest ContactID still present, or 1 when the table is empty.
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_NEWWCONTACT_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }

    public ArrayList<ContactsListInfo> search( String name,int groupCode)  throws Exception{
        ArrayList<ContactsListInfo> contactListCol = new ArrayList<>();
        try{
        // name matches the start of the contact name or any part of the designation, within the group
        final String query = "select * from " + DATABASE_NEWWCONTACT_DETAILS_TABLE +
               " where (" + ContactName + " like ? or "+ Designation + " like ?) and "+ GroupCode + " = " +groupCode;

        // Binds a prefix pattern for the name and a substring pattern for the designation; for
        // example, name "ra" binds "ra%" and "%ra%". Any % or _ in name acts as a wildcard, and
        // SQLite LIKE ignores ASCII case by default.
        final Cursor cursor = mDbForWrite.rawQuery(query, new String[]{name + "%", "%" + name + "%"});


        if (cursor.moveToFirst()) {
            do {
                    final ContactsListInfo contactsListInfo = new ContactsListInfo();
                    // Row mapping matches getContactsListInfo, so search results carry the same
                    // fields, group code included.
                    contactsListInfo.setGroupCode(cursor.getInt(cursor.getColumnIndex(GroupCode)));
                    contactsListInfo.setContactName(cursor.getString(cursor.getColumnIndex(ContactName)));
                    contactsListInfo.setContactNumber(cursor.getString(cursor.getColumnIndex(ContactNumber)));
                    contactsListInfo.setLandLine(cursor.getString(cursor.getColumnIndex(Landline)));
                    contactsListInfo.setEmail(cursor.getString(cursor.getColumnIndex(Email)));
                    contactsListInfo.setDesignation(cursor.getString(cursor.getColumnIndex(Designation)));
                    contactsListInfo.setLocation(cursor.getString(cursor.getColumnIndex(Location)));
                    contactsListInfo.setAadhaarId(cursor.getString(cursor.getColumnIndex(AadharID)));
                contactListCol.add(contactsListInfo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactListCol;
        }catch (Exception ex){
            // Rethrown as a bare Exception with only the message, so the original type and stack
            // trace are lost.
            throw new Exception(ex.getMessage());
        }
    }
}
