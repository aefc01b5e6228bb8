/*
 * Keeps a flat list of notices, each a title and a file path, in a local SQLite table reached
 * through one shared instance from getNoticeDetailsDbAdapter. addNoticeDetailsInDB only appends
 * rows, getNotice reads them all back with no filter, and truncate empties the table and resets
 * its autoincrement counter. Replacing the list therefore takes a truncate call before the add.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.NotifyInfo;

import java.util.ArrayList;

public class NoticeDBAdapter extends RDBAdapterBase {
    public static final String GroupID = "GroupID";
    public static final String NoticeTitle = "NoticeTitle";
    public static final String FilePath = "FilePath";
    private static final String DATABASE_NOTICE_DETAILS_TABLE = "noticeDetailsAdapterTable";
    private static final String DATABASE_NOTICE_DETAILS_CREATE = "create table if not exists " + DATABASE_NOTICE_DETAILS_TABLE + "(" + GroupID + " integer primary key autoincrement, " + NoticeTitle + " text, " + FilePath + " text" + ");";
    private static NoticeDBAdapter noticeDetailsAdapter = null;

    public NoticeDBAdapter(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_NOTICE_DETAILS_CREATE, true);
    }

    /**
     * Locks on the class so that only one instance is ever built through this method. The Context
     * from the first call is the one kept.
     */
    public static NoticeDBAdapter getNoticeDetailsDbAdapter(Context ctx) {
        synchronized (NoticeDBAdapter.class) {
            if (noticeDetailsAdapter == null) {
                noticeDetailsAdapter = new NoticeDBAdapter(ctx);
            }
        }
        return noticeDetailsAdapter;
    }

    /**
     * Runs one insert per element, in list order, and leaves GroupID for SQLite to assign. An
     * empty list writes nothing.
     */
    public void addNoticeDetailsInDB(ArrayList<NotifyInfo> NoticeCol) {
        ContentValues contentValues = null;
        for (int i = 0; i < NoticeCol.size(); i++) {
            contentValues = new ContentValues();
            NotifyInfo notifyInfo = NoticeCol.get(i);
            contentValues.put(NoticeTitle, notifyInfo.getNotifyName());
            contentValues.put(FilePath, notifyInfo.getSignedFilePath());
            mDbForWrite.insert(DATABASE_NOTICE_DETAILS_TABLE, null, contentValues);
        }
    }

    /**
     * Returns every stored notice, filling in only the title and the path, or an empty list. Any
     * error is rethrown as a plain Exception carrying only its message.
     */
    public ArrayList<NotifyInfo> getNotice() throws Exception {
        ArrayList<NotifyInfo> NoticeCol = new ArrayList<NotifyInfo>();
        try {
            String query = "select * from " + DATABASE_NOTICE_DETAILS_TABLE;
            Cursor cursor = mDbForWrite.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    NotifyInfo notifyInfo = new NotifyInfo();
                    notifyInfo.setNotifyName(cursor.getString(cursor.getColumnIndex(NoticeTitle)));
                    notifyInfo.setSignedFilePath(cursor.getString(cursor.getColumnIndex(FilePath)));
                    NoticeCol.add(notifyInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
        return NoticeCol;
    }

    /**
     * Autoincrement keys start at 1, so "GroupID > 0" matches every row added through
     * addNoticeDetailsInDB. Deleting the SQLITE_SEQUENCE entry afterwards makes the next insert
     * start again at GroupID 1.
     */
    public void truncate() {
        String query = "delete from " + DATABASE_NOTICE_DETAILS_TABLE + " where " + GroupID + " > 0";
        mDbForWrite.execSQL(query);

        query = "delete from " + "SQLITE_SEQUENCE" + "  where " + "name" + " = '" + DATABASE_NOTICE_DETAILS_TABLE + "'";
        mDbForWrite.execSQL(query);
    }
}
