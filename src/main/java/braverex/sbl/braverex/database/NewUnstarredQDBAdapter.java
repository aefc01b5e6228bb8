/*
 * Caches question records in a local SQLite table, each tagged with a text date in SDate, so a
 * caller can store a batch, read back every row of one date, search within one date, or drop one
 * date's rows. All access goes through the one shared instance handed out by
 * getUnstarredQDetailsDbAdapter, and every method works through the inherited mDbForWrite handle.
 * Readers and search rebuild QuestionsInfo objects from the eight text columns only. The
 * autoincrement GroupID key is never read back, and truncate clears its counter together with a
 * date's rows.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.QuestionsInfo;

import java.util.ArrayList;

public class NewUnstarredQDBAdapter extends RDBAdapterBase {
    public static final String GroupID = "GroupID";
    public static final String QNo = "QNo";
    public static final String Subject = "Subject";
    public static final String MemberName = "MemberName";
    public static final String MinisterName = "MinisterName";
    public static final String DepartmentName = "DepartmentName";
    public static final String DetailQuestions = "DetailQuestions";
    public static final String SDate = "SDate";
    public static final String FilePath = "FilePath";
    private static final String DATABASE_NEWUNSTARREDQ_DETAILS_TABLE = "newunstarredqDetailsAdapterTable";
    /**
     * Every column except GroupID is declared text, so values written by addUnstarredQDetailsInDB
     * come back as strings. "if not exists" lets the constructor run this on every construction
     * without failing when the table is already there.
     */
    private static final String DATABASE_NEWUNSTARREDQ_DETAILS_CREATE = "create table if not exists " + DATABASE_NEWUNSTARREDQ_DETAILS_TABLE + "(" + GroupID + " integer primary key autoincrement," + SDate + " text," + QNo + " text," + Subject + " text," + MemberName + " text," + MinisterName + " text," + DepartmentName + " text," + DetailQuestions + " text," + FilePath + " text" + ");";
    /**
     * Shared instance, built by the first call to getUnstarredQDetailsDbAdapter and reused by
     * every later call.
     */
    private static NewUnstarredQDBAdapter newunstarredqDetailsAdapter = null;

    public NewUnstarredQDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_NEWUNSTARREDQ_DETAILS_CREATE, true);
    }

    /**
     * The class lock lets only one thread build the instance, so two threads calling at the same
     * time still get the same object. The Context of the first call is kept, and contexts passed
     * later are ignored. The constructor is public, so code can still create instances outside
     * this cache.
     */
    public static NewUnstarredQDBAdapter getUnstarredQDetailsDbAdapter(Context ctx) {
        synchronized (NewUnstarredQDBAdapter.class) {
            if (newunstarredqDetailsAdapter == null) {
                newunstarredqDetailsAdapter = new NewUnstarredQDBAdapter(ctx);
            }
        }
        return newunstarredqDetailsAdapter;
    }


    /**
     * Runs one insert per element, in list order, and an empty list writes nothing. Rows are only
     * appended, so storing the same batch twice without calling truncate first leaves duplicate
     * rows for that date.
     */
    public void addUnstarredQDetailsInDB(ArrayList<QuestionsInfo> StarredQCol) {
        ContentValues contentValues = null;
        for (int i = 0; i < StarredQCol.size(); i++) {
            contentValues = new ContentValues();
            QuestionsInfo starredQInfo = StarredQCol.get(i);
            contentValues.put(QNo, starredQInfo.getQuestionNumber());
            contentValues.put(Subject, starredQInfo.getSubject());
            contentValues.put(MemberName, starredQInfo.getMemberName());
            contentValues.put(MinisterName, starredQInfo.getMinisterName());
            contentValues.put(DepartmentName, starredQInfo.getDepartmentName());
            contentValues.put(DetailQuestions, starredQInfo.getQuestionDetail());
            contentValues.put(SDate, starredQInfo.getSDate());
            contentValues.put(FilePath, starredQInfo.getSignedFilePath());
            mDbForWrite.insert(DATABASE_NEWUNSTARREDQ_DETAILS_TABLE, null, contentValues);
        }
    }

    /**
     * Returns every row whose SDate text equals new_date character for character, or an empty list
     * when none match. String.valueOf turns a null argument into the text "null", so it matches
     * only rows holding that text, not rows whose date is null. Any failure is rethrown as a plain
     * Exception carrying only the original message, so callers lose the original exception type.
     */
    public ArrayList<QuestionsInfo> getUnstarredQ(String new_date) throws Exception {
        ArrayList<QuestionsInfo> StarredQCol = new ArrayList<QuestionsInfo>();
        try {
            String query = "select * from " + DATABASE_NEWUNSTARREDQ_DETAILS_TABLE + " where " + SDate + " = ?";
            Cursor cursor = mDbForWrite.rawQuery(query, new String[]{String.valueOf(new_date)});
            if (cursor.moveToFirst()) {
                do {
                    QuestionsInfo starredQInfo = new QuestionsInfo();
                    // Columns are looked up by name through getColumnIndex, so this mapping does
                    // not depend on the column order in the create statement.
                    starredQInfo.setQuestionNumber(cursor.getString(cursor.getColumnIndex(QNo)));
                    starredQInfo.setSubject(cursor.getString(cursor.getColumnIndex(Subject)));
                    starredQInfo.setMemberName(cursor.getString(cursor.getColumnIndex(MemberName)));
                    starredQInfo.setMinisterName(cursor.getString(cursor.getColumnIndex(MinisterName)));
                    starredQInfo.setDepartmentName(cursor.getString(cursor.getColumnIndex(DepartmentName)));
                    starredQInfo.setQuestionDetail(cursor.getString(cursor.getColumnIndex(DetailQuestions)));
                    starredQInfo.setSDate(cursor.getString(cursor.getColumnIndex(SDate)));
                    starredQInfo.setSignedFilePath(cursor.getString(cursor.getColumnIndex(FilePath)));
                    StarredQCol.add(starredQInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return StarredQCol;
    }

    /**
     * Deletes only the rows of one date, then deletes this table's entry in SQLITE_SEQUENCE. With
     * that entry gone, SQLite gives the next insert one more than the largest GroupID still
     * present. If rows 1 to 5 exist and rows 4 and 5 belong to the cleared date, the next insert
     * gets 4. If the table is left empty, numbering starts again at 1.
     */
    public void truncate(String new_date) {
        String query = "delete from " + DATABASE_NEWUNSTARREDQ_DETAILS_TABLE + " where " + SDate + " = ?";
        mDbForWrite.execSQL(query, new Object[]{String.valueOf(new_date)});

        query = "delete from " + "SQLITE_SEQUENCE" + "  where " + "name" + " = '" + DATABASE_NEWUNSTARREDQ_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }

    /**
     * Matches substrings: "12" becomes "%12%" and finds "112" or "A-12". SQLite LIKE ignores ASCII
     * case, and a % or _ in the term acts as a wildcard. An empty term matches every row of that
     * date with a non-null value in any searched column. DetailQuestions and SDate are not searched.
     */
    public ArrayList<QuestionsInfo> search(String Qno, String new_date) throws Exception {
        ArrayList<QuestionsInfo> StarredQCol = new ArrayList<QuestionsInfo>();
        try {
            // Qno is concatenated as text, so a null term becomes "%null%" and matches only values
            // containing that word.
            String pattern = "%" + Qno + "%";
            String query = "select * from " + DATABASE_NEWUNSTARREDQ_DETAILS_TABLE + " where " + SDate + " = ? and (" + QNo + " like ? or " + Subject + " like ? or " + MemberName + " like ? or " + MinisterName + " like ? or " + DepartmentName + " like ?)";
            // The date is bound first, then the same pattern five times, matching the order of the
            // six placeholders. Adding or removing a searched column means changing the query and
            // this array together.
            Cursor cursor = mDbForWrite.rawQuery(query, new String[]{String.valueOf(new_date), pattern, pattern, pattern, pattern, pattern});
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
                    starredQInfo.setSignedFilePath(cursor.getString(cursor.getColumnIndex(FilePath)));
                    StarredQCol.add(starredQInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return StarredQCol;
    }
}
