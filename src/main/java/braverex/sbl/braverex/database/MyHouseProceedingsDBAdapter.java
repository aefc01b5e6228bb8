/*
 * Stores house-proceedings entries keyed by a date string (SDate) in a SQLite table, reached
 * through one shared adapter. Inserts only append, while reads and deletes are scoped to one SDate
 * value. Adding the same date twice without truncate(date) in between therefore stores each entry
 * twice. getMyHouseProc lists all rows for a date, and search narrows that date by a substring of
 * the page number or event name. Both build MyHouseProInfo objects with the same five-field
 * mapping, so a column change must be made in the create string, the insert and both readers.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.MyHouseProInfo;

import java.util.ArrayList;

public class MyHouseProceedingsDBAdapter extends RDBAdapterBase {

    private static final String DATABASE_MYHOUSEPROCEEDINGS_DETAILS_TABLE = "myhouseproceedingsDetailsAdapterTable";

    public static final String GroupID = "GroupID";

    public final static String SDate = "SDate";

    public final static String EditedVersion = "EditedVersion";

    public final static String pageNumber = "pageNumber";

    public final static String EventName = "EventName";

    public final static String ViewTime = "ViewTime";

    /**
     * Every column except GroupID is text, so page numbers are compared and matched as strings,
     * not as numbers.
     */
    private static final String DATABASE_MYHOUSEPROCEEDINGS_DETAILS_CREATE =
            "create table if not exists " + DATABASE_MYHOUSEPROCEEDINGS_DETAILS_TABLE + "(" + GroupID + " integer primary key autoincrement," +
                    SDate + " text," + EditedVersion + " text, " + pageNumber + " text," + EventName + " text," + ViewTime + " text);";

    private static MyHouseProceedingsDBAdapter myHouseProceedingsDBAdapter;

    public MyHouseProceedingsDBAdapter(Context ctx){
        super(ctx,true);
        createTable(DATABASE_MYHOUSEPROCEEDINGS_DETAILS_CREATE,true);
    }

    /**
     * The lock makes sure only one adapter is built, and the Context of the first call is the one
     * it keeps.
     */
    public static MyHouseProceedingsDBAdapter getMyHouseProcDetailsDbAdapter(Context ctx) {
        synchronized (MyHouseProceedingsDBAdapter.class) {
            if (myHouseProceedingsDBAdapter == null) {
                myHouseProceedingsDBAdapter = new MyHouseProceedingsDBAdapter(ctx);
            }
        }
        return myHouseProceedingsDBAdapter;
    }

    public void addMyHouseProcDetailsInDB(ArrayList<MyHouseProInfo> new_MyHouseProcCol) {
        // One ContentValues object is reused across items. Every pass overwrites all five keys.
        // SDate comes from each item, so one list may hold rows for several dates.
        ContentValues values = new ContentValues();
        for (int i = 0; i < new_MyHouseProcCol.size(); i++) {
            MyHouseProInfo newMyHouseProc = new_MyHouseProcCol.get(i);
            values.put(EditedVersion, newMyHouseProc.getEditedVersion());
            values.put(SDate, newMyHouseProc.getSDate());
            values.put(ViewTime, newMyHouseProc.getViewTime());
            values.put(pageNumber, newMyHouseProc.getPageNumber());
            values.put(EventName, newMyHouseProc.getEventName());

            mDbForWrite.insert(DATABASE_MYHOUSEPROCEEDINGS_DETAILS_TABLE,null,values);
        }
    }


    public ArrayList<MyHouseProInfo> getMyHouseProc(String new_date) throws Exception {
        ArrayList<MyHouseProInfo> new_MyHouseProcCol = new ArrayList<>();
        try {
            // SDate is compared as text for exact equality, so the date must use the same format
            // as the stored values. The same date written in another format matches nothing.
            String query = "select * from " + DATABASE_MYHOUSEPROCEEDINGS_DETAILS_TABLE+" where "+SDate+" = ?";
            // String.valueOf turns a null date into the text "null", which matches only rows
            // stored with that literal text, not rows whose SDate is NULL.
            Cursor cursor = mDbForWrite.rawQuery(query, new String[]{String.valueOf(new_date)});
            if (cursor.moveToFirst()) {
                do {
                    MyHouseProInfo new_MyHouseProc = new MyHouseProInfo();
                    new_MyHouseProc.setEditedVersion(cursor.getString(cursor.getColumnIndex(EditedVersion)));
                    new_MyHouseProc.setSDate(cursor.getString(cursor.getColumnIndex(SDate)));
                    new_MyHouseProc.setViewTime(cursor.getString(cursor.getColumnIndex(ViewTime)));
                    new_MyHouseProc.setPageNumber(cursor.getString(cursor.getColumnIndex(pageNumber)));
                    new_MyHouseProc.setEventName(cursor.getString(cursor.getColumnIndex(EventName)));

                    new_MyHouseProcCol.add(new_MyHouseProc);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            // The rethrow keeps only the message as a plain Exception, so the caller loses the
            // original exception type and stack trace.
            throw new Exception(ex.getMessage());
        }
        return new_MyHouseProcCol;
    }

    public void truncate(String new_date){
        String query = "delete from " + DATABASE_MYHOUSEPROCEEDINGS_DETAILS_TABLE +" where "+SDate+" = ?";
        // Only rows whose SDate equals the given text are deleted, and rows for other dates stay.
        mDbForWrite.execSQL(query, new Object[]{String.valueOf(new_date)});

        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_MYHOUSEPROCEEDINGS_DETAILS_TABLE+"'";
        // Clearing the sequence entry affects the whole table. SQLite then numbers the next
        // GroupID one above the largest id still present (1 if none remain), so ids of deleted
        // rows can be issued again.
        mDbForWrite.execSQL(query);
    }

    public ArrayList<MyHouseProInfo> search(String str,String new_date) throws Exception {
        ArrayList<MyHouseProInfo> new_MyHouseProcCol = new ArrayList<>();
        try {
            // Wrapping the text in % turns LIKE into a substring match. For example, str "12"
            // gives "%12%", which matches a page "112" or an event "Bill 12". Any % or _ inside
            // str also act as wildcards, and an empty str matches every non-null value.
            String pattern = "%"+str+"%";
            // The parentheses keep the date condition applied to both LIKE tests. Without them,
            // "date = ? and page like ? or event like ?" would also match event names from other
            // dates.
            String query = "select * from " + DATABASE_MYHOUSEPROCEEDINGS_DETAILS_TABLE+" where "+SDate+" = ? and ("+ pageNumber+" like "+
                    "? or "+EventName+" like ?)";
            Cursor cursor = mDbForWrite.rawQuery(query, new String[]{String.valueOf(new_date), pattern, pattern});
            if (cursor.moveToFirst()) {
                do {
                    MyHouseProInfo new_MyHouseProc = new MyHouseProInfo();
                    new_MyHouseProc.setEditedVersion(cursor.getString(cursor.getColumnIndex(EditedVersion)));
                    new_MyHouseProc.setSDate(cursor.getString(cursor.getColumnIndex(SDate)));
                    new_MyHouseProc.setViewTime(cursor.getString(cursor.getColumnIndex(ViewTime)));
                    new_MyHouseProc.setPageNumber(cursor.getString(cursor.getColumnIndex(pageNumber)));
                    new_MyHouseProc.setEventName(cursor.getString(cursor.getColumnIndex(EventName)));

                    new_MyHouseProcCol.add(new_MyHouseProc);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return new_MyHouseProcCol;
    }
}
