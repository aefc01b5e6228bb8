/*
 * Stores question records in a local SQLite table, keyed by a date string, and reads them back
 * either in full or filtered by a search term. The shared instance comes from
 * getMyStarredQDetailsDbAdapter, whose constructor creates the table if it is missing.
 * addMyStarredQDetailsInDB appends a list of QuestionsInfo rows. getMyStarredQ and search read
 * rows back by exact SDate text, and truncate clears one date's rows. Each record keeps two paths:
 * FilePath holds the signed file path and SupplyFilePath the supplementary one, and both reads map
 * them back. All calls go through the mDbForWrite handle inherited from RDBAdapterBase.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.QuestionsInfo;

import java.util.ArrayList;

public class NewMyStarredQDBAdapter extends RDBAdapterBase {

    /**
     * Lazily created shared instance. It holds the Context passed on the first call for as long as
     * the class stays loaded.
     */
    private static NewMyStarredQDBAdapter newmystarredqDetailsAdapter;

    /**
     * These names are used in the CREATE statement and as ContentValues and getColumnIndex keys.
     * Changing a value here does not alter a table already on the device, because the CREATE uses
     * "if not exists", so the new name would find no column there.
     */
    public static final String GroupID = "GroupID";
    public static final String QNo = "QNo";
    public static final String Subject = "Subject";
    public static final String MemberName = "MemberName";
    public static final String MinisterName = "MinisterName";
    public static final String DepartmentName = "DepartmentName";
    public static final String DetailQuestions = "DetailQuestions";
    public static final String SDate = "SDate";
    public static final String ViewTime = "ViewTime";
    public static final String FilePath = "FilePath";
    public static final String SupplyFilePath = "SupplyFilePath";

    /**
     * The same name is also inserted into the sqlite_sequence delete in truncate, so both
     * statements follow any rename together.
     */
    private static final String DATABASE_NEWMYSTARREDQ_DETAILS_TABLE = "newwmystarredqDetailsAdapterTable";
    /**
     * GroupID is the only key; nothing constrains QNo or SDate, so repeated questions or dates are
     * stored as separate rows. Every data column is text, so dates are compared as exact strings,
     * and "1/2/2020" does not match "01/02/2020".
     */
    private static final String DATABASE_NEWMYSTARREDQ_DETAILS_CREATE =
            "create table if not exists " + DATABASE_NEWMYSTARREDQ_DETAILS_TABLE + "(" + GroupID + " integer primary key autoincrement," + SDate + " text," + QNo + " text," + Subject + " text,"
                    + MemberName + " text,"
                    + MinisterName + " text," + DepartmentName + " text," + DetailQuestions + " text," + FilePath + " text, "

                    + SupplyFilePath + " text,"
                    + ViewTime + " text);";

    public NewMyStarredQDBAdapter(Context ctx) {

        super(ctx,true);
        createTable(DATABASE_NEWMYSTARREDQ_DETAILS_CREATE, true);
    }

    /**
     * Only the first caller's Context is used. Later calls return that same object and ignore
     * their argument. The class lock keeps two threads racing on first use from building two
     * adapters.
     */
    public static NewMyStarredQDBAdapter getMyStarredQDetailsDbAdapter(Context ctx) {
        synchronized (NewMyStarredQDBAdapter.class) {
            if (newmystarredqDetailsAdapter == null) {
                newmystarredqDetailsAdapter = new NewMyStarredQDBAdapter(ctx);
            }
        }
        return newmystarredqDetailsAdapter;
    }


    /**
     * Inserts one row per element, in list order, and each row gets a new GroupID. An empty list
     * writes nothing. Adding the same list twice stores it twice; truncate(date) is the only way
     * here to drop a date's rows.
     */
    public void addMyStarredQDetailsInDB(ArrayList<QuestionsInfo> MyStarredQCol) {
        // One ContentValues object is reused for every element. No value carries over from the
        // previous element, because all ten keys are put again on each pass, null values included.
        ContentValues contentValues = new ContentValues();

        for (int i = 0; i < MyStarredQCol.size(); i++) {
            QuestionsInfo mystarredQInfo = MyStarredQCol.get(i);
            contentValues.put(QNo, mystarredQInfo.getQuestionNumber());
            contentValues.put(Subject, mystarredQInfo.getSubject());
            contentValues.put(MemberName, mystarredQInfo.getMemberName());
            contentValues.put(MinisterName, mystarredQInfo.getMinisterName());
            contentValues.put(DepartmentName, mystarredQInfo.getDepartmentName());
            contentValues.put(DetailQuestions, mystarredQInfo.getQuestionDetail());
            contentValues.put(SDate, mystarredQInfo.getSDate());
            contentValues.put(ViewTime, mystarredQInfo.getViewTime());
            contentValues.put(FilePath, mystarredQInfo.getSignedFilePath());
            contentValues.put(SupplyFilePath, mystarredQInfo.getSupplimentaryFilePath());
            // SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing, so
            // such a row is skipped and the loop goes on.
            mDbForWrite.insert(DATABASE_NEWMYSTARREDQ_DETAILS_TABLE, null, contentValues);
        }

    }


    /**
     * Returns every row whose SDate equals new_date as text, in cursor order, or an empty list
     * when none match. GroupID is not copied into the result.
     */
    public ArrayList<QuestionsInfo> getMyStarredQ(String new_date) throws Exception {

        ArrayList<QuestionsInfo> MyStarredQCol = new ArrayList<QuestionsInfo>();
        try {


            String query = "select * from " + DATABASE_NEWMYSTARREDQ_DETAILS_TABLE + " where " + SDate + " = ?";
            // String.valueOf turns a null date into the text "null", so a null argument matches
            // only rows holding that literal text, never rows whose SDate is SQL NULL.
            Cursor cursor = mDbForWrite.rawQuery(query, new String[]{String.valueOf(new_date)});
            // On an empty result moveToFirst returns false, so the do-while never runs.
            if (cursor.moveToFirst()) {
                do {
                    QuestionsInfo mystarredQInfo = new QuestionsInfo();
                    mystarredQInfo.setQuestionNumber(cursor.getString(cursor.getColumnIndex(QNo)));
                    mystarredQInfo.setSubject(cursor.getString(cursor.getColumnIndex(Subject)));
                    mystarredQInfo.setMemberName(cursor.getString(cursor.getColumnIndex(MemberName)));
                    mystarredQInfo.setMinisterName(cursor.getString(cursor.getColumnIndex(MinisterName)));
                    mystarredQInfo.setDepartmentName(cursor.getString(cursor.getColumnIndex(DepartmentName)));
                    mystarredQInfo.setQuestionDetail(cursor.getString(cursor.getColumnIndex(DetailQuestions)));
                    mystarredQInfo.setSDate(cursor.getString(cursor.getColumnIndex(SDate)));
                    mystarredQInfo.setViewTime(cursor.getString(cursor.getColumnIndex(ViewTime)));
                    mystarredQInfo.setSignedFilePath(cursor.getString(cursor.getColumnIndex(FilePath)));
                    mystarredQInfo.setSupplimentaryFilePath(cursor.getString(cursor.getColumnIndex(SupplyFilePath)));

                    MyStarredQCol.add(mystarredQInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            // The failure is rethrown as a plain Exception carrying only the message, so callers
            // see neither the original exception type nor its cause.
            throw new Exception(ex.getMessage());
        }
        return MyStarredQCol;
    }

    /**
     * Removes only the rows of new_date; rows of other dates stay.
     */
    public void truncate(String new_date) {
        String query = "delete from " + DATABASE_NEWMYSTARREDQ_DETAILS_TABLE + " where " + SDate + " = ?";
        mDbForWrite.execSQL(query, new Object[]{String.valueOf(new_date)});
        // reset the autoincrement counter of the table
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_NEWMYSTARREDQ_DETAILS_TABLE + "'";
        // Once the sequence entry is gone, SQLite numbers the next row from the largest GroupID
        // still present plus one. If another date's row with GroupID 7 remains, the next insert
        // gets 8; an empty table starts again at 1.
        mDbForWrite.execSQL(query);
    }

    /**
     * Works like getMyStarredQ but keeps only the rows of new_date whose number, subject, member,
     * minister or department contains Qno; DetailQuestions is not searched. A null Qno is
     * concatenated into the pattern "%null%".
     */
    public ArrayList<QuestionsInfo> search(String Qno, String new_date) throws Exception {

        ArrayList<QuestionsInfo> MyStarredQCol = new ArrayList<QuestionsInfo>();
        try {


            // Qno is matched as a substring. An empty Qno gives "%%", which matches every row of the
            // given date with a non-null value in any of the five searched columns. A % or _ inside
            // Qno acts as a wildcard.
            String pattern = "%" + Qno + "%";
            // SQLite's LIKE ignores case for ASCII letters by default, so the term "tax" also
            // finds "TAX".
            String query = "select * from " + DATABASE_NEWMYSTARREDQ_DETAILS_TABLE + " where " + SDate + " = ? and (" + QNo + " like ? or "
                    + Subject + " like ? or "
                    + MemberName + " like ? or "
                    + MinisterName + " like ? or "
                    + DepartmentName + " like ?)";
            // The date is bound first, then the same pattern once per placeholder, so the array must
            // hold exactly one entry for each "like ?" clause after the date.
            Cursor cursor = mDbForWrite.rawQuery(query, new String[]{String.valueOf(new_date), pattern, pattern, pattern, pattern, pattern});
            if (cursor.moveToFirst()) {
                do {
                    QuestionsInfo mystarredQInfo = new QuestionsInfo();
                    mystarredQInfo.setQuestionNumber(cursor.getString(cursor.getColumnIndex(QNo)));
                    mystarredQInfo.setSubject(cursor.getString(cursor.getColumnIndex(Subject)));
                    mystarredQInfo.setMemberName(cursor.getString(cursor.getColumnIndex(MemberName)));
                    mystarredQInfo.setMinisterName(cursor.getString(cursor.getColumnIndex(MinisterName)));
                    mystarredQInfo.setDepartmentName(cursor.getString(cursor.getColumnIndex(DepartmentName)));
                    mystarredQInfo.setSDate(cursor.getString(cursor.getColumnIndex(SDate)));
                    mystarredQInfo.setViewTime(cursor.getString(cursor.getColumnIndex(ViewTime)));
                    mystarredQInfo.setSignedFilePath(cursor.getString(cursor.getColumnIndex(FilePath)));
                    mystarredQInfo.setQuestionDetail(cursor.getString(cursor.getColumnIndex(DetailQuestions)));
                    mystarredQInfo.setSupplimentaryFilePath(cursor.getString(cursor.getColumnIndex(SupplyFilePath)));
                    MyStarredQCol.add(mystarredQInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            // Failures surface here the same way as in getMyStarredQ, as a plain Exception with
            // the message only.
            throw new Exception(ex.getMessage());
        }
        return MyStarredQCol;
    }
}
