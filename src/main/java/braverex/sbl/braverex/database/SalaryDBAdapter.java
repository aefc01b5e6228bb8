/*
 * Stores salary breakdown records in one SQLite table and reads them back as SalaryInfo objects.
 * getSalaryDetailsDbAdapter hands out one shared instance, whose constructor creates the table.
 * addSalaryDetailsInDB writes each SalaryInfo field to a text column, and getSalaryGroups rebuilds
 * one SalaryInfo per row from the same columns. truncate empties the table. The column constants
 * link writing and reading, so a new field must be added to the create statement, the insert and
 * the read together.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.SalaryInfo;

import java.util.ArrayList;

public class SalaryDBAdapter extends RDBAdapterBase {

    /**
     * Shared instance. It stays null until the first getSalaryDetailsDbAdapter call and is never
     * cleared in this class.
     */
    private static SalaryDBAdapter salaryDetailsAdapter = null;

    /**
     * Column names serve as ContentValues keys when writing and as getColumnIndex lookups when
     * reading. Each must match the create statement, which spells the names out as literals
     * instead of using these constants. GroupID is neither written nor read by this class.
     */
    public static final String GroupID = "GroupID";
    public static final String Month = "Month";
    public static final String totalAllowances = "totalAllowances";
    public static final String totalDeductions = "totalDeductions";
    public static final String grandtotal = "grandtotal";
    public static final String Basicsalary = "Basicsalary";
    public static final String Compallow = "Compallow";
    public static final String HaltAllow = "HaltAllow";
    public static final String TelAllow = "TelAllow";
    public static final String ConstAllow = "ConstAllow";
    public static final String OfficeAllow = "OfficeAllow";
    public static final String DataOperatorAllow = "DataOperatorAllow";
    public static final String SumpAllow = "SumpAllow";
    public static final String OtherAllow = "OtherAllow";
    public static final String HouseRent = "HouseRent";
    public static final String IncomeTax = "IncomeTax";
    public static final String ROP = "ROP";
    public static final String OtherDed = "OtherDed";
    public static final String HBAp = "HBAp";
    public static final String HBAi = "HBAi";
    public static final String MCAp = "MCAp";
    public static final String MCAi = "MCAi";
    /**
     * These three are filled from getGrandTotSum, getGrandTotAllow and getGrandTotDeduct, so the
     * last two column names differ from their SalaryInfo accessor names on both the insert and the
     * read side.
     */
    public static final String GrandTotSum = "GrandTotSum";
    public static final String TotAllowanceSum = "TotAllowanceSum";
    public static final String TotDeductionSum = "TotDeductionSum";
    public static final String FilePath = "FilePath";

    /**
     * The create statement repeats this name literally, so the two strings must change together,
     * or insert and select will target a table that was never created.
     */
    private static final String DATABASE_SALARY_DETAILS_TABLE = "salaryDetailsAdapterTableveryneww";
    /**
     * Every column except the autoincrement GroupID is text, so amounts go in and come out as
     * strings and SQLite does no numeric checking. Because of "if not exists", a table that
     * already exists keeps its old columns when this string changes.
     */
    private static final String DATABASE_SALARY_DETAILS_CREATE = "create table if not exists salaryDetailsAdapterTableveryneww(GroupID integer primary key autoincrement, Month text," +
            "ConstAllow text," +
            "OfficeAllow text," +
            "DataOperatorAllow text," +
            "totalAllowances text," +
            "totalDeductions text," +
            "grandtotal text," +
            "Basicsalary text," +
            "Compallow text," +
            "HaltAllow text," +
            "TelAllow text," +
            "SumpAllow text," +
            "OtherAllow text," +
            "HouseRent text," +
            "IncomeTax text," +
            "ROP text," +
            "OtherDed text," +
            "HBAp text," +
            "HBAi text," +
            "MCAp text," +
            "MCAi text," +
            "GrandTotSum text," +
            "TotAllowanceSum text," +
            "TotDeductionSum text," +
            "FilePath text);";

    public SalaryDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_SALARY_DETAILS_CREATE, true);
    }

    public static SalaryDBAdapter getSalaryDetailsDbAdapter(Context ctx) {
        // Locking on the class makes the null check and the assignment one step, so two threads
        // calling at once cannot both build an adapter. Only the first caller's ctx reaches the
        // constructor; later contexts are ignored.
        synchronized (SalaryDBAdapter.class) {
            if (salaryDetailsAdapter == null) {
                salaryDetailsAdapter = new SalaryDBAdapter(ctx);
            }
        }
        return salaryDetailsAdapter;
    }

    /**
     * Inserts one row per element in list order. An empty list writes nothing, and a null list
     * throws at size().
     */
    public void addSalaryDetailsInDB(ArrayList<SalaryInfo> groupSalaryCol) {

        int i;
        SalaryInfo salaryInfo;

        // One ContentValues is reused for every element. This works only because every pass puts
        // all 25 keys again, overwriting the previous element's values; a key put for only some
        // elements would carry over to later rows.
        ContentValues contentValues = new ContentValues();

        for (i = 0; i < groupSalaryCol.size(); i++) {
            salaryInfo = groupSalaryCol.get(i);
            contentValues.put(SalaryDBAdapter.Month, salaryInfo.getSalaryDate());
            contentValues.put(SalaryDBAdapter.totalAllowances, salaryInfo.getTotalAllowances());
            contentValues.put(SalaryDBAdapter.totalDeductions, salaryInfo.getTotalDeductions());
            contentValues.put(SalaryDBAdapter.grandtotal, salaryInfo.getGrandtotal());
            contentValues.put(SalaryDBAdapter.ConstAllow, salaryInfo.getConstAllow());
            contentValues.put(SalaryDBAdapter.OfficeAllow, salaryInfo.getOfficeAllow());
            contentValues.put(SalaryDBAdapter.DataOperatorAllow, salaryInfo.getDataOperatorAllow());
            contentValues.put(SalaryDBAdapter.Basicsalary, salaryInfo.getBasicsalary());
            contentValues.put(SalaryDBAdapter.Compallow, salaryInfo.getCompallow());
            contentValues.put(SalaryDBAdapter.HaltAllow, salaryInfo.getHaltAllow());
            contentValues.put(SalaryDBAdapter.TelAllow, salaryInfo.getTelAllow());
            contentValues.put(SalaryDBAdapter.SumpAllow, salaryInfo.getSumpAllow());
            contentValues.put(SalaryDBAdapter.OtherAllow, salaryInfo.getOtherAllow());
            contentValues.put(SalaryDBAdapter.HouseRent, salaryInfo.getHouseRent());
            contentValues.put(SalaryDBAdapter.IncomeTax, salaryInfo.getIncomeTax());
            contentValues.put(SalaryDBAdapter.ROP, salaryInfo.getROP());
            contentValues.put(SalaryDBAdapter.OtherDed, salaryInfo.getOtherDed());
            contentValues.put(SalaryDBAdapter.HBAp, salaryInfo.getHBAp());
            contentValues.put(SalaryDBAdapter.HBAi, salaryInfo.getHBAi());
            contentValues.put(SalaryDBAdapter.MCAp, salaryInfo.getMCAp());
            contentValues.put(SalaryDBAdapter.MCAi, salaryInfo.getMCAi());
            contentValues.put(SalaryDBAdapter.GrandTotSum, salaryInfo.getGrandTotSum());
            contentValues.put(SalaryDBAdapter.TotAllowanceSum, salaryInfo.getGrandTotAllow());
            contentValues.put(SalaryDBAdapter.TotDeductionSum, salaryInfo.getGrandTotDeduct());
            contentValues.put(SalaryDBAdapter.FilePath, salaryInfo.getSignedFilePath());
            mDbForWrite.insert(DATABASE_SALARY_DETAILS_TABLE, null, contentValues);
        }
    }

    /**
     * Returns one SalaryInfo per row. An empty table gives an empty list, not null.
     */
    public ArrayList<SalaryInfo> getSalaryGroups() throws Exception {
        ArrayList<SalaryInfo> groupSalaryCol = new ArrayList<>();

        try {
            String query = "select * from " + DATABASE_SALARY_DETAILS_TABLE;
            // select * also returns GroupID, but no setter receives it, so the returned objects
            // carry no row key.
            Cursor cursor = mDbForWrite.rawQuery(query, null);

            // moveToFirst is false on an empty result, so the loop is skipped. The do-while form
            // fits because the cursor already sits on the first row when the body first runs.
            if (cursor.moveToFirst()) {
                do {
                    SalaryInfo salaryInfo = new SalaryInfo();
                    // Columns are looked up by name, so their order in the create statement does
                    // not matter. A name missing from the table makes getColumnIndex return -1 and
                    // the read fail, which lands in the catch below.
                    salaryInfo.setSalaryDate(cursor.getString(cursor
                            .getColumnIndex(Month)));
                    salaryInfo.setTotalAllowances(cursor.getString(cursor
                            .getColumnIndex(totalAllowances)));
                    salaryInfo.setTotalDeductions(cursor.getString(cursor
                            .getColumnIndex(totalDeductions)));
                    salaryInfo.setGrandtotal(cursor.getString(cursor
                            .getColumnIndex(grandtotal)));
                    salaryInfo.setBasicsalary(cursor.getString(cursor
                            .getColumnIndex(Basicsalary)));
                    salaryInfo.setCompallow(cursor.getString(cursor
                            .getColumnIndex(Compallow)));
                    salaryInfo.setHaltAllow(cursor.getString(cursor
                            .getColumnIndex(HaltAllow)));
                    salaryInfo.setConstAllow(cursor.getString(cursor
                            .getColumnIndex(ConstAllow)));
                    salaryInfo.setOfficeAllow(cursor.getString(cursor
                            .getColumnIndex(OfficeAllow)));
                    salaryInfo.setDataOperatorAllow(cursor.getString(cursor
                            .getColumnIndex(DataOperatorAllow)));
                    salaryInfo.setTelAllow(cursor.getString(cursor
                            .getColumnIndex(TelAllow)));
                    salaryInfo.setSumpAllow(cursor.getString(cursor
                            .getColumnIndex(SumpAllow)));
                    salaryInfo.setOtherAllow(cursor.getString(cursor
                            .getColumnIndex(OtherAllow)));
                    salaryInfo.setHouseRent(cursor.getString(cursor
                            .getColumnIndex(HouseRent)));
                    salaryInfo.setIncomeTax(cursor.getString(cursor
                            .getColumnIndex(IncomeTax)));
                    salaryInfo.setROP(cursor.getString(cursor
                            .getColumnIndex(ROP)));
                    salaryInfo.setOtherDed(cursor.getString(cursor
                            .getColumnIndex(OtherDed)));
                    salaryInfo.setHBAp(cursor.getString(cursor
                            .getColumnIndex(HBAp)));
                    salaryInfo.setHBAi(cursor.getString(cursor
                            .getColumnIndex(HBAi)));
                    salaryInfo.setMCAp(cursor.getString(cursor
                            .getColumnIndex(MCAp)));
                    salaryInfo.setMCAi(cursor.getString(cursor
                            .getColumnIndex(MCAi)));
                    salaryInfo.setGrandTotSum(cursor.getString(cursor
                            .getColumnIndex(GrandTotSum)));
                    salaryInfo.setGrandTotAllow(cursor.getString(cursor
                            .getColumnIndex(TotAllowanceSum)));
                    salaryInfo.setGrandTotDeduct(cursor.getString(cursor
                            .getColumnIndex(TotDeductionSum)));
                    salaryInfo.setSignedFilePath(cursor.getString(cursor
                            .getColumnIndex(FilePath)));
                    groupSalaryCol.add(salaryInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return groupSalaryCol;

        } catch (Exception e) {
            // Rethrows as a plain Exception that carries only the message, so callers see neither
            // the original type nor its stack trace.
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Deletes every row, then the table's sqlite_sequence entry, which restarts AUTOINCREMENT
     * numbering. For example, after rows with GroupID 1 to 5 are removed, the next insert gets
     * GroupID 1 instead of 6.
     */
    public void truncate() {
        String query = "delete from " + DATABASE_SALARY_DETAILS_TABLE;
        mDbForWrite.execSQL(query);
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_SALARY_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }
}
