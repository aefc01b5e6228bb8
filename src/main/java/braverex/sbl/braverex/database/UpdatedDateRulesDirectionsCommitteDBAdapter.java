/*
 * Keeps last-updated text values in a two-column table with no session date, addressed only by an
 * autoincrement ViewID. One instance is built lazily by getUpdatedDateDetailsDbAdapter, and its
 * constructor creates the table if needed. addUpdatedDateRulesDirecCommittDetailsInDB appends rows
 * and getUpdatedDate reads the whole table. updateUpdatedDate and truncate target one row through
 * a ViewID given as text.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.UpdatedInfo;

public class UpdatedDateRulesDirectionsCommitteDBAdapter extends RDBAdapterBase {
	private static final String DATABASE_UPDATEDDATERULESDIRECTIONSCOMMITTEE_DETAILS_TABLE = "updateddateRulesDirecCommitDetailsAdapterTable";

	public static final String ViewID = "ViewID";
	public static final String LastUpdated = "LastUpdated";

	/**
	 * There is no Sessiondate column here, so reads cover the whole table rather than one date.
	 */
	private static final String DATABASE_UPDATEDDATERULESDIRECTIONSCOMMITTEE_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_UPDATEDDATERULESDIRECTIONSCOMMITTEE_DETAILS_TABLE
			+ "(" + ViewID
			+ " integer primary key autoincrement," + LastUpdated
			+ " text);";
	
	
	private static UpdatedDateRulesDirectionsCommitteDBAdapter updateddateRulesDirecCommitDetailsAdapter;

	public UpdatedDateRulesDirectionsCommitteDBAdapter(Context ctx) {
		super(ctx, true);
		createTable(DATABASE_UPDATEDDATERULESDIRECTIONSCOMMITTEE_DETAILS_CREATE, true);
	}

	/**
	 * The first call's Context is used to build the shared adapter; the lock stops two first calls
	 * from each building one.
	 */
	public static UpdatedDateRulesDirectionsCommitteDBAdapter getUpdatedDateDetailsDbAdapter(Context ctx) {
		synchronized (UpdatedDateRulesDirectionsCommitteDBAdapter.class) {
			if (updateddateRulesDirecCommitDetailsAdapter == null)
				updateddateRulesDirecCommitDetailsAdapter = new UpdatedDateRulesDirectionsCommitteDBAdapter(ctx);
		}
		return updateddateRulesDirecCommitDetailsAdapter;
	}
	
	/**
	 * Appends a row on every call, so repeated calls grow the table instead of replacing the
	 * stored value.
	 */
	public void addUpdatedDateRulesDirecCommittDetailsInDB(UpdatedInfo updatedInfo){		

		ContentValues contentValues = new ContentValues();
		contentValues.put(LastUpdated, updatedInfo.getLastUpdated());
		mDbForWrite.insert(DATABASE_UPDATEDDATERULESDIRECTIONSCOMMITTEE_DETAILS_TABLE, null, contentValues);
	}

	/**
	 * Reads every row with no filter and returns null when the table is empty.
	 */
	public UpdatedInfo getUpdatedDate() throws Exception {
		try {
			UpdatedInfo updateInfo = null;
			String query = "select * from "
					+ DATABASE_UPDATEDDATERULESDIRECTIONSCOMMITTEE_DETAILS_TABLE
					+ ";";
			Cursor cursor = mDbForWrite.rawQuery(query, null);
			
			if (cursor.moveToFirst()) {
				updateInfo = new UpdatedInfo();
				// With several rows, each one overwrites the field, so the value from the last row
				// in cursor order is returned.
				do {
					updateInfo.setLastUpdated(cursor.getString(cursor
							.getColumnIndex(LastUpdated)));
				} while (cursor.moveToNext());
			}
			
			cursor.close();
			return updateInfo;
		} catch (Exception e) {
			// Rethrows with the message only, dropping the original type and cause.
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * SQLite applies the key column's integer affinity to the text argument, so a viewid of "1"
	 * matches the row with ViewID 1. An id with no row changes nothing.
	 */
	public void updateUpdatedDate(UpdatedInfo updateInfo, String viewid) throws Exception {
		try {

			// create ContentValues to add key "column"/value
			ContentValues args = new ContentValues();
			args.put(LastUpdated, updateInfo.getLastUpdated());

			// Update updatedvalues where rowId=viewid
			mDbForWrite.update(DATABASE_UPDATEDDATERULESDIRECTIONSCOMMITTEE_DETAILS_TABLE, args,
					ViewID + " = ?",
					new String[] { viewid });
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}
	
	/**
	 * Removes only the row with this ViewID, then clears the table's sequence record. For example,
	 * with rows 1 and 2 and truncate("2"), the next insert receives id 2 again.
	 */
	public void truncate(String viewid) {
		String query = "delete from " + DATABASE_UPDATEDDATERULESDIRECTIONSCOMMITTEE_DETAILS_TABLE
				+ " where " + ViewID + " = ?";
		// A null viewid becomes the text "null", which cannot convert to an integer and so matches
		// no row.
		mDbForWrite.execSQL(query, new Object[] { String.valueOf(viewid) });
		query = "delete from SQLITE_SEQUENCE  where name = '"
				+ DATABASE_UPDATEDDATERULESDIRECTIONSCOMMITTEE_DETAILS_TABLE + "'";
		mDbForWrite.execSQL(query);
	}

}
