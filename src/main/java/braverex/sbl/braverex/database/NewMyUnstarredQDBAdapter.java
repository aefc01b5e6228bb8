/*
 * Keeps question records in a local SQLite table, one row per question, grouped by a date string,
 * and returns them by date or by a search term. getMyUnStarredQDetailsDbAdapter hands out one
 * shared instance, whose constructor creates the table on first use. addMyUnStarredQDetailsInDB
 * appends rows from a list of QuestionsInfo, getMyUnStarredQ and search read them back, and
 * truncate deletes one date's rows. The table has one file path column, filled from and read back
 * into the signed file path. Every call uses the mDbForWrite handle from RDBAdapterBase.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.QuestionsInfo;

import java.util.ArrayList;

public class NewMyUnstarredQDBAdapter extends RDBAdapterBase {

    /**
     * Lazily created shared instance. It keeps the Context given on the first call.
     */
    private static NewMyUnstarredQDBAdapter newmyunstarredqDetailsAdapter;

    /**
     * These names serve as column names in the CREATE and as keys for ContentValues and
     * getColumnIndex. Because the CREATE uses "if not exists", a changed value leaves an existing
     * table with its old columns.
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

    private static final String DATABASE_NEWMYUNSTARREDQ_DETAILS_TABLE = "newwmyunstarredqDetailsAdapterTable";
    /**
     * GroupID is the only key, so the same QNo or date can appear on many rows. Dates are text and
     * match only exactly.
     */
    private static final String DATABASE_NEWMYUNSTARREDQ_DETAILS_CREATE =
            "create table if not exists " + DATABASE_NEWMYUNSTARREDQ_DETAILS_TABLE + "(" + GroupID + " integer primary key autoincrement," + SDate + " text," + QNo + " text," + Subject + " text,"
                    + MemberName + " text,"
                    + MinisterName + " text," + DepartmentName + " text," + DetailQuestions + " text, " + FilePath + " text,"
                    + ViewTime + " text);";

    public NewMyUnstarredQDBAdapter(Context ctx) {

        super(ctx,true);
        createTable(DATABASE_NEWMYUNSTARREDQ_DETAILS_CREATE, true);
    }

    /**
     * The first caller's Context builds the adapter. Later calls get the same object and their
     * argument is ignored. The class lock keeps a race on first use from creating two.
     */
    public static NewMyUnstarredQDBAdapter getMyUnStarredQDetailsDbAdapter(Context ctx) {
        synchronized (NewMyUnstarredQDBAdapter.class) {
            if (newmyunstarredqDetailsAdapter == null) {
                newmyunstarredqDetailsAdapter = new NewMyUnstarredQDBAdapter(ctx);
            }
        }
        return newmyunstarredqDetailsAdapter;
    }

    /**
     * Appends one row per list element, in order, each with a new GroupID. An empty list writes
     * nothing. Adding the same list again duplicates every row.
     */
    public void addMyUnStarredQDetailsInDB(ArrayList<QuestionsInfo> MyUnStarredQCol) {
        // A single ContentValues is refilled on each pass. All nine keys are put every time, so
        // nothing from the previous element remains.
        ContentValues contentValues = new ContentValues();

        for (int i = 0; i < MyUnStarredQCol.size(); i++) {
            QuestionsInfo myunstarredQInfo = MyUnStarredQCol.get(i);
            contentValues.put(QNo, myunstarredQInfo.getQuestionNumber());
            contentValues.put(Subject, myunstarredQInfo.getSubject());
            contentValues.put(MemberName, myunstarredQInfo.getMemberName());
            contentValues.put(MinisterName, myunstarredQInfo.getMinisterName());
            contentValues.put(DepartmentName, myunstarredQInfo.getDepartmentName());
            contentValues.put(DetailQuestions, myunstarredQInfo.getQuestionDetail());
            contentValues.put(SDate, myunstarredQInfo.getSDate());
            contentValues.put(ViewTime, myunstarredQInfo.getViewTime());
            contentValues.put(FilePath, myunstarredQInfo.getSignedFilePath());
            // A failed insert returns -1 instead of throwing, so that row is skipped and the
            // remaining elements are still inserted.
            mDbForWrite.insert(DATABASE_NEWMYUNSTARREDQ_DETAILS_TABLE, null, contentValues);
        }

    }


    /**
     * Collects all rows whose SDate text equals new_date, in cursor order. It returns an empty
     * list when none match. GroupID is not copied into the results.
     */
    public ArrayList<QuestionsInfo> getMyUnStarredQ(String new_date) throws Exception {

        ArrayList<QuestionsInfo> MyUnStarredQCol = new ArrayList<QuestionsInfo>();
        try {


            String query = "select * from " + DATABASE_NEWMYUNSTARREDQ_DETAILS_TABLE + " where " + SDate + " = ?";
            // A null new_date becomes the string "null" here, so it matches only rows that
            // literally store "null".
            Cursor cursor = mDbForWrite.rawQuery(query, new String[]{String.valueOf(new_date)});
            // An empty result makes moveToFirst false and skips the loop.
            if (cursor.moveToFirst()) {
                do {
                    QuestionsInfo myunstarredQInfo = new QuestionsInfo();
                    myunstarredQInfo.setQuestionNumber(cursor.getString(cursor.getColumnIndex(QNo)));
                    myunstarredQInfo.setSubject(cursor.getString(cursor.getColumnIndex(Subject)));
                    myunstarredQInfo.setMemberName(cursor.getString(cursor.getColumnIndex(MemberName)));
                    myunstarredQInfo.setMinisterName(cursor.getString(cursor.getColumnIndex(MinisterName)));
                    myunstarredQInfo.setDepartmentName(cursor.getString(cursor.getColumnIndex(DepartmentName)));
                    myunstarredQInfo.setQuestionDetail(cursor.getString(cursor.getColumnIndex(DetailQuestions)));
                    myunstarredQInfo.setSDate(cursor.getString(cursor.getColumnIndex(SDate)));
                    myunstarredQInfo.setViewTime(cursor.getString(cursor.getColumnIndex(ViewTime)));
                    myunstarredQInfo.setSignedFilePath(cursor.getString(cursor.getColumnIndex(FilePath)));
                    MyUnStarredQCol.add(myunstarredQInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            // The rethrown Exception carries only the message text; the original type and cause
            // are not attached.
            throw new Exception(ex.getMessage());
        }
        return MyUnStarredQCol;
    }

    /**
     * Deletes only new_date's rows; other dates are left in place.
     */
    public void truncate(String new_date) {
        String query = "delete from " + DATABASE_NEWMYUNSTARREDQ_DETAILS_TABLE + " where " + SDate + " = ?";
        mDbForWrite.execSQL(query, new Object[]{String.valueOf(new_date)});
        // reset the autoincrement counter of the table
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_NEWMYUNSTARREDQ_DETAILS_TABLE + "'";
        // After this, SQLite gives the next insert the largest GroupID still present plus one. For
        // example, remaining rows up to 12 lead to 13, and an emptied table restarts at 1.
        mDbForWrite.execSQL(query);
    }

    /**
     * Filters new_date's rows to those whose number, subject, member, minister or department
     * contains Qno. DetailQuestions is not searched.
     */
    public ArrayList<QuestionsInfo> search(String Qno, String new_date) throws Exception {

        ArrayList<QuestionsInfo> MyUnStarredQCol = new ArrayList<QuestionsInfo>();
        try {


            // The term is matched anywhere in a column, and % or _ typed by the user act as
            // wildcards. An empty term keeps every row of the date that has a non-null value in at
            // least one searched column. A null term becomes "%null%".
            String pattern = "%" + Qno + "%";
            // LIKE in SQLite is case-insensitive for ASCII by default, so "health" matches
            // "Health".
            String query = "select * from " + DATABASE_NEWMYUNSTARREDQ_DETAILS_TABLE + " where " + SDate + " = ? and (" + QNo + " like ? or "
                    + Subject + " like ? or "
                    + MemberName + " like ? or "
                    + MinisterName + " like ? or "
                    + DepartmentName + " like ?)";
            // The first argument binds to SDate, and the five copies of the pattern bind to the
            // five LIKE placeholders in order, so adding or removing a searched column needs a
            // matching change here.
            Cursor cursor = mDbForWrite.rawQuery(query, new String[]{String.valueOf(new_date), pattern, pattern, pattern, pattern, pattern});
            // An empty result returns false here and leaves the list empty.
            if (cursor.moveToFirst()) {
                do {
                    QuestionsInfo myunstarredQInfo = new QuestionsInfo();
                    myunstarredQInfo.setQuestionNumber(cursor.getString(cursor.getColumnIndex(QNo)));
                    myunstarredQInfo.setSubject(cursor.getString(cursor.getColumnIndex(Subject)));
                    myunstarredQInfo.setMemberName(cursor.getString(cursor.getColumnIndex(MemberName)));
                    myunstarredQInfo.setMinisterName(cursor.getString(cursor.getColumnIndex(MinisterName)));
                    myunstarredQInfo.setDepartmentName(cursor.getString(cursor.getColumnIndex(DepartmentName)));
                    myunstarredQInfo.setQuestionDetail(cursor.getString(cursor.getColumnIndex(DetailQuestions)));
                    myunstarredQInfo.setSDate(cursor.getString(cursor.getColumnIndex(SDate)));
                    myunstarredQInfo.setViewTime(cursor.getString(cursor.getColumnIndex(ViewTime)));
                    myunstarredQInfo.setSignedFilePath(cursor.getString(cursor.getColumnIndex(FilePath)));
                    MyUnStarredQCol.add(myunstarredQInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            // Errors reach the caller as a plain Exception with only the message.
            throw new Exception(ex.getMessage());
        }
        return MyUnStarredQCol;
    }
}
