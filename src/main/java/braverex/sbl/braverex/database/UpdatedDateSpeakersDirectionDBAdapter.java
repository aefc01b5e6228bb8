/*
 * Holds last-updated text values in a table keyed only by an autoincrement ViewID, with no session
 * date column. A single adapter is created lazily by getUpdatedDateDetailsDbAdapter, and its
 * constructor creates the table if absent. Rows are appended by
 * addUpdatedDateRulesDirecDetailsInDB, read as a whole by getUpdatedDate, and changed or deleted
 * one at a time by ViewID, all through mDbForWrite.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.UpdatedInfo;

public class UpdatedDateSpeakersDirectionDBAdapter extends RDBAdapterBase {
	private static final String DATABASE_UPDATEDDATESPEAKERSDIRECTIONS_DETAILS_TABLE = "updateddateSpeakersDirecDetailsAdapterTable";

	public static final String ViewID = "ViewID";
	public static final String LastUpdated = "LastUpdated";

	/**
	 * The AUTOINCREMENT key makes SQLite keep a counter row for this table in SQLITE_SEQUENCE,
	 * which truncate deletes.
	 */
	private static final String DATABASE_UPDATEDDATESPEAKERSDIRECTIONS_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_UPDATEDDATESPEAKERSDIRECTIONS_DETAILS_TABLE
			+ "(" + ViewID
			+ " integer primary key autoincrement," + LastUpdated
			+ " text);";
	
	
	private static UpdatedDateSpeakersDirectionDBAdapter updateddateSpeakersDirecDetailsAdapter;

	public UpdatedDateSpeakersDirectionDBAdapter(Context ctx) {
		super(ctx, true);
		createTable(DATABASE_UPDATEDDATESPEAKERSDIRECTIONS_DETAILS_CREATE, true);
	}

	/**
	 * Only the call that finds the field empty uses its Context; each later call receives the same
	 * adapter.
	 */
	public static UpdatedDateSpeakersDirectionDBAdapter getUpdatedDateDetailsDbAdapter(Context ctx) {
		synchronized (UpdatedDateSpeakersDirectionDBAdapter.class) {
			if (updateddateSpeakersDirecDetailsAdapter == null)
				updateddateSpeakersDirecDetailsAdapter = new UpdatedDateSpeakersDirectionDBAdapter(ctx);
		}
		return updateddateSpeakersDirecDetailsAdapter;
	}
	
	/**
	 * Inserts a new row each time, even when the table already holds one.
	 */
	public void addUpdatedDateRulesDirecDetailsInDB(UpdatedInfo updatedInfo){		

		ContentValues contentValues = new ContentValues();
		contentValues.put(LastUpdated, updatedInfo.getLastUpdated());
		mDbForWrite.insert(DATABASE_UPDATEDDATESPEAKERSDIRECTIONS_DETAILS_TABLE, null, contentValues);
	}

	/**
	 * Returns null for an empty table; otherwise it holds LastUpdated from the last row the cursor
	 * visits, since each row overwrites the previous value.
	 */
	public UpdatedInfo getUpdatedDate() throws Exception {
		try {
			UpdatedInfo updateInfo = null;
			String query = "select * from "
					+ DATABASE_UPDATEDDATESPEAKERSDIRECTIONS_DETAILS_TABLE
					+ ";";
			Cursor cursor = mDbForWrite.rawQuery(query, null);
			
			if (cursor.moveToFirst()) {
				updateInfo = new UpdatedInfo();
				do {
					updateInfo.setLastUpdated(cursor.getString(cursor
							.getColumnIndex(LastUpdated)));
				} while (cursor.moveToNext());
			}
			
			cursor.close();
			return updateInfo;
		} catch (Exception e) {
			// The new Exception keeps only the message text of the failure.
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * The text viewid is matched against the integer key through SQLite's column affinity, so "2"
	 * finds row 2. An id with no row leaves the table unchanged.
	 */
	public void updateUpdatedDate(UpdatedInfo updateInfo, String viewid) throws Exception {
		try {

			// create ContentValues to add key "column"/value
			ContentValues args = new ContentValues();
			args.put(LastUpdated, updateInfo.getLastUpdated());

			// Update updatedvalues where rowId=viewid
			mDbForWrite.update(DATABASE_UPDATEDDATESPEAKERSDIRECTIONS_DETAILS_TABLE, args,
					ViewID + " = ?",
					new String[] { viewid });
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}
	
	/**
	 * Deletes one row by ViewID, then removes the counter record so the next id becomes the
	 * largest remaining ViewID plus one. For example, deleting 3 from rows 1 to 3 makes the next
	 * insert get 3.
	 */
	public void truncate(String viewid) {
		String query = "delete from " + DATABASE_UPDATEDDATESPEAKERSDIRECTIONS_DETAILS_TABLE
				+ " where " + ViewID + " = ?";
		// A null viewid is turned into the text "null" and matches no integer key.
		mDbForWrite.execSQL(query, new Object[] { String.valueOf(viewid) });
		query = "delete from SQLITE_SEQUENCE  where name = '"
				+ DATABASE_UPDATEDDATESPEAKERSDIRECTIONS_DETAILS_TABLE + "'";
		mDbForWrite.execSQL(query);
	}

}
