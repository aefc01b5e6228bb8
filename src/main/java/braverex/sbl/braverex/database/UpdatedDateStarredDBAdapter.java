/*
 * Maps each session date to a last-updated text value in one SQLite table through a lazily
 * created, shared adapter. getUpdatedDateDetailsDbAdapter constructs it once, and its constructor
 * creates the table if absent; the Context of later calls is not used. Rows are added by
 * addUpdatedDateDetailsInDB, looked up and overwritten by session date with getUpdatedDate and
 * updateUpdatedDate, and removed with truncate.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.UpdatedInfo;

public class UpdatedDateStarredDBAdapter extends RDBAdapterBase {
	private static final String DATABASE_UPDATEDDATE_DETAILS_TABLE = "updateddateDetailsAdapterTable";

	public static final String ViewID = "ViewID";
	public static final String LastUpdated = "LastUpdated";
	public static final String Sessiondate = "Sessiondate";

	/**
	 * Sessiondate is not unique, so duplicate dates can coexist, and the AUTOINCREMENT key keeps a
	 * counter in SQLITE_SEQUENCE.
	 */
	private static final String DATABASE_UPDATEDDATE_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_UPDATEDDATE_DETAILS_TABLE
			+ "(" + ViewID
			+ " integer primary key autoincrement," + LastUpdated
			+ " text," + Sessiondate
			+ " text);";
	
	
	private static UpdatedDateStarredDBAdapter updateddateDetailsAdapter;

	public UpdatedDateStarredDBAdapter(Context ctx) {
		super(ctx, true);
		createTable(DATABASE_UPDATEDDATE_DETAILS_CREATE, true);
	}

	/**
	 * The lock keeps concurrent first calls from building two adapters; the first builder's
	 * Context is the one kept.
	 */
	public static UpdatedDateStarredDBAdapter getUpdatedDateDetailsDbAdapter(Context ctx) {
		synchronized (UpdatedDateStarredDBAdapter.class) {
			if (updateddateDetailsAdapter == null)
				updateddateDetailsAdapter = new UpdatedDateStarredDBAdapter(ctx);
		}
		return updateddateDetailsAdapter;
	}
	
	/**
	 * No duplicate check is made, so a second call for the same date adds another row rather than
	 * replacing the first.
	 */
	public void addUpdatedDateDetailsInDB(UpdatedInfo updatedInfo){		

		ContentValues contentValues = new ContentValues();
		contentValues.put(LastUpdated, updatedInfo.getLastUpdated());
		contentValues.put(Sessiondate, updatedInfo.getSessiondate());
		mDbForWrite.insert(DATABASE_UPDATEDDATE_DETAILS_TABLE, null, contentValues);
	}

	/**
	 * Returns null when no row has this date, or an UpdatedInfo whose only field set is
	 * LastUpdated.
	 */
	public UpdatedInfo getUpdatedDate(String sessiondate) throws Exception {
		try {
			UpdatedInfo updateInfo = null;
			String query = "select * from "
					+ DATABASE_UPDATEDDATE_DETAILS_TABLE
					+ " where " + Sessiondate + " = ?;";
			// String.valueOf maps a null argument to the text "null", which matches only rows
			// storing that literal.
			Cursor cursor = mDbForWrite.rawQuery(query, new String[] { String.valueOf(sessiondate) });
			
			if (cursor.moveToFirst()) {
				updateInfo = new UpdatedInfo();
				// Each matching row overwrites the same field, so for rows "A" then "B" in cursor
				// order the result is "B".
				do {
					updateInfo.setLastUpdated(cursor.getString(cursor
							.getColumnIndex(LastUpdated)));
				} while (cursor.moveToNext());
			}
			
			cursor.close();
			return updateInfo;
		} catch (Exception e) {
			// The rethrown Exception carries the message only, not the original type or cause.
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Every row with the object's session date gets the new LastUpdated; when none exists, nothing
	 * is inserted.
	 */
	public void updateUpdatedDate(UpdatedInfo updateInfo) throws Exception {
		try {

			// create ContentValues to add key "column"/value
			ContentValues args = new ContentValues();
			args.put(LastUpdated, updateInfo.getLastUpdated());

			// Update values of the row with the matching session date
			mDbForWrite.update(DATABASE_UPDATEDDATE_DETAILS_TABLE, args,
					Sessiondate + " = ?",
					new String[] { updateInfo.getSessiondate() });
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}
	
	public void truncate(String sessiondate) {
		String query = "delete from " + DATABASE_UPDATEDDATE_DETAILS_TABLE
				+ " where " + Sessiondate + " = ?";
		mDbForWrite.execSQL(query, new Object[] { String.valueOf(sessiondate) });
		// Clearing the sequence record makes the next ViewID the largest remaining id plus one, so
		// with rows 1 to 4 where 4 was just deleted, the next insert gets 4.
		query = "delete from SQLITE_SEQUENCE  where name = '"
				+ DATABASE_UPDATEDDATE_DETAILS_TABLE + "'";
		mDbForWrite.execSQL(query);
	}

}
