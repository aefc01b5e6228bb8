/*
 * Stores unstarred question entries in a SQLite table, reached through one shared adapter, with
 * add, per-date read, per-date delete and text search. Each row holds a date string SDate plus
 * question number, subject, member, minister, department, file path and view time, all stored as
 * text. Inserts only append, so storing the same date twice without truncate(date) duplicates its
 * rows. getMyUnStarredQ and search map the same eight columns into QuestionsInfo, so a column
 * change must be made in the create string, the insert and both readers.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.QuestionsInfo;

import java.util.ArrayList;

public class MyUnstarredQDBAdapter extends RDBAdapterBase {

    private static final String DATABASE_MYUNSTARREDQ_DETAILS_TABLE = "newmyunstarredqDetailsAdapterTable";

    public static final String GroupID = "GroupID";

    public final static String SDate = "SDate";

    public final static String QNo = "QNo";

    public final static String Subject = "Subject";

    public final static String MemberName = "MemberName";

    public final static String MinisterName = "MinisterName";

    public final static String DepartmentName = "DepartmentName";

    public final static String FilePath = "FilePath";

    public final static String ViewTime = "ViewTime";

    /**
     * Because of "if not exists", an existing table is kept unchanged, so new columns added here
     * do not reach it.
     */
    private static final String DATABASE_MYUNSTARREDQ_DETAILS_CREATE =
            "create table if not exists " + DATABASE_MYUNSTARREDQ_DETAILS_TABLE + "(" + GroupID + " integer primary key autoincrement," +
                    SDate + " text," + QNo + " text," + Subject + " text," + MemberName + " text," + MinisterName + " text," +
                    DepartmentName + " text, " + FilePath + " text," + ViewTime + " text);";

    private static MyUnstarredQDBAdapter myunstarredqDetailsAdapter;

    public MyUnstarredQDBAdapter(Context ctx){
        super(ctx,true);
        createTable(DATABASE_MYUNSTARREDQ_DETAILS_CREATE,true);
    }

    /**
     * The lock makes sure only one adapter is constructed, and later calls return it regardless of
     * the Context they pass.
     */
    public static MyUnstarredQDBAdapter getMyUnStarredQDetailsDbAdapter(Context ctx) {
        synchronized (MyUnstarredQDBAdapter.class) {
            if (myunstarredqDetailsAdapter == null) {
                myunstarredqDetailsAdapter = new MyUnstarredQDBAdapter(ctx);
            }
        }
        return myunstarredqDetailsAdapter;
    }

    public void addMyUnStarredQDetailsInDB(ArrayList<QuestionsInfo> new_MyUnStarredQCol) {
        // One ContentValues object is reused for all items. Each pass writes all eight keys, so no
        // value carries over from the previous item. An empty list inserts nothing.
        ContentValues values = new ContentValues();
        for (int i = 0; i < new_MyUnStarredQCol.size(); i++) {
            QuestionsInfo newMyunstarredQ = new_MyUnStarredQCol.get(i);
            values.put(QNo, newMyunstarredQ.getQuestionNumber());
            values.put(Subject, newMyunstarredQ.getSubject());
            values.put(MemberName, newMyunstarredQ.getMemberName());
            values.put(MinisterName, newMyunstarredQ.getMinisterName());
            values.put(DepartmentName, newMyunstarredQ.getDepartmentName());
            values.put(SDate, newMyunstarredQ.getSDate());
            values.put(ViewTime, newMyunstarredQ.getViewTime());
            // The model's signed file path goes into the FilePath column, and both readers map it
            // back with setSignedFilePath.
            values.put(FilePath, newMyunstarredQ.getSignedFilePath());

            mDbForWrite.insert(DATABASE_MYUNSTARREDQ_DETAILS_TABLE,null,values);
        }
    }


    public ArrayList<QuestionsInfo> getMyUnStarredQ(String new_date) throws Exception {
        ArrayList<QuestionsInfo> new_MyUnStarredQCol = new ArrayList<>();
        try {
            String query = "select * from " + DATABASE_MYUNSTARREDQ_DETAILS_TABLE+" where "+SDate+" = ?";
            // The date is bound as a parameter and compared for exact text equality. A null date
            // becomes the text "null" through String.valueOf and so matches no row whose SDate is
            // NULL.
            Cursor cursor = mDbForWrite.rawQuery(query, new String[]{String.valueOf(new_date)});
            if (cursor.moveToFirst()) {
                do {
                    QuestionsInfo new_MyUnStarredQ = new QuestionsInfo();
                    new_MyUnStarredQ.setQuestionNumber(cursor.getString(cursor.getColumnIndex(QNo)));
                    new_MyUnStarredQ.setSubject(cursor.getString(cursor.getColumnIndex(Subject)));
                    new_MyUnStarredQ.setMemberName(cursor.getString(cursor.getColumnIndex(MemberName)));
                    new_MyUnStarredQ.setMinisterName(cursor.getString(cursor.getColumnIndex(MinisterName)));
                    new_MyUnStarredQ.setDepartmentName(cursor.getString(cursor.getColumnIndex(DepartmentName)));
                    new_MyUnStarredQ.setSDate(cursor.getString(cursor.getColumnIndex(SDate)));
                    new_MyUnStarredQ.setViewTime(cursor.getString(cursor.getColumnIndex(ViewTime)));
                    new_MyUnStarredQ.setSignedFilePath(cursor.getString(cursor.getColumnIndex(FilePath)));

                    new_MyUnStarredQCol.add(new_MyUnStarredQ);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            // Only the message survives the rethrow, so callers receive a plain Exception without
            // the original type or stack trace.
            throw new Exception(ex.getMessage());
        }
        return new_MyUnStarredQCol;
    }

    public void truncate(String new_date){
        String query = "delete from " + DATABASE_MYUNSTARREDQ_DETAILS_TABLE +" where "+SDate+" = ?";
        // Deletes only the rows of the given date, compared as exact text, and leaves rows of
        // other dates in place.
        mDbForWrite.execSQL(query, new Object[]{String.valueOf(new_date)});

        query = "delete from SQLITE_SEQUENCE  where name = '" + DATABASE_MYUNSTARREDQ_DETAILS_TABLE+"'";
        // Dropping the table's SQLITE_SEQUENCE entry lets SQLite number the next GroupID one above
        // the largest id still in the table, or 1 if it is empty, instead of above the highest
        // ever issued.
        mDbForWrite.execSQL(query);
    }

    public ArrayList<QuestionsInfo> search(String str,String new_date) throws Exception {
        ArrayList<QuestionsInfo> new_MyUnStarredQCol = new ArrayList<>();
        try {
            // The % on each side turns LIKE into a substring test. For example, str "water" gives
            // "%water%". An empty str gives "%%", which matches any row with a non-null value in a
            // searched column. Any % or _ in str act as wildcards.
            String pattern = "%"+str+"%";
            // The five LIKE tests are joined with OR, so a row matches when any one of question
            // number, subject, member, minister or department contains the text. FilePath and
            // ViewTime are not searched.
            String query = "select * from " + DATABASE_MYUNSTARREDQ_DETAILS_TABLE+" where "+
                    QNo+" like ? or "+Subject+" like ? or "+MemberName+
                    " like ? or "+MinisterName+" like ? or "+DepartmentName+
                    " like ?";
            // The same pattern is bound once for each of the five placeholders, in the order the
            // columns appear in the query.
            Cursor cursor = mDbForWrite.rawQuery(query, new String[]{pattern, pattern, pattern, pattern, pattern});
            if (cursor.moveToFirst()) {
                do {
                    QuestionsInfo new_MyUnStarredQ = new QuestionsInfo();
                    new_MyUnStarredQ.setQuestionNumber(cursor.getString(cursor.getColumnIndex(QNo)));
                    new_MyUnStarredQ.setSubject(cursor.getString(cursor.getColumnIndex(Subject)));
                    new_MyUnStarredQ.setMemberName(cursor.getString(cursor.getColumnIndex(MemberName)));
                    new_MyUnStarredQ.setMinisterName(cursor.getString(cursor.getColumnIndex(MinisterName)));
                    new_MyUnStarredQ.setDepartmentName(cursor.getString(cursor.getColumnIndex(DepartmentName)));
                    new_MyUnStarredQ.setSDate(cursor.getString(cursor.getColumnIndex(SDate)));
                    new_MyUnStarredQ.setViewTime(cursor.getString(cursor.getColumnIndex(ViewTime)));
                    new_MyUnStarredQ.setSignedFilePath(cursor.getString(cursor.getColumnIndex(FilePath)));

                    new_MyUnStarredQCol.add(new_MyUnStarredQ);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            // The rethrow passes on only the message, so the caller loses the original exception
            // type and stack trace.
            throw new Exception(ex.getMessage());
        }
        return new_MyUnStarredQCol;
    }
}
