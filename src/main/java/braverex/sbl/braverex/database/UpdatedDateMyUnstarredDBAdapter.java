/*
 * Stores a last-updated text value for each session date in a table separate from the other
 * adapters. getUpdatedDateDetailsDbAdapter creates one shared instance on first use, and its
 * constructor creates the table if it does not exist. Later calls reuse that instance whatever
 * Context they pass. Callers insert with addUpdatedDateDetailsInDB, read and overwrite by session
 * date with getUpdatedDate and updateUpdatedDate, and delete with truncate, all through the
 * inherited mDbForWrite handle.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.UpdatedInfo;

public class UpdatedDateMyUnstarredDBAdapter extends RDBAdapterBase {
	/**
	 * The create statement and each query in this class build on this one table name.
	 */
	private static final String DATABASE_UPDATEDDATEMYUNSTARRED_DETAILS_TABLE = "updateddatemyunstarredDetailsAdapterTable";

	public static final String ViewID = "ViewID";
	public static final String LastUpdated = "LastUpdated";
	public static final String Sessiondate = "Sessiondate";

	/**
	 * The AUTOINCREMENT key keeps a counter row in SQLITE_SEQUENCE, which truncate removes.
	 * Sessiondate has no unique constraint, so duplicate dates are possible.
	 */
	private static final String DATABASE_UPDATEDDATEMYUNSTARRED_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_UPDATEDDATEMYUNSTARRED_DETAILS_TABLE
			+ "(" + ViewID
			+ " integer primary key autoincrement," + LastUpdated
			+ " text," + Sessiondate
			+ " text);";
	
	
	private static UpdatedDateMyUnstarredDBAdapter updateddatemyunstarredDetailsAdapter;

	public UpdatedDateMyUnstarredDBAdapter(Context ctx) {
		super(ctx, true);
		createTable(DATABASE_UPDATEDDATEMYUNSTARRED_DETAILS_CREATE, true);
	}

	/**
	 * Concurrent first calls are serialized so only one adapter is built, and the Context of the
	 * call that builds it is the one used.
	 */
	public static UpdatedDateMyUnstarredDBAdapter getUpdatedDateDetailsDbAdapter(Context ctx) {
		synchronized (UpdatedDateMyUnstarredDBAdapter.class) {
			if (updateddatemyunstarredDetailsAdapter == null)
				updateddatemyunstarredDetailsAdapter = new UpdatedDateMyUnstarredDBAdapter(ctx);
		}
		return updateddatemyunstarredDetailsAdapter;
	}
	
	/**
	 * Each call adds a fresh row without looking for one with the same session date, so calling it
	 * twice for a date gives two rows that later reads and updates both touch.
	 */
	public void addUpdatedDateDetailsInDB(UpdatedInfo updatedInfo){		

		ContentValues contentValues = new ContentValues();
		contentValues.put(LastUpdated, updatedInfo.getLastUpdated());
		contentValues.put(Sessiondate, updatedInfo.getSessiondate());
		mDbForWrite.insert(DATABASE_UPDATEDDATEMYUNSTARRED_DETAILS_TABLE, null, contentValues);
	}

	/**
	 * Gives null if no row matches; otherwise a new UpdatedInfo with only LastUpdated filled in.
	 */
	public UpdatedInfo getUpdatedDate(String sessiondate) throws Exception {
		try {
			UpdatedInfo updateInfo = null;
			String query = "select * from "
					+ DATABASE_UPDATEDDATEMYUNSTARRED_DETAILS_TABLE
					+ " where " + Sessiondate + " = ?;";
			// A null sessiondate becomes the text "null" through String.valueOf and matches only
			// rows that store that text.
			Cursor cursor = mDbForWrite.rawQuery(query, new String[] { String.valueOf(sessiondate) });
			
			if (cursor.moveToFirst()) {
				updateInfo = new UpdatedInfo();
				// The loop overwrites one object on each row, so when several rows share the date,
				// the last row in cursor order decides the value returned.
				do {
					updateInfo.setLastUpdated(cursor.getString(cursor
							.getColumnIndex(LastUpdated)));
				} while (cursor.moveToNext());
			}
			
			cursor.close();
			return updateInfo;
		} catch (Exception e) {
			// Only the message survives the rethrow, so the original exception type and its cause
			// are lost to callers.
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Updates every row with the object's session date; when none exists, zero rows change and no
	 * row is created, so add must come first.
	 */
	public void updateUpdatedDate(UpdatedInfo updateInfo) throws Exception {
		try {

			// create ContentValues to add key "column"/value
			ContentValues args = new ContentValues();
			args.put(LastUpdated, updateInfo.getLastUpdated());

			// Update values of the row with the matching session date
			mDbForWrite.update(DATABASE_UPDATEDDATEMYUNSTARRED_DETAILS_TABLE, args,
					Sessiondate + " = ?",
					new String[] { updateInfo.getSessiondate() });
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}
	
	public void truncate(String sessiondate) {
		String query = "delete from " + DATABASE_UPDATEDDATEMYUNSTARRED_DETAILS_TABLE
				+ " where " + Sessiondate + " = ?";
		mDbForWrite.execSQL(query, new Object[] { String.valueOf(sessiondate) });
		// Removing the sequence record resets the counter to the current largest ViewID, so ids
		// freed at the top are reused. For example, with rows 1 to 3 and row 3 deleted above, the
		// next insert gets 3.
		query = "delete from SQLITE_SEQUENCE  where name = '"
				+ DATABASE_UPDATEDDATEMYUNSTARRED_DETAILS_TABLE + "'";
		mDbForWrite.execSQL(query);
	}

}
