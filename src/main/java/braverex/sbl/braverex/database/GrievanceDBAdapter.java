/*
 * Stores grievance records in a local SQLite table and rebuilds them as GrievanceInfo objects,
 * either all at once or filtered by a prefix of the grievance code. Inserts copy each
 * GrievanceInfo field into its matching column; both readers map every column back through the
 * same setters, so a field added to one side must be added to the insert and to both readers. The
 * shared instance comes from the static accessor, all SQL runs on the inherited mDbForWrite
 * handle, and truncate clears the rows along with the autoincrement counter.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.GrievanceInfo;

import java.util.ArrayList;

public class GrievanceDBAdapter extends RDBAdapterBase {


    /**
     * GrievID is the local autoincrement key and is never copied into GrievanceInfo; GuID holds
     * the grievance id that comes with the data.
     */
    public static final String GrievID = "GrievID";
    public static final String GuID = "GuID";
    public static final String GrvCode = "GrvCode";
    public static final String MemberCode = "MemberCode";
    public static final String UserCode = "UserCode";
    public static final String UserName = "UserName";
    public static final String StatusCode = "StatusCode";
    public static final String Address = "Address";
    public static final String Location = "Location";
    public static final String Latitude = "Latitude";
    public static final String Longitude = "Longitude";
    public static final String InfoTypeId = "InfoTypeId";
    public static final String SubmittedDate = "SubmittedDate";
    public static final String ModifiedDate = "ModifiedDate";
    public static final String ImageUrl = "ImageUrl";
    public static final String PdfUrl = "PdfUrl";
    public static final String InformationContent = "InformationContent";
    public static final String IsForwarded = "IsForwarded";
    /**
     * Lazily created shared instance returned by getContactsDetailsDbAdapter.
     */
    private static GrievanceDBAdapter grievanceDetailsAdapter;
    private static final String DATABASE_GRIEVANCE_DETAILS_TABLE = "grievanceListAdapterTable";
    /**
     * Only GrievID, GuID and InfoTypeId are integer columns. Every other column, including
     * Latitude, Longitude and both dates, is declared text, so readers get them back as strings.
     */
    private static final String DATABASE_GRIEVANCE_DETAILS_CREATE = "create table if not exists "
            + DATABASE_GRIEVANCE_DETAILS_TABLE
            +"("+GrievID+" integer primary key autoincrement, "
            + GuID + " integer, "
            + InfoTypeId + " integer," +
            GrvCode + " text," +
            MemberCode + " text," +
            UserCode + " text, " +
            UserName + " text," +
            StatusCode + " text," +
            Address + " text," +
            Latitude + " text," +
            Longitude + " text," +
            SubmittedDate + " text," +
            ModifiedDate + " text," +
            ImageUrl + " text," +
            PdfUrl + " text," +
            InformationContent + " text," +
            IsForwarded + " text,"+
            Location +" text);";


    public GrievanceDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_GRIEVANCE_DETAILS_CREATE, true);
    }

    /**
     * Double construction is prevented by doing the null check inside the class lock. The Context
     * passed on the first call is the one the adapter keeps; later calls just return the existing
     * instance.
     */
    public static GrievanceDBAdapter getContactsDetailsDbAdapter(Context ctx) {
        synchronized (GrievanceDBAdapter.class) {
            if(grievanceDetailsAdapter == null){
                grievanceDetailsAdapter = new GrievanceDBAdapter(ctx);
            }
        }
        return grievanceDetailsAdapter;
    }


    /**
     * Inserts one row per list element, in list order, so rows are read back in the same order. No
     * check for existing rows is made: calling this twice with the same list stores every
     * grievance twice unless truncate runs in between.
     */
    public void addGrievanceDetailsInDB(ArrayList<GrievanceInfo> groupGrievanceCol) {
        // Reused across iterations. All seventeen keys are put on every pass, which overwrites the
        // previous item's values, and StatusCode and the dates are copied as given.
        ContentValues contentValues=new ContentValues();

        for (int i = 0; i < groupGrievanceCol.size(); i++) {
            GrievanceInfo grievanceInfo = groupGrievanceCol.get(i);
            contentValues.put(GuID, grievanceInfo.getGrievanceId());
            contentValues.put(GrvCode, grievanceInfo.getApplicationNumber());
            contentValues.put(MemberCode, grievanceInfo.getMemberCode());
            contentValues.put(UserCode, grievanceInfo.getUserCode());
            contentValues.put(UserName, grievanceInfo.getUserName());
            contentValues.put(Address, grievanceInfo.getAddress());
            contentValues.put(Location, grievanceInfo.getLocation());
            contentValues.put(Latitude, grievanceInfo.getLatitude());
            contentValues.put(Longitude, grievanceInfo.getLongtitude());
            contentValues.put(InfoTypeId, grievanceInfo.getApplicationType());
            contentValues.put(StatusCode, grievanceInfo.getStatusCode());
            contentValues.put(SubmittedDate, grievanceInfo.getApplicationTimestamp());
            contentValues.put(ModifiedDate, grievanceInfo.getModifiedDate());
            contentValues.put(ImageUrl, grievanceInfo.getApplicationImageURL());
            contentValues.put(PdfUrl, grievanceInfo.getApplicationPdfURL());
            contentValues.put(InformationContent, grievanceInfo.getApplicationContent());
            contentValues.put(IsForwarded, grievanceInfo.getIsForwarded());

            // The result of insert is not checked here, so a row that fails to insert is skipped
            // without notice.
            mDbForWrite.insert(DATABASE_GRIEVANCE_DETAILS_TABLE, null, contentValues);

        }

    }

    /**
     * Unlike search, this reader has no try block, so a database error reaches the caller as
     * whatever runtime exception the framework throws. An empty table gives an empty list.
     */
    public ArrayList<GrievanceInfo> getGrievanceListInfo(){
        GrievanceInfo grievanceInfo;
        ArrayList<GrievanceInfo> grievanceListCol = new ArrayList<GrievanceInfo>();
        String query;
        Cursor cursor;

            query = "select * from " + DATABASE_GRIEVANCE_DETAILS_TABLE;


            cursor = mDbForWrite.rawQuery(query,
                    null);

            // moveToFirst is false on an empty result, which skips the do-while; otherwise the
            // loop body runs once per row until moveToNext is false.
            if (cursor.moveToFirst()) {

                do {
                    grievanceInfo = new GrievanceInfo();

                    // getInt on GuID and, further down, on InfoTypeId matches their integer column
                    // type; a NULL in either comes back as 0.
                    grievanceInfo.setGrievanceId(cursor.getInt(cursor
                            .getColumnIndex(GuID)));
                    grievanceInfo.setApplicationNumber(cursor.getString(cursor
                            .getColumnIndex(GrvCode)));
                    grievanceInfo.setMemberCode(cursor.getString(cursor
                            .getColumnIndex(MemberCode)));
                    grievanceInfo.setUserCode(cursor.getString(cursor
                            .getColumnIndex(UserCode)));
                    grievanceInfo.setUserName(cursor.getString(cursor
                            .getColumnIndex(UserName)));
                    grievanceInfo.setAddress(cursor.getString(cursor
                            .getColumnIndex(Address)));
                    grievanceInfo.setLocation(cursor.getString(cursor
                            .getColumnIndex(Location)));
                    grievanceInfo.setLatitude(cursor.getString(cursor
                            .getColumnIndex(Latitude)));
                    grievanceInfo.setLongtitude(cursor.getString(cursor
                            .getColumnIndex(Longitude)));
                    grievanceInfo.setApplicationType(cursor.getInt(cursor
                            .getColumnIndex(InfoTypeId)));
                    grievanceInfo.setStatusCode(cursor.getString(cursor
                            .getColumnIndex(StatusCode)));
                    grievanceInfo.setApplicationTimestamp(cursor.getString(cursor
                            .getColumnIndex(SubmittedDate)));
                    grievanceInfo.setModifiedDate(cursor.getString(cursor
                            .getColumnIndex(ModifiedDate)));
                    grievanceInfo.setApplicationImageURL(cursor.getString(cursor
                            .getColumnIndex(ImageUrl)));
                    grievanceInfo.setApplicationPdfURL(cursor.getString(cursor
                            .getColumnIndex(PdfUrl)));
                    grievanceInfo.setApplicationContent(cursor.getString(cursor
                            .getColumnIndex(InformationContent)));
                    // The IsForwarded text is passed to the setter spelled setIsForworded.
                    grievanceInfo.setIsForworded(cursor.getString(cursor
                            .getColumnIndex(IsForwarded)));

                    grievanceListCol.add(grievanceInfo);

                } while (cursor.moveToNext());
            }

            // Closing is needed to free the cursor's window; it is reached only when no exception
            // was thrown in the loop.
            cursor.close();

        return grievanceListCol;
    }


    /**
     * Clears every row of the table, regardless of the groupCode passed in.
     */
    public void truncate(int groupCode){

        // Delete table record

        String query = "delete from "
                + DATABASE_GRIEVANCE_DETAILS_TABLE;

        mDbForWrite.execSQL(query);


        // Dropping the table's SQLITE_SEQUENCE entry resets AUTOINCREMENT, so after a full delete
        // the next GrievID is 1.
        query = "delete from SQLITE_SEQUENCE "
                + " where name = '" + DATABASE_GRIEVANCE_DETAILS_TABLE + "'";

        mDbForWrite.execSQL(query);
    }

    /**
     * Returns the grievances whose code starts with the given text, mapped with the same
     * column-to-setter steps as getGrievanceListInfo. Errors are rethrown as a plain Exception
     * with only the original message.
     */
    public ArrayList<GrievanceInfo> search(String mGrievanceCodeSearch) throws Exception{

        GrievanceInfo grievanceInfo;
        ArrayList<GrievanceInfo> grievanceListCol = new ArrayList<GrievanceInfo>();
        String query;
        Cursor cursor;

        try {

            // The value is bound through the ? placeholder, so quotes in the search text cannot
            // break the statement. SQLite's LIKE ignores ASCII case by default.
            query = "select * from " + DATABASE_GRIEVANCE_DETAILS_TABLE + " where "+GrvCode + " like ?";

            // A trailing % makes this a prefix match: "GR1" becomes "GR1%" and matches "GR1",
            // "gr15" and "GR100", but not "XGR1". An empty search string gives "%", which matches
            // every row with a non-null code; a null gives "null%".
            cursor = mDbForWrite.rawQuery(query,
                    new String[]{mGrievanceCodeSearch + "%"});

            if (cursor.moveToFirst()) {

                do {
                    grievanceInfo = new GrievanceInfo();

                    grievanceInfo.setGrievanceId(cursor.getInt(cursor
                            .getColumnIndex(GuID)));
                    grievanceInfo.setApplicationNumber(cursor.getString(cursor
                            .getColumnIndex(GrvCode)));
                    grievanceInfo.setMemberCode(cursor.getString(cursor
                            .getColumnIndex(MemberCode)));
                    grievanceInfo.setUserCode(cursor.getString(cursor
                            .getColumnIndex(UserCode)));
                    grievanceInfo.setUserName(cursor.getString(cursor
                            .getColumnIndex(UserName)));
                    grievanceInfo.setAddress(cursor.getString(cursor
                            .getColumnIndex(Address)));
                    grievanceInfo.setLocation(cursor.getString(cursor
                            .getColumnIndex(Location)));
                    grievanceInfo.setLatitude(cursor.getString(cursor
                            .getColumnIndex(Latitude)));
                    grievanceInfo.setLongtitude(cursor.getString(cursor
                            .getColumnIndex(Longitude)));
                    grievanceInfo.setApplicationType(cursor.getInt(cursor
                            .getColumnIndex(InfoTypeId)));
                    grievanceInfo.setStatusCode(cursor.getString(cursor
                            .getColumnIndex(StatusCode)));
                    grievanceInfo.setApplicationTimestamp(cursor.getString(cursor
                            .getColumnIndex(SubmittedDate)));
                    grievanceInfo.setModifiedDate(cursor.getString(cursor
                            .getColumnIndex(ModifiedDate)));
                    grievanceInfo.setApplicationImageURL(cursor.getString(cursor
                            .getColumnIndex(ImageUrl)));
                    grievanceInfo.setApplicationPdfURL(cursor.getString(cursor
                            .getColumnIndex(PdfUrl)));
                    grievanceInfo.setApplicationContent(cursor.getString(cursor
                            .getColumnIndex(InformationContent)));
                    grievanceInfo.setIsForworded(cursor.getString(cursor
                            .getColumnIndex(IsForwarded)));

                    grievanceListCol.add(grievanceInfo);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }

        return  grievanceListCol;
    }


}
