/*
 * Stores offices grouped by department, each with sanctioned and filled post counts, in a local
 * SQLite table reached through one shared instance. addPMISOfficesDetailsInDB appends rows,
 * getPMISOffices reads the rows of one DeptID, and truncate removes the rows of one DeptID, so one
 * department's offices can be replaced without touching the others. The counts go through
 * PMISInfo's office-specific accessors, so one PMISInfo type can carry the counts of each level
 * separately.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.PMISInfo;

import java.util.ArrayList;

public class PMISOfficesDBAdapter extends RDBAdapterBase {
    public static final String GroupID = "GroupID";
    public static final String DeptID = "DeptID";
    public static final String OfficeId = "OfficeId";
    public static final String OfficeName = "OfficeName";
    public static final String SanctionedPost = "SanctionedPost";
    public static final String FilledPost = "FilledPost";
    private static final String DATABASE_PMISOFFICE_DETAILS_NEW_TABLE = "pmisofficesDetailsAdapterTableNewTable";
    /**
     * All columns except GroupID are text. DeptID and OfficeId hold the values of getDeptId and
     * getOfficeId, and the DeptID column is the filter key for reads and deletes.
     */
    private static final String DATABASE_PMISOFFICE_DETAILS_NEW_CREATE = "create table if not exists " + DATABASE_PMISOFFICE_DETAILS_NEW_TABLE + "(" + GroupID + " integer primary key autoincrement," + DeptID + " text, " + OfficeId + " text," + OfficeName + " text, " + SanctionedPost + " text," + FilledPost + " text" + ");";
    private static PMISOfficesDBAdapter pmisofficeDetailsAdapter = null;

    public PMISOfficesDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_PMISOFFICE_DETAILS_NEW_CREATE, true);
    }

    /**
     * Locks on the class so that only one instance is built. The first caller's Context is kept
     * and later ones are ignored.
     */
    public static PMISOfficesDBAdapter getPMISDetailsDbAdapter(Context ctx) {
        synchronized (PMISOfficesDBAdapter.class) {
            if (pmisofficeDetailsAdapter == null) {
                pmisofficeDetailsAdapter = new PMISOfficesDBAdapter(ctx);
            }
        }
        return pmisofficeDetailsAdapter;
    }

    /**
     * Writes getSanctionedPostOffices and getFilledPostOffices into the shared column names
     * SanctionedPost and FilledPost. getPMISOffices maps them back through the matching setters,
     * so the two methods must change together. Rows are only appended, and an empty list writes
     * nothing.
     */
    public void addPMISOfficesDetailsInDB(ArrayList<PMISInfo> PMISOFFICECol) {
        ContentValues contentValues = null;
        for (int i = 0; i < PMISOFFICECol.size(); i++) {
            contentValues = new ContentValues();
            PMISInfo pMISInfo = PMISOFFICECol.get(i);
            contentValues.put(DeptID, pMISInfo.getDeptId());
            contentValues.put(OfficeId, pMISInfo.getOfficeId());
            contentValues.put(OfficeName, pMISInfo.getOfficeName());
            contentValues.put(SanctionedPost, pMISInfo.getSanctionedPostOffices());
            contentValues.put(FilledPost, pMISInfo.getFilledPostOffices());
            mDbForWrite.insert(DATABASE_PMISOFFICE_DETAILS_NEW_TABLE, null, contentValues);
        }
    }

    /**
     * Returns rows whose DeptID text equals deptID exactly, or an empty list. A null deptID is
     * bound as the text "null". Any error is rethrown as a plain Exception carrying only its
     * message.
     */
    public ArrayList<PMISInfo> getPMISOffices(String deptID) throws Exception {
        ArrayList<PMISInfo> PMISOFFICECol = new ArrayList<PMISInfo>();
        try {
            String query = "select * from " + DATABASE_PMISOFFICE_DETAILS_NEW_TABLE + " where " + DeptID + " = ?";
            Cursor cursor = mDbForWrite.rawQuery(query, new String[]{String.valueOf(deptID)});
            if (cursor.moveToFirst()) {
                do {
                    PMISInfo pMISInfo = new PMISInfo();
                    pMISInfo.setDeptId(cursor.getString(cursor.getColumnIndex(DeptID)));
                    pMISInfo.setOfficeId(cursor.getString(cursor.getColumnIndex(OfficeId)));
                    pMISInfo.setOfficeName(cursor.getString(cursor.getColumnIndex(OfficeName)));
                    pMISInfo.setFilledPostOffices(cursor.getString(cursor.getColumnIndex(FilledPost)));
                    pMISInfo.setSanctionedPostOffices(cursor.getString(cursor.getColumnIndex(SanctionedPost)));
                    PMISOFFICECol.add(pMISInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return PMISOFFICECol;
    }

    /**
     * Deletes one department's rows, then its SQLITE_SEQUENCE entry, so the next GroupID is one
     * above the largest key left, or 1 when the table is empty.
     */
    public void truncate(String deptID) {
        String query = "delete from " + DATABASE_PMISOFFICE_DETAILS_NEW_TABLE + " where " + DeptID + " = ?";
        mDbForWrite.execSQL(query, new Object[]{String.valueOf(deptID)});

        query = "delete from " + "SQLITE_SEQUENCE" + "  where " + "name" + " = '" + DATABASE_PMISOFFICE_DETAILS_NEW_TABLE + "'";
        mDbForWrite.execSQL(query);
    }
}
