package braverex.sbl.braverex.abstrct;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import braverex.sbl.braverex.AppConst;

/**
 * Base of every database adapter: all of them share the app's one SQLite database
 * (AppConst.DATABASE_NAME), opened once per application (so once per process) and kept open. Each adapter creates its own
 * table in its constructor; the tables are all "create table if not exists", so nothing is dropped.
 */
public abstract class RDBAdapterBase {

    private static SQLiteOpenHelper dbHelper;
    private static Context dbContext;

    protected SQLiteDatabase mDbForWrite;

    /**
     * @param forWrite true opens the shared database writable, false readable.
     */
    public RDBAdapterBase(Context ctx, boolean forWrite) {
        SQLiteOpenHelper helper = getHelper(ctx);
        mDbForWrite = forWrite ? helper.getWritableDatabase() : helper.getReadableDatabase();
    }

    private static synchronized SQLiteOpenHelper getHelper(Context ctx) {
        if (dbHelper == null || dbContext != ctx.getApplicationContext()) {
            if (dbHelper != null) dbHelper.close();
            dbContext = ctx.getApplicationContext();
            dbHelper = new SQLiteOpenHelper(dbContext, AppConst.DATABASE_NAME, null, AppConst.DATABASE_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // the adapters create their own tables
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return dbHelper;
    }

    /**
     * Runs a table's create statement; with now false it does nothing.
     */
    protected void createTable(String createSql, boolean now) {
        if (now) {
            mDbForWrite.execSQL(createSql);
        }
    }
}
