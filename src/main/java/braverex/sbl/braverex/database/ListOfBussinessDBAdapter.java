/*
 * Stores list-of-business entries (title, date text and signed file path) in a local SQLite table
 * keyed by date. Entries are inserted as rows, read back for one exact date or for a title prefix
 * within that date, and deleted per date, after which the autoincrement counter is reset. The
 * shared instance comes from the static accessor, all SQL uses the inherited mDbForWrite handle,
 * and both readers map columns to LOBInfo with the same three setters.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.LOBInfo;

import java.util.ArrayList;

public class ListOfBussinessDBAdapter extends RDBAdapterBase {


    public static final String LobTitle = "LobTitle";
    /**
     * Holds the date as plain text; every filter here compares it with =, so the stored format and
     * the argument format must match exactly.
     */
    public static final String new_date = "new_date";
    public static final String FilePath = "FilePath";
    public static final String GroupID = "GroupID";


    private static ListOfBussinessDBAdapter lobDetailsAdapter;
    private static final String DATABASE_LOB_DETAILS_TABLE = "lobDetailsAdapterTable";

    /**
     * GroupID is only a local row key and is never copied into LOBInfo.
     */
    private static final String DATABASE_LOB_DETAILS_CREATE = "create table if not exists "
            + DATABASE_LOB_DETAILS_TABLE
            + "("+GroupID+" integer primary key autoincrement, " +LobTitle+" text," +new_date+" text, "+FilePath+" text"+ ");";


    public ListOfBussinessDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_LOB_DETAILS_CREATE, true);
    }

    /**
     * Builds the adapter once under the class lock; the first Context passed is the one kept.
     */
    public static ListOfBussinessDBAdapter getLobDetailsDbAdapter(Context ctx) {
        synchronized (ListOfBussinessDBAdapter.class) {
            if(lobDetailsAdapter == null){
                lobDetailsAdapter = new ListOfBussinessDBAdapter(ctx);
            }
        }
        return lobDetailsAdapter;
    }


    /**
     * Inserts one row per entry in list order. All three keys are refilled on each pass of the
     * shared ContentValues, so nothing leaks from the previous entry; duplicates are not filtered.
     */
    public void addLobDetailsInDB(ArrayList<LOBInfo> LobCol) {
        ContentValues contentValues=new ContentValues();

        for (int i = 0; i < LobCol.size(); i++) {
            LOBInfo lOBInfo = LobCol.get(i);
            contentValues.put(LobTitle, lOBInfo.getLOBName());
            // The date from getSetSDate is the value getLob, search and truncate later match
            // against.
            contentValues.put(new_date, lOBInfo.getSetSDate());
            contentValues.put(FilePath, lOBInfo.getSignedFilePath());
            mDbForWrite.insert(DATABASE_LOB_DETAILS_TABLE, null, contentValues);

        }

    }

    /**
     * Returns entries whose stored date equals newdate exactly. With rows dated "2-3-2020" and
     * "02-03-2020", an argument of "2-3-2020" returns only the first. Errors are rethrown as a
     * plain Exception holding only the original message.
     */
    public ArrayList<LOBInfo> getLob(String newdate)throws Exception {
        LOBInfo lOBInfo;
        ArrayList<LOBInfo> LobCol = new ArrayList<LOBInfo>();
        String query;
        Cursor cursor;

        try {

            query = "select * from " + DATABASE_LOB_DETAILS_TABLE + " where "+ new_date + " = ?";


            cursor = mDbForWrite.rawQuery(query,
                    new String[]{String.valueOf(newdate)});

            if (cursor.moveToFirst()) {

                do {
                    lOBInfo = new LOBInfo();

                    lOBInfo.setLOBName(cursor.getString(cursor
                            .getColumnIndex(LobTitle)));
                    lOBInfo.setSetSDate(cursor.getString(cursor
                            .getColumnIndex(new_date)));
                    lOBInfo.setSignedFilePath(cursor.getString(cursor
                            .getColumnIndex(FilePath)));

                    LobCol.add(lOBInfo);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());

        }

        return  LobCol;
    }

    /**
     * Removes only the rows of the given date; entries of other dates are kept.
     */
    public void truncate(String newDate){

        // Delete table record

        String query = "delete from "
                + DATABASE_LOB_DETAILS_TABLE + " where "+ new_date + " = ?";

        // The date is bound as a parameter instead of being concatenated, so quotes in it cannot
        // alter the statement.
        mDbForWrite.execSQL(query, new Object[]{String.valueOf(newDate)});


        // With rows of other dates possibly left, SQLite numbers the next GroupID from the largest
        // remaining key, or from 1 when the table is now empty.
        query = "delete from SQLITE_SEQUENCE "
                + " where name = '" + DATABASE_LOB_DETAILS_TABLE + "'";

        mDbForWrite.execSQL(query);
    }

    /**
     * Matches a title prefix among the rows of the exact date. An empty name becomes "%" and
     * matches every row of the date that has a title. A null name becomes "null%", and % or _ in
     * name act as wildcards.
     */
    public ArrayList<LOBInfo> search(String name,String newDates)throws Exception {
        LOBInfo lOBInfo;
        ArrayList<LOBInfo> LobCol = new ArrayList<LOBInfo>();
        String query;
        Cursor cursor;

        try {

            query = "select * from " + DATABASE_LOB_DETAILS_TABLE + " where "+LobTitle + " like ? and "+ new_date + " = ?";

            cursor = mDbForWrite.rawQuery(query,
                    new String[]{name + "%", String.valueOf(newDates)});

            if (cursor.moveToFirst()) {

                do {
                    lOBInfo = new LOBInfo();

                    lOBInfo.setLOBName(cursor.getString(cursor
                            .getColumnIndex(LobTitle)));
                    lOBInfo.setSetSDate(cursor.getString(cursor
                            .getColumnIndex(new_date)));
                    lOBInfo.setSignedFilePath(cursor.getString(cursor
                            .getColumnIndex(FilePath)));

                    LobCol.add(lOBInfo);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }

        return  LobCol;
    }
}
