/*
 * Caches grievance contacts in their own SQLite table, separate from ContactListDBAdapter's, keyed
 * by a text group code, and reads them back as ContactsListInfo objects. The constructor creates
 * the table if needed, and a synchronized static getter hands out one shared instance. Lists are
 * inserted row by row, loaded or deleted per GRGroupCode, and searched by name prefix across all
 * groups. A delete also drops the table's autoincrement counter.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.ContactsListInfo;

import java.util.ArrayList;

public class ContactListGrievanceDBAdapter extends RDBAdapterBase {

    public static final String ContactID = "ContactID";
    public static final String GRGroupCode = "GRGroupCode";
    public static final String ContactName = "ContactName";
    public static final String ContactNumber = "ContactNumber";
    public static final String Landline = "Landline";
    public static final String AadharID = "AadharID";
    public static final String Designation = "Designation";
    public static final String Email = "Email";
    public static final String Location = "Location";
    /**
     * This field is held apart from ContactListDBAdapter's same-named field, so the two getters
     * return different objects.
     */
    private static ContactListGrievanceDBAdapter newwcontactDetailsAdapter;
    private static final String DATABASE_NEWWCONTACT_DETAILS_TABLE = "newwGcontactsListAdapterTableNewNew";
    /**
     * GRGroupCode is a text column here, unlike the integer GroupCode of the other contact table,
     * so codes are compared as strings: "07" and "7" are different groups.
     */
    private static final String DATABASE_NEWWCONTACT_DETAILS_CREATE =
            "create table if not exists newwGcontactsListAdapterTableNewNew(ContactID integer primary key autoincrement,GRGroupCode text,ContactNumber text,Landline text,AadharID text, ContactName text,Email text,Designation text,Location text);";

    public ContactListGrievanceDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_NEWWCONTACT_DETAILS_CREATE, true);
    }

    public static ContactListGrievanceDBAdapter getContactsDetailsDbAdapter(Context ctx) {
        synchronized (ContactListGrievanceDBAdapter.class) {
            if (newwcontactDetailsAdapter == null)
                newwcontactDetailsAdapter = new ContactListGrievanceDBAdapter(ctx);
        }
        return newwcontactDetailsAdapter;
    }

    public void addContactDetailsInDB( ArrayList<ContactsListInfo> _groupContactCol) {
        // The ContentValues is reused across rows, but all eight columns are put afresh on each
        // iteration, so nothing from the previous contact remains.
        final ContentValues contentValues = new ContentValues();
        for (int i = 0; i < _groupContactCol.size(); i++) {
            ContactsListInfo groupContactsInfo = _groupContactCol.get(i);
            // The group code comes from getGRGroupCode, not getGroupCode, to match the column this
            // table filters on.
            contentValues.put(GRGroupCode,  groupContactsInfo.getGRGroupCode());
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

    public ArrayList<ContactsListInfo> getContactsListInfo(String grgroupcode) {
        ArrayList<ContactsListInfo> contactListCol = new ArrayList<>();
        final String query = "select * from " + DATABASE_NEWWCONTACT_DETAILS_TABLE+" where "+GRGroupCode + " = ?";
        // The code is bound as a parameter, and String.valueOf makes a null code the text "null".
        final Cursor cursor = mDbForWrite.rawQuery(query, new String[]{String.valueOf(grgroupcode)});


        // With no rows, moveToFirst is false and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                final ContactsListInfo contactsListInfo = new ContactsListInfo();
                contactsListInfo.setGRGroupCode(cursor.getString(cursor.getColumnIndex(GRGroupCode)));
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
    }

    public void truncate(String grgroupcode)
    {
        String query = "delete from " + DATABASE_NEWWCONTACT_DETAILS_TABLE + " where " + GRGroupCode + " = ?";
        // Deletes only the rows of the given group code, which is bound as a parameter.
        mDbForWrite.execSQL(query, new Object[]{String.valueOf(grgroupcode)});

        // Clearing the sqlite_sequence row lets SQLite restart ContactID at one above the largest
        // remaining ID, or at 1 if nothing is left.
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_NEWWCONTACT_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }

    public ArrayList<ContactsListInfo> search( String name)  throws Exception{
        ArrayList<ContactsListInfo> contactListCol = new ArrayList<>();
        try{
        // The search covers every group, because no GRGroupCode condition is added, and it matches
        // only the start of ContactName; for example, "su" binds "su%".
        final String query = "select * from " + DATABASE_NEWWCONTACT_DETAILS_TABLE +
               " where " + ContactName + " like ?";

        final Cursor cursor = mDbForWrite.rawQuery(query, new String[]{name + "%"});


        if (cursor.moveToFirst()) {
            do {
                    // GRGroupCode is not copied onto search results, so the results do not show
                    // which group a match came from.
                    final ContactsListInfo contactsListInfo = new ContactsListInfo();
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
            // Only the message survives, and the original exception type and stack trace are
            // dropped.
            throw new Exception(ex.getMessage());
        }
    }
}
