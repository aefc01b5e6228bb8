/*
 * Keeps assembly session entries (assembly and session ids, start and end dates, name) in one
 * SQLite table. getSessionAssemblyDbAdapter returns a shared instance that creates the table on
 * construction. addSessionAssemblyDetailsInDB inserts one row per AssemblyData,
 * getassemblysessionGroups reads every row back into new AssemblyData objects, and truncate clears
 * the table and its key counter.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.AssemblyData;

import java.util.ArrayList;

public class SessionAssemblyDBAdapter extends RDBAdapterBase {

    private static SessionAssemblyDBAdapter sessionassemblyDetailsAdapter = null;


    public static final String GroupID = "GroupID";
    public static final String AssemblyID = "AssemblyID";
    public static final String SessionID = "SessionID";
    public static final String SessionStartDate = "SessionStartDate";
    public static final String SessionEndDate = "SessionEndDate";
    public static final String SessionName = "SessionName";


    private static final String DATABASE_ASSEMBLYSESSION_DETAILS_TABLE = "assemblysessionDetailsAdapterTable";

    /**
     * The two ids are integer columns and the three session fields are text. GroupID is filled by
     * SQLite and is never copied into AssemblyData.
     */
    private static final String DATABASE_ASSEMBLYSESSION_DETAILS_CREATE = "create table if not exists assemblysessionDetailsAdapterTable(GroupID integer primary key autoincrement," +
            "AssemblyID integer," +
            "SessionID integer, " +
            "SessionStartDate text, " +
            "SessionEndDate text, " +
            "SessionName text);";


    public SessionAssemblyDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_ASSEMBLYSESSION_DETAILS_CREATE, true);
    }

    /**
     * The class lock prevents two threads from each creating an instance. Later calls return the
     * first instance and ignore their ctx.
     */
    public static SessionAssemblyDBAdapter getSessionAssemblyDbAdapter(Context ctx) {
        synchronized (SessionAssemblyDBAdapter.class) {
            if (sessionassemblyDetailsAdapter == null) {
                sessionassemblyDetailsAdapter = new SessionAssemblyDBAdapter(ctx);
            }
        }
        return sessionassemblyDetailsAdapter;
    }

    public void addSessionAssemblyDetailsInDB(ArrayList<AssemblyData> groupAssemblyCol) {

        int i;
        AssemblyData assemblyData;

        // One ContentValues is shared by all elements. All five keys are put again on every pass,
        // so nothing leaks from the previous element.
        ContentValues contentValues = new ContentValues();

        for (i = 0; i < groupAssemblyCol.size(); i++) {
            assemblyData = groupAssemblyCol.get(i);
            contentValues.put(SessionAssemblyDBAdapter.AssemblyID, assemblyData.getAssemblyId());
            contentValues.put(SessionAssemblyDBAdapter.SessionID, assemblyData.getSessionID());
            contentValues.put(SessionAssemblyDBAdapter.SessionStartDate, assemblyData.getSessionDate());
            contentValues.put(SessionAssemblyDBAdapter.SessionEndDate, assemblyData.getSessionEndDate());
            contentValues.put(SessionAssemblyDBAdapter.SessionName, assemblyData.getSessionName());
            mDbForWrite.insert(DATABASE_ASSEMBLYSESSION_DETAILS_TABLE, null, contentValues);
        }
    }


    /**
     * Returns an empty list, not null, when the table has no rows. Any failure, including a
     * missing column, is rethrown as a plain Exception with only its message.
     */
    public ArrayList<AssemblyData> getassemblysessionGroups() throws Exception {
        ArrayList<AssemblyData> groupAssemblyCol = new ArrayList<>();

        try {
            String query = "select * from " + DATABASE_ASSEMBLYSESSION_DETAILS_TABLE;
            Cursor cursor = mDbForWrite.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    AssemblyData asd = new AssemblyData();

                    // The ids are read with getInt to match their integer columns. The dates and
                    // name are read with getString.
                    asd.setAssemblyId(cursor.getInt(cursor
                            .getColumnIndex(AssemblyID)));
                    asd.setSessionID(cursor.getInt(cursor
                            .getColumnIndex(SessionID)));
                    asd.setSessionDate(cursor.getString(cursor
                            .getColumnIndex(SessionStartDate)));
                    asd.setSessionEndDate(cursor.getString(cursor
                            .getColumnIndex(SessionEndDate)));
                    asd.setSessionName(cursor.getString(cursor
                            .getColumnIndex(SessionName)));

                    groupAssemblyCol.add(asd);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return groupAssemblyCol;

        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    public void truncate() {
        // Auto-assigned GroupID values start at 1, so "> 0" matches every row this class inserts.
        String query = "delete from " + DATABASE_ASSEMBLYSESSION_DETAILS_TABLE + " where " + GroupID + " > 0";
        mDbForWrite.execSQL(query);
        // Removing the sqlite_sequence entry restarts numbering. For example, with rows 1 to 4
        // gone, the next insert gets GroupID 1.
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_ASSEMBLYSESSION_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }
}
