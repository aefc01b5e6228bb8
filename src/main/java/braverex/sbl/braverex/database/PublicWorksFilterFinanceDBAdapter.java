/*
 * Stores the financial-year choices used for filtering public works as text and value pairs in a
 * local SQLite table. The shared adapter creates the table; addFinancialYearDetailsInDB appends
 * rows, getFinYear returns them all as PublicWorksInfo objects, and truncate clears the table and
 * its counter. Only YearText and YearValue are carried in either direction.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.PublicWorksInfo;

import java.util.ArrayList;

public class PublicWorksFilterFinanceDBAdapter extends RDBAdapterBase {

    public static final String GroupID = "GroupID";
    public static final String YearText = "YearText";
    public static final String YearValue = "YearValue";


    /**
     * Both year columns are text, so any comparison or sort on them in SQL would be by characters
     * rather than by number.
     */
    private static final String DATABASE_FINANCEYEAR_DETAILS_TABLE = "financeyearDetailsAdapterTable";
    private static final String DATABASE_FINANCEYEAR_DETAILS_CREATE = "create table if not exists " + DATABASE_FINANCEYEAR_DETAILS_TABLE
            + "(GroupID integer primary key autoincrement, " + "YearText text, YearValue text);";

    /**
     * Lazily built shared instance, kept for the life of the process and tied to the first
     * Context.
     */
    private static PublicWorksFilterFinanceDBAdapter financeyearDetailsAdapter = null;

    public PublicWorksFilterFinanceDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_FINANCEYEAR_DETAILS_CREATE, true);
    }

    public static PublicWorksFilterFinanceDBAdapter getFinanceDbAdapter(Context ctx) {
        synchronized (PublicWorksFilterFinanceDBAdapter.class) {
            if (financeyearDetailsAdapter == null) {
                financeyearDetailsAdapter = new PublicWorksFilterFinanceDBAdapter(ctx);
            }
        }
        return financeyearDetailsAdapter;
    }

    /**
     * Writes the display text and value of each year as one row; an empty list inserts nothing.
     */
    public void addFinancialYearDetailsInDB(ArrayList<PublicWorksInfo> FinanceCol) {

        PublicWorksInfo Info;
        ContentValues initialValues;
        // One ContentValues serves all rows; both keys are replaced on each pass.
        initialValues = new ContentValues();

        for (int i = 0; i < FinanceCol.size(); i++) {
            Info = FinanceCol.get(i);
            initialValues.put(YearText, Info.getYearText());
            initialValues.put(YearValue, Info.getYearValue());

            // Rows are appended; loading the same years twice yields duplicates unless truncate is
            // called first.
            mDbForWrite.insert(DATABASE_FINANCEYEAR_DETAILS_TABLE, null, initialValues);
        }
    }

    public ArrayList<PublicWorksInfo> getFinYear() throws Exception {

        ArrayList<PublicWorksInfo> FinanceCol = new ArrayList<PublicWorksInfo>();
        PublicWorksInfo Info;

        try {
            // No ORDER BY clause, so years come back in the order SQLite returns them rather than
            // sorted.
            String query = "select * from " + DATABASE_FINANCEYEAR_DETAILS_TABLE;
            Cursor cursor = mDbForWrite.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    Info = new PublicWorksInfo();
                    Info.setYearText(cursor.getString(cursor.getColumnIndex(YearText)));
                    Info.setYearValue(cursor.getString(cursor.getColumnIndex(YearValue)));

                    FinanceCol.add(Info);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception ex) {
            // Failures are rethrown as a plain Exception with only the original message.
            throw new Exception(ex.getMessage());
        }
        return FinanceCol;
    }

    /**
     * Empties the table and removes its SQLITE_SEQUENCE entry, so GroupID restarts at 1 on the
     * next insert.
     */
    public void truncate() {
        String query;

        query = "delete from " + DATABASE_FINANCEYEAR_DETAILS_TABLE;
        mDbForWrite.execSQL(query);
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_FINANCEYEAR_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }

}
