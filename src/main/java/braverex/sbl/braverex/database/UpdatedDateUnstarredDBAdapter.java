/*
 * Records a last-updated text value for each session date in a dedicated SQLite table behind one
 * shared adapter. getUpdatedDateDetailsDbAdapter builds the adapter on first use, and its
 * constructor creates the table if it is missing. Later calls get that same object regardless of
 * the Context they pass. Callers add rows with addUpdatedDateDetailsInDB, read and overwrite them
 * by session date with getUpdatedDate and updateUpdatedDate, and delete them with truncate, all
 * via mDbForWrite.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.UpdatedInfo;

public class UpdatedDateUnstarredDBAdapter extends RDBAdapterBase {
	/**
	 * The create statement and all queries in this class use this table name.
	 */
	private static final String DATABASE_UPDATEDDATEUNSTARRED_DETAILS_TABLE = "updateddateunstarredDetailsAdapterTable";

	public static final String ViewID = "ViewID";
	public static final String LastUpdated = "LastUpdated";
	public static final String Sessiondate = "Sessiondate";

	/**
	 * ViewID is AUTOINCREMENT, so SQLite keeps its highest issued id in SQLITE_SEQUENCE, which
	 * truncate removes. Sessiondate allows repeats.
	 */
	private static final String DATABASE_UPDATEDDATEUNSTARRED_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_UPDATEDDATEUNSTARRED_DETAILS_TABLE
			+ "(" + ViewID
			+ " integer primary key autoincrement," + LastUpdated
			+ " text," + Sessiondate
			+ " text);";
	
	
	private static UpdatedDateUnstarredDBAdapter updateddateunstarredDetailsAdapter;

	public UpdatedDateUnstarredDBAdapter(Context ctx) {
		super(ctx, true);
		createTable(DATABASE_UPDATEDDATEUNSTARRED_DETAILS_CREATE, true);
	}

	/**
	 * Only the first call's Context reaches the constructor, and the lock ensures just one
	 * instance is built.
	 */
	public static UpdatedDateUnstarredDBAdapter getUpdatedDateDetailsDbAdapter(Context ctx) {
		synchronized (UpdatedDateUnstarredDBAdapter.class) {
			if (updateddateunstarredDetailsAdapter == null)
				updateddateunstarredDetailsAdapter = new UpdatedDateUnstarredDBAdapter(ctx);
		}
		return updateddateunstarredDetailsAdapter;
	}
	
	/**
	 * Adds a row on every call without checking for an existing row with the same date, so
	 * repeated calls produce duplicates.
	 */
	public void addUpdatedDateDetailsInDB(UpdatedInfo updatedInfo){		

		ContentValues contentValues = new ContentValues();
		contentValues.put(LastUpdated, updatedInfo.getLastUpdated());
		contentValues.put(Sessiondate, updatedInfo.getSessiondate());
		mDbForWrite.insert(DATABASE_UPDATEDDATEUNSTARRED_DETAILS_TABLE, null, contentValues);
	}

	/**
	 * Null when no row has the date; otherwise a fresh UpdatedInfo carrying only LastUpdated.
	 */
	public UpdatedInfo getUpdatedDate(String sessiondate) throws Exception {
		try {
			UpdatedInfo updateInfo = null;
			String query = "select * from "
					+ DATABASE_UPDATEDDATEUNSTARRED_DETAILS_TABLE
					+ " where " + Sessiondate + " = ?;";
			// Passing null yields the text "null" here, which matches only rows that literally
			// store that text.
			Cursor cursor = mDbForWrite.rawQuery(query, new String[] { String.valueOf(sessiondate) });
			
			if (cursor.moveToFirst()) {
				updateInfo = new UpdatedInfo();
				do {
					// Rows are read in cursor order and each one replaces the field, so the last
					// matching row's value is returned.
					updateInfo.setLastUpdated(cursor.getString(cursor
							.getColumnIndex(LastUpdated)));
				} while (cursor.moveToNext());
			}
			
			cursor.close();
			return updateInfo;
		} catch (Exception e) {
			// The original exception is replaced by one holding just its message.
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Overwrites LastUpdated on all rows with the object's session date and creates none, so a
	 * missing date stays missing.
	 */
	public void updateUpdatedDate(UpdatedInfo updateInfo) throws Exception {
		try {

			// create ContentValues to add key "column"/value
			ContentValues args = new ContentValues();
			args.put(LastUpdated, updateInfo.getLastUpdated());

			// Update values of the row with the matching session date
			mDbForWrite.update(DATABASE_UPDATEDDATEUNSTARRED_DETAILS_TABLE, args,
					Sessiondate + " = ?",
					new String[] { updateInfo.getSessiondate() });
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}
	
	public void truncate(String sessiondate) {
		String query = "delete from " + DATABASE_UPDATEDDATEUNSTARRED_DETAILS_TABLE
				+ " where " + Sessiondate + " = ?";
		mDbForWrite.execSQL(query, new Object[] { String.valueOf(sessiondate) });
		// Dropping the sequence record makes SQLite restart numbering at the largest remaining
		// ViewID plus one. For example, if rows 1 and 2 remain after the delete, the next insert
		// gets 3 no matter how high the ids had gone.
		query = "delete from SQLITE_SEQUENCE  where name = '"
				+ DATABASE_UPDATEDDATEUNSTARRED_DETAILS_TABLE + "'";
		mDbForWrite.execSQL(query);
	}

}
