/*
 * Caches staff records for PMIS posts in a local SQLite table, keyed by an autoincrement ContactID
 * and grouped by designationID. The shared adapter from getContactsDetailsDbAdapter creates the
 * table if it is absent. addPMISpostDetailsInDB writes a list of PMISInfo rows, getPMISPostsInfo
 * reads back every row for one designation, search narrows that to names with a given prefix, and
 * truncate removes one designation's rows. The insert and both read loops map the same twelve text
 * columns to PMISInfo, so a new column has to be added in all three places.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.PMISInfo;

import java.util.ArrayList;

public class PMISPostDetailsDBAdapter extends RDBAdapterBase {

    /**
     * Column names used both in the CREATE statement and when mapping rows. ContactID is filled by
     * SQLite and is never read back into PMISInfo.
     */
    public static final String ContactID = "ContactID";
    public static final String EmpCode = "EmpCode";
    public static final String designationID = "designationID";
    public static final String Name = "Name";
    public static final String DateOfBirth = "DateOfBirth";
    public static final String BloodGroup = "BloodGroup";
    public static final String PermanentAddress = "PermanentAddress";
    public static final String AadhaarId = "AadhaarId";
    public static final String DateOfJoining = "DateOfJoining";
    public static final String Mobile = "Mobile";
    public static final String Email = "Email";
    public static final String Designation = "Designation";
    public static final String FilePath = "FilePath";




    private static final String DATABASE_PMISPOST_DETAILS_TABLE = "pmispostListAdapterTableNewLatest";
    /**
     * Every column except ContactID is text, so dates, phone numbers and IDs are stored exactly as
     * the model hands them over, with no type checks.
     */
    private static final String DATABASE_PMISPOST_DETAILS_CREATE = "create table if not exists " + DATABASE_PMISPOST_DETAILS_TABLE
            + "(ContactID integer primary key autoincrement,EmpCode text,designationID text,Name text,DateOfBirth text,BloodGroup text,PermanentAddress text,AadhaarId text,DateOfJoining text, Mobile text,Email text,Designation text,FilePath text);";


    /**
     * Lazily created shared instance. It is bound to whichever Context reached the first call, and
     * later calls ignore their ctx argument.
     */
    private static PMISPostDetailsDBAdapter pmispostDetailsAdapter = null;

    public PMISPostDetailsDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_PMISPOST_DETAILS_CREATE, true);
    }

    public static PMISPostDetailsDBAdapter getContactsDetailsDbAdapter(Context ctx) {
        synchronized (PMISPostDetailsDBAdapter.class) {
            if (pmispostDetailsAdapter == null) {
                pmispostDetailsAdapter = new PMISPostDetailsDBAdapter(ctx);
            }
        }
        return pmispostDetailsAdapter;
    }

    public void addPMISpostDetailsInDB(ArrayList<PMISInfo> pmispostCol) {

        PMISInfo info;
        ContentValues initialValues;
        // One ContentValues is reused for all rows. Each pass puts all twelve keys again, so no
        // value carries over from the previous record.
        initialValues = new ContentValues();

        for (int i = 0; i < pmispostCol.size(); i++) {
            info = pmispostCol.get(i);

            initialValues.put(EmpCode, info.getEmpCode());
            initialValues.put(Name, info.getName());
            initialValues.put(designationID, info.getDesignationId());
            initialValues.put(DateOfJoining, info.getDateOfJoining());
            initialValues.put(Email, info.getEmail());
            initialValues.put(Designation, info.getDesignation());
            initialValues.put(Mobile, info.getMobile());
            initialValues.put(FilePath, info.getFilePath());
            initialValues.put(DateOfBirth, info.getDateOfBirth());
            initialValues.put(BloodGroup, info.getBloodGroup());
            initialValues.put(PermanentAddress, info.getPermanentAddress());
            initialValues.put(AadhaarId, info.getAadhaarId());
            // Rows are inserted one at a time. A null returned by a getter is stored as SQL NULL,
            // and ContactID takes the next autoincrement value.
            mDbForWrite.insert(DATABASE_PMISPOST_DETAILS_TABLE, null, initialValues);
        }
    }

    public ArrayList<PMISInfo> getPMISPostsInfo(String dDesigID) {

        ArrayList<PMISInfo> pmispostCol = new ArrayList<PMISInfo>();
        PMISInfo info;
        // The designation is bound as a parameter and compared as text, so it must match the
        // stored designationID exactly.
        String query = "select * from " + DATABASE_PMISPOST_DETAILS_TABLE + " where " + designationID + " = ?";

        Cursor cursor = mDbForWrite.rawQuery(query, new String[]{dDesigID});

        // For an empty result moveToFirst returns false, so the loop is skipped and an empty list
        // is returned, never null.
        if (cursor.moveToFirst()) {
            do {

                info = new PMISInfo();

                info.setEmpCode(cursor.getString(cursor.getColumnIndex(EmpCode)));
                info.setName(cursor.getString(cursor.getColumnIndex(Name)));
                info.setDesignationId(cursor.getString(cursor.getColumnIndex(designationID)));
                info.setDateOfJoining(cursor.getString(cursor.getColumnIndex(DateOfJoining)));
                info.setEmail(cursor.getString(cursor.getColumnIndex(Email)));
                info.setDesignation(cursor.getString(cursor.getColumnIndex(Designation)));
                info.setMobile(cursor.getString(cursor.getColumnIndex(Mobile)));
                info.setFilePath(cursor.getString(cursor.getColumnIndex(FilePath)));
                info.setDateOfBirth(cursor.getString(cursor.getColumnIndex(DateOfBirth)));
                info.setBloodGroup(cursor.getString(cursor.getColumnIndex(BloodGroup)));
                info.setPermanentAddress(cursor.getString(cursor.getColumnIndex(PermanentAddress)));
                info.setAadhaarId(cursor.getString(cursor.getColumnIndex(AadhaarId)));

                pmispostCol.add(info);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return pmispostCol;
    }

    /**
     * Deletes only the rows of the given designation, then drops this table's entry from
     * SQLITE_SEQUENCE. With that entry gone, SQLite's AUTOINCREMENT continues from the largest
     * ContactID still present; for example, if rows 1 to 5 remain, the next insert gets 6.
     */
    public void truncate(String dDesigID) {
        String query;
        query = "delete from " + DATABASE_PMISPOST_DETAILS_TABLE + " where " + designationID + " = ?";
        mDbForWrite.execSQL(query, new Object[]{dDesigID});
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_PMISPOST_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }

    /**
     * Returns rows of one designation whose Name starts with the given text. For example, "Ra"
     * becomes the pattern 'Ra%', which matches "Ravi" and, because SQLite LIKE ignores ASCII case
     * by default, also "rani". An empty name gives '%', which matches every non-null name. Any %
     * or _ typed in the name still acts as a wildcard.
     */
    public ArrayList<PMISInfo> search(String name, String dDesigID) throws Exception {
        ArrayList<PMISInfo> pmispostCol = new ArrayList<PMISInfo>();
        PMISInfo info;

        try {

            // the typed name is escaped as an SQL literal so quotes in it cannot alter the query
            String query = "select * from " + DATABASE_PMISPOST_DETAILS_TABLE + " where " + Name + " like " + DatabaseUtils.sqlEscapeString(name + "%") + " and "+designationID+" = ?";

            Cursor cursor = mDbForWrite.rawQuery(query, new String[]{dDesigID});


            if (cursor.moveToFirst()) {
                do {

                    info = new PMISInfo();

                    info.setEmpCode(cursor.getString(cursor.getColumnIndex(EmpCode)));
                    info.setName(cursor.getString(cursor.getColumnIndex(Name)));
                    info.setDesignationId(cursor.getString(cursor.getColumnIndex(designationID)));
                    info.setDateOfJoining(cursor.getString(cursor.getColumnIndex(DateOfJoining)));
                    info.setEmail(cursor.getString(cursor.getColumnIndex(Email)));
                    info.setDesignation(cursor.getString(cursor.getColumnIndex(Designation)));
                    info.setMobile(cursor.getString(cursor.getColumnIndex(Mobile)));
                    info.setFilePath(cursor.getString(cursor.getColumnIndex(FilePath)));

                    info.setDateOfBirth(cursor.getString(cursor.getColumnIndex(DateOfBirth)));
                    info.setBloodGroup(cursor.getString(cursor.getColumnIndex(BloodGroup)));
                    info.setPermanentAddress(cursor.getString(cursor.getColumnIndex(PermanentAddress)));
                    info.setAadhaarId(cursor.getString(cursor.getColumnIndex(AadhaarId)));

                    pmispostCol.add(info);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            // Any failure is rethrown as a plain Exception that carries only the original message,
            // so callers see neither the original type nor its cause.
            throw new Exception(ex.getMessage());
        }
        return pmispostCol;
    }
}
