/*
 * Stores a last-updated text value for each session date in its own SQLite table, using one
 * adapter instance held in a static field. getUpdatedDateDetailsDbAdapter builds that instance on
 * first use, and its constructor creates the table if it is missing; later calls return the same
 * instance and ignore the Context they pass. addUpdatedDateDetailsInDB writes rows, getUpdatedDate
 * reads them by session date, updateUpdatedDate overwrites them by session date, and truncate
 * removes them. All four go through the base class's mDbForWrite handle.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.UpdatedInfo;

public class UpdatedDateMyStarredDBAdapter extends RDBAdapterBase {
	/**
	 * The create statement and every query below use this name, so changing it points all of them
	 * at a new, empty table.
	 */
	private static final String DATABASE_UPDATEDDATEMYSTARRED_DETAILS_TABLE = "updateddatemystarredDetailsAdapterTable";

	public static final String ViewID = "ViewID";
	public static final String LastUpdated = "LastUpdated";
	public static final String Sessiondate = "Sessiondate";

	/**
	 * ViewID is an AUTOINCREMENT key, so SQLite records the highest id issued in SQLITE_SEQUENCE,
	 * and truncate clears that record. Nothing makes Sessiondate unique, so one date can own
	 * several rows.
	 */
	private static final String DATABASE_UPDATEDDATEMYSTARRED_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_UPDATEDDATEMYSTARRED_DETAILS_TABLE
			+ "(" + ViewID
			+ " integer primary key autoincrement," + LastUpdated
			+ " text," + Sessiondate
			+ " text);";
	
	
	private static UpdatedDateMyStarredDBAdapter updateddatemystarredDetailsAdapter;

	public UpdatedDateMyStarredDBAdapter(Context ctx) {
		super(ctx, true);
		createTable(DATABASE_UPDATEDDATEMYSTARRED_DETAILS_CREATE, true);
	}

	/**
	 * The lock only makes concurrent first calls build a single instance; the Context of whichever
	 * call builds it is the one passed to the base class.
	 */
	public static UpdatedDateMyStarredDBAdapter getUpdatedDateDetailsDbAdapter(Context ctx) {
		synchronized (UpdatedDateMyStarredDBAdapter.class) {
			if (updateddatemystarredDetailsAdapter == null)
				updateddatemystarredDetailsAdapter = new UpdatedDateMyStarredDBAdapter(ctx);
		}
		return updateddatemystarredDetailsAdapter;
	}
	
	/**
	 * Inserts a new row on every call and never checks for an existing one, so adding the same
	 * session date twice leaves two rows; use updateUpdatedDate once a row exists.
	 */
	public void addUpdatedDateDetailsInDB(UpdatedInfo updatedInfo){		

		ContentValues contentValues = new ContentValues();
		contentValues.put(LastUpdated, updatedInfo.getLastUpdated());
		contentValues.put(Sessiondate, updatedInfo.getSessiondate());
		mDbForWrite.insert(DATABASE_UPDATEDDATEMYSTARRED_DETAILS_TABLE, null, contentValues);
	}

	/**
	 * Returns null when no row has this session date; otherwise only LastUpdated is set on the
	 * result, and its session date stays unset.
	 */
	public UpdatedInfo getUpdatedDate(String sessiondate) throws Exception {
		try {
			UpdatedInfo updateInfo = null;
			String query = "select * from "
					+ DATABASE_UPDATEDDATEMYSTARRED_DETAILS_TABLE
					+ " where " + Sessiondate + " = ?;";
			// String.valueOf turns a null argument into the text "null", so it matches only rows
			// that store that literal text.
			Cursor cursor = mDbForWrite.rawQuery(query, new String[] { String.valueOf(sessiondate) });
			
			if (cursor.moveToFirst()) {
				updateInfo = new UpdatedInfo();
				// Every matching row overwrites the same field: if one date has rows holding "A"
				// then "B" in cursor order, the result carries "B".
				do {
					updateInfo.setLastUpdated(cursor.getString(cursor
							.getColumnIndex(LastUpdated)));
				} while (cursor.moveToNext());
			}
			
			cursor.close();
			return updateInfo;
		} catch (Exception e) {
			// Rethrows as a plain Exception with only the message, so callers cannot catch by the
			// original exception type.
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Sets LastUpdated on every row that shares the object's session date and inserts nothing, so
	 * a date with no row is still absent after this call.
	 */
	public void updateUpdatedDate(UpdatedInfo updateInfo) throws Exception {
		try {

			// create ContentValues to add key "column"/value
			ContentValues args = new ContentValues();
			args.put(LastUpdated, updateInfo.getLastUpdated());

			// Update values of the row with the matching session date
			mDbForWrite.update(DATABASE_UPDATEDDATEMYSTARRED_DETAILS_TABLE, args,
					Sessiondate + " = ?",
					new String[] { updateInfo.getSessiondate() });
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}
	
	public void truncate(String sessiondate) {
		String query = "delete from " + DATABASE_UPDATEDDATEMYSTARRED_DETAILS_TABLE
				+ " where " + Sessiondate + " = ?";
		mDbForWrite.execSQL(query, new Object[] { String.valueOf(sessiondate) });
		// Clearing the sequence record makes the next id the largest remaining ViewID plus one.
		// For example, if ViewIDs 1 to 5 exist and 4 and 5 hold this date, the next insert gets 4;
		// without this delete it would get 6.
		query = "delete from SQLITE_SEQUENCE  where name = '"
				+ DATABASE_UPDATEDDATEMYSTARRED_DETAILS_TABLE + "'";
		mDbForWrite.execSQL(query);
	}

}
