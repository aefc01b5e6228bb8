/*
 * Holds an unfiltered list of department entries, each with a code, a name, and sanctioned and
 * filled post counts, in a local SQLite table reached through one shared instance.
 * addPMISMainDetailsInDB appends rows, getPMISGroups returns them all, and truncate empties the
 * table and resets its key counter. Reloading the list therefore means calling truncate before the
 * add, otherwise the entries are duplicated.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.PMISInfo;

import java.util.ArrayList;

public class PMISMainDBAdapter extends RDBAdapterBase {
    public static final String GroupID = "GroupID";
    public static final String GroupCode = "GroupCode";
    public static final String DeptName = "DeptName";
    public static final String SanctionedPost = "SanctionedPost";
    public static final String FilledPost = "FilledPost";
    private static final String DATABASE_PMISMAIN_DETAILS_TABLE = "pmismainDetailsAdapterTable";
    /**
     * GroupCode stores the value of getDeptId, and getPMISGroups puts it back through setDeptId,
     * so the column name and the model field differ.
     */
    private static final String DATABASE_PMISMAIN_DETAILS_CREATE = "create table if not exists " + DATABASE_PMISMAIN_DETAILS_TABLE + "(" + GroupID + " integer primary key autoincrement, " + GroupCode + " text, " + DeptName + " text, " + SanctionedPost + " text," + FilledPost + " text" + ");";
    private static PMISMainDBAdapter pmismainDetailsAdapter = null;

    public PMISMainDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_PMISMAIN_DETAILS_CREATE, true);
    }

    /**
     * Shares its method name with the other PMIS adapters, but caches its own instance bound to
     * its own table. The lock lets only the first call build it, and that call's Context is the
     * one kept.
     */
    public static PMISMainDBAdapter getPMISDetailsDbAdapter(Context ctx) {
        synchronized (PMISMainDBAdapter.class) {
            if (pmismainDetailsAdapter == null) {
                pmismainDetailsAdapter = new PMISMainDBAdapter(ctx);
            }
        }
        return pmismainDetailsAdapter;
    }


    /**
     * Runs one insert per element, in list order. It uses getSanctionedPost and getFilledPost,
     * which are different PMISInfo fields from the office-level and designation-level counts the
     * other adapters store.
     */
    public void addPMISMainDetailsInDB(ArrayList<PMISInfo> PMISMAINCol) {
        ContentValues contentValues = null;
        for (int i = 0; i < PMISMAINCol.size(); i++) {
            contentValues = new ContentValues();
            PMISInfo pMISInfo = PMISMAINCol.get(i);
            contentValues.put(GroupCode, pMISInfo.getDeptId());
            contentValues.put(DeptName, pMISInfo.getDeptName());
            contentValues.put(SanctionedPost, pMISInfo.getSanctionedPost());
            contentValues.put(FilledPost, pMISInfo.getFilledPost());
            mDbForWrite.insert(DATABASE_PMISMAIN_DETAILS_TABLE, null, contentValues);
        }
    }

    /**
     * The query has no ORDER BY, so rows come back in whatever order SQLite returns them. An empty
     * table gives an empty list. Any error is rethrown as a plain Exception with only its message.
     */
    public ArrayList<PMISInfo> getPMISGroups() throws Exception {
        ArrayList<PMISInfo> PMISMAINCol = new ArrayList<PMISInfo>();
        try {
            String query = "select * from " + DATABASE_PMISMAIN_DETAILS_TABLE;
            Cursor cursor = mDbForWrite.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    PMISInfo pMISInfo = new PMISInfo();
                    pMISInfo.setDeptId(cursor.getString(cursor.getColumnIndex(GroupCode)));
                    pMISInfo.setDeptName(cursor.getString(cursor.getColumnIndex(DeptName)));
                    pMISInfo.setSanctionedPost(cursor.getString(cursor.getColumnIndex(SanctionedPost)));
                    pMISInfo.setFilledPost(cursor.getString(cursor.getColumnIndex(FilledPost)));
                    PMISMAINCol.add(pMISInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return PMISMAINCol;
    }

    /**
     * Deletes every row with no condition, then removes the SQLITE_SEQUENCE entry so the next
     * insert gets GroupID 1.
     */
    public void truncate() {
        String query = "delete from " + DATABASE_PMISMAIN_DETAILS_TABLE;
        mDbForWrite.execSQL(query);

        query = "delete from " + "SQLITE_SEQUENCE" + "  where " + "name" + " = '" + DATABASE_PMISMAIN_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }
}
