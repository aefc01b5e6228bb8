/*
 * Holds question records in a local SQLite table grouped by a date string and returns them by date
 * or by a search term. The single shared adapter comes from getStarredQDetailsDbAdapter; its
 * constructor creates the table when it does not exist. addStarredQDetailsInDB appends
 * QuestionsInfo rows, getStarredQ and search map rows back into new QuestionsInfo objects, and
 * truncate removes the rows of one date. The FilePath column is written from and read back into
 * the signed file path. All operations share the mDbForWrite handle from RDBAdapterBase.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.QuestionsInfo;

import java.util.ArrayList;

public class NewStarredQDBAdapter extends RDBAdapterBase {

    /**
     * Shared instance, created on first request and kept with the first caller's Context.
     */
    private static NewStarredQDBAdapter newstarredqDetailsAdapter;

    /**
     * Used as column names in the CREATE and as lookup keys on insert and read. With "if not
     * exists", renaming one leaves an existing table's columns unchanged, and getColumnIndex then
     * returns -1 for the new name.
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

    private static final String DATABASE_NEWSTARREDQ_DETAILS_TABLE = "newwstarredqDetailsAdapterTable";
    /**
     * GroupID is the only key, so duplicate questions and dates are allowed. Every other column is
     * text, so SDate matches only on identical strings.
     */
    private static final String DATABASE_NEWSTARREDQ_DETAILS_CREATE =
            "create table if not exists " + DATABASE_NEWSTARREDQ_DETAILS_TABLE + "(" + GroupID + " integer primary key autoincrement," + SDate + " text," + QNo + " text," + Subject + " text,"
                    + MemberName + " text,"
                    + MinisterName + " text," + DepartmentName + " text," + DetailQuestions + " text," + FilePath + " text,"
                    + ViewTime + " text);";

    public NewStarredQDBAdapter(Context ctx) {

        super(ctx,true);
        createTable(DATABASE_NEWSTARREDQ_DETAILS_CREATE, true);
    }

    /**
     * Only the first call's Context is used; every later call returns the same adapter. The lock
     * on the class stops two threads from each building one on first use.
     */
    public static NewStarredQDBAdapter getStarredQDetailsDbAdapter(Context ctx) {
        synchronized (NewStarredQDBAdapter.class) {
            if (newstarredqDetailsAdapter == null) {
                newstarredqDetailsAdapter = new NewStarredQDBAdapter(ctx);
            }
        }
        return newstarredqDetailsAdapter;
    }

    /**
     * Appends one row per element, in list order, and each row gets a new GroupID. An empty list
     * inserts nothing, and inserting the same list twice doubles the rows.
     */
    public void addStarredQDetailsInDB(ArrayList<QuestionsInfo> StarredQCol) {
        // The same ContentValues is reused for each element. All nine keys are put every pass, so
        // earlier values are always replaced.
        ContentValues contentValues = new ContentValues();

        for (int i = 0; i < StarredQCol.size(); i++) {
            QuestionsInfo starredQInfo = StarredQCol.get(i);
            contentValues.put(QNo, starredQInfo.getQuestionNumber());
            contentValues.put(Subject, starredQInfo.getSubject());
            contentValues.put(MemberName, starredQInfo.getMemberName());
            contentValues.put(MinisterName, starredQInfo.getMinisterName());
            contentValues.put(DepartmentName, starredQInfo.getDepartmentName());
            contentValues.put(DetailQuestions, starredQInfo.getQuestionDetail());
            contentValues.put(SDate, starredQInfo.getSDate());
            contentValues.put(ViewTime, starredQInfo.getViewTime());
            contentValues.put(FilePath, starredQInfo.getSignedFilePath());
            // insert returns -1 on failure rather than throwing, so a failing row is skipped and
            // the loop continues.
            mDbForWrite.insert(DATABASE_NEWSTARREDQ_DETAILS_TABLE, null, contentValues);
        }

    }


    /**
     * Returns every row whose SDate equals new_date as text, in cursor order, or an empty list if
     * none match. GroupID is not copied into the results.
     */
    public ArrayList<QuestionsInfo> getStarredQ(String new_date) throws Exception {

        ArrayList<QuestionsInfo> StarredQCol = new ArrayList<QuestionsInfo>();
        try {


            String query = "select * from " + DATABASE_NEWSTARREDQ_DETAILS_TABLE + " where " + SDate + " = ?";
            // String.valueOf maps a null date to the text "null", which matches only rows storing
            // that literal string.
            Cursor cursor = mDbForWrite.rawQuery(query, new String[]{String.valueOf(new_date)});
            // moveToFirst returns false for no rows, skipping the loop.
            if (cursor.moveToFirst()) {
                do {
                    QuestionsInfo starredQInfo = new QuestionsInfo();
                    starredQInfo.setQuestionNumber(cursor.getString(cursor.getColumnIndex(QNo)));
                    starredQInfo.setSubject(cursor.getString(cursor.getColumnIndex(Subject)));
                    starredQInfo.setMemberName(cursor.getString(cursor.getColumnIndex(MemberName)));
                    starredQInfo.setMinisterName(cursor.getString(cursor.getColumnIndex(MinisterName)));
                    starredQInfo.setDepartmentName(cursor.getString(cursor.getColumnIndex(DepartmentName)));
                    starredQInfo.setQuestionDetail(cursor.getString(cursor.getColumnIndex(DetailQuestions)));
                    starredQInfo.setSDate(cursor.getString(cursor.getColumnIndex(SDate)));
                    starredQInfo.setViewTime(cursor.getString(cursor.getColumnIndex(ViewTime)));
                    starredQInfo.setSignedFilePath(cursor.getString(cursor.getColumnIndex(FilePath)));
                    StarredQCol.add(starredQInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            // Only the message survives the rethrow; callers see a plain Exception without the
            // original type or cause.
            throw new Exception(ex.getMessage());
        }
        return StarredQCol;
    }

    /**
     * Clears only the given date's rows; other dates are untouched.
     */
    public void truncate(String new_date) {
        String query = "delete from " + DATABASE_NEWSTARREDQ_DETAILS_TABLE + " where " + SDate + " = ?";
        mDbForWrite.execSQL(query, new Object[]{String.valueOf(new_date)});
        // reset the autoincrement counter of the table
        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_NEWSTARREDQ_DETAILS_TABLE + "'";
        // The next GroupID then becomes the highest one still in the table plus one. If rows up to
        // 20 remain the next insert gets 21; an empty table restarts at 1.
        mDbForWrite.execSQL(query);
    }

    /**
     * Narrows new_date's rows to those whose number, subject, member, minister or department
     * contains Qno; DetailQuestions is not searched. A null Qno turns into "%null%".
     */
    public ArrayList<QuestionsInfo> search(String Qno, String new_date) throws Exception {

        ArrayList<QuestionsInfo> StarredQCol = new ArrayList<QuestionsInfo>();
        try {


            // Qno is wrapped for a substring match. An empty Qno matches every row of that date with
            // a non-null value in any of the five searched columns, and % or _ in it act as wildcards.
            String pattern = "%" + Qno + "%";
            // SQLite's LIKE is case-insensitive for ASCII by default, so "Water" matches "WATER".
            String query = "select * from " + DATABASE_NEWSTARREDQ_DETAILS_TABLE + " where " + SDate + " = ? and (" + QNo + " like ? or "
                    + Subject + " like ? or "
                    + MemberName + " like ? or "
                    + MinisterName + " like ? or "
                    + DepartmentName + " like ?)";
            // The argument array needs the date, then one pattern for each "like ?" in the query.
            Cursor cursor = mDbForWrite.rawQuery(query, new String[]{String.valueOf(new_date), pattern, pattern, pattern, pattern, pattern});
            // With no matching rows, moveToFirst is false and an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    QuestionsInfo starredQInfo = new QuestionsInfo();
                    starredQInfo.setQuestionNumber(cursor.getString(cursor.getColumnIndex(QNo)));
                    starredQInfo.setSubject(cursor.getString(cursor.getColumnIndex(Subject)));
                    starredQInfo.setMemberName(cursor.getString(cursor.getColumnIndex(MemberName)));
                    starredQInfo.setMinisterName(cursor.getString(cursor.getColumnIndex(MinisterName)));
                    starredQInfo.setDepartmentName(cursor.getString(cursor.getColumnIndex(DepartmentName)));
                    starredQInfo.setQuestionDetail(cursor.getString(cursor.getColumnIndex(DetailQuestions)));
                    starredQInfo.setSDate(cursor.getString(cursor.getColumnIndex(SDate)));
                    starredQInfo.setViewTime(cursor.getString(cursor.getColumnIndex(ViewTime)));
                    starredQInfo.setSignedFilePath(cursor.getString(cursor.getColumnIndex(FilePath)));
                    StarredQCol.add(starredQInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            // Failures are rethrown as a plain Exception with the message only, the same as in
            // getStarredQ.
            throw new Exception(ex.getMessage());
        }
        return StarredQCol;
    }
}
