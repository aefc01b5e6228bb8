/*
 * Caches a list of minister entries (ministry id, name, designation) in a SQLite table, reached
 * through one shared adapter from getMinisterDetailsDbAdapter. addMinisterListDetailsInDB appends
 * rows without clearing the table, so storing a new list without first calling truncate adds to
 * the old one. getMinisterList returns every row, in the order the cursor yields them, as new
 * MinisterListInfo objects. GroupID is only the row key and is neither written from nor read back
 * into the model.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.MinisterListInfo;

import java.util.ArrayList;

public class MinisterListDBAdapter extends RDBAdapterBase {

    private static final String DATABASE_MINISTERLIST_DETAILS_TABLE = "newministerlistDetailsAdapterTable";

    public static final String GroupID = "GroupID";

    public final static String MinistryID = "MinistryID";

    public final static String MinisterName = "MinisterName";

    public final static String Designation = "Designation";

    private static final String DATABASE_MINISTERLIST_DETAILS_CREATE =
            "create table if not exists " + DATABASE_MINISTERLIST_DETAILS_TABLE + "(" + GroupID + " integer primary key autoincrement, " +
                    MinistryID + " text, " + MinisterName + " text," + Designation + " text);";

    private static MinisterListDBAdapter ministerlistDetailsAdapter;

    public MinisterListDBAdapter(Context ctx){
        super(ctx,true);
        createTable(DATABASE_MINISTERLIST_DETAILS_CREATE,true);
    }

    /**
     * The lock makes sure only one adapter is ever constructed, and the Context of the first call
     * is the one it keeps.
     */
    public static MinisterListDBAdapter getMinisterDetailsDbAdapter(Context ctx) {
        synchronized (MinisterListDBAdapter.class) {
            if (ministerlistDetailsAdapter == null) {
                ministerlistDetailsAdapter = new MinisterListDBAdapter(ctx);
            }
        }
        return ministerlistDetailsAdapter;
    }

    public void addMinisterListDetailsInDB(ArrayList<MinisterListInfo> new_groupMinisterList) {
        // One ContentValues object is reused for every item. Each pass puts the same three keys,
        // so each insert carries only the current item's values. An empty list inserts nothing.
        ContentValues values = new ContentValues();
        for (int i = 0; i < new_groupMinisterList.size(); i++) {
            MinisterListInfo newMinisterList = new_groupMinisterList.get(i);
            values.put(MinistryID, newMinisterList.getMinistryID());
            values.put(MinisterName, newMinisterList.getMinisterName());
            values.put(Designation, newMinisterList.getDesignation());
            mDbForWrite.insert(DATABASE_MINISTERLIST_DETAILS_TABLE,null,values);
        }
    }

    public ArrayList<MinisterListInfo> getMinisterList() throws Exception {
        ArrayList<MinisterListInfo> new_groupMinisterListCol = new ArrayList<>();
        try {
            String query = "select * from " + DATABASE_MINISTERLIST_DETAILS_TABLE;
            Cursor cursor = mDbForWrite.rawQuery(query, null);
            // An empty table skips the loop, and the method returns an empty list rather than
            // null.
            if (cursor.moveToFirst()) {
                do {
                    MinisterListInfo new_GroupMinisterList = new MinisterListInfo();
                    new_GroupMinisterList.setMinistryID(cursor.getString(cursor.getColumnIndex(MinistryID)));
                    new_GroupMinisterList.setMinisterName(cursor.getString(cursor.getColumnIndex(MinisterName)));
                    new_GroupMinisterList.setDesignation(cursor.getString(cursor.getColumnIndex(Designation)));

                    new_groupMinisterListCol.add(new_GroupMinisterList);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            // The rethrow keeps only the message as a plain Exception, so the original exception
            // type and stack trace do not reach the caller.
            throw new Exception(ex.getMessage());
        }
        return new_groupMinisterListCol;
    }

    public void truncate(){
        String query = "delete from " + DATABASE_MINISTERLIST_DETAILS_TABLE;
        mDbForWrite.execSQL(query);

        // Removing this table's entry from SQLITE_SEQUENCE resets AUTOINCREMENT. Because the rows
        // were just deleted, the next inserted GroupID starts again at 1.
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_MINISTERLIST_DETAILS_TABLE+"'";
        mDbForWrite.execSQL(query);
    }
}
