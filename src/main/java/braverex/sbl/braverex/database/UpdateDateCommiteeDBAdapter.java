/*
 * Keeps one last-updated timestamp per assembly and session pair in a SQLite table, shared through
 * one lazily created adapter. The constructor creates the table if it is missing, and the base
 * class provides the writable database handle. Rows are added with the insert method, read back by
 * assembly and session, rewritten in place by the update method, and removed by ViewID through
 * truncate. Because update never inserts, a pair must be added before it can be updated.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.UpdatedInfo;

public class UpdateDateCommiteeDBAdapter extends RDBAdapterBase {
	/**
	 * The one shared instance; it stays null until the first call to the getter.
	 */
	private static UpdateDateCommiteeDBAdapter updateddateCOMMITTEEDetailsAdapter;

	// Database table
	private static final String DATABASE_UPDATEDDATECOMMITTEE_DETAILS_TABLE = "updateddateCommitteeDetailsAdapterTable";

	// Database creation sql statement
	private static final String DATABASE_UPDATEDDATECOMMITTEE_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_UPDATEDDATECOMMITTEE_DETAILS_TABLE
			+ "(ViewID integer primary key autoincrement,LastUpdated text,AssemblyID text,SessionID text);";

	/* Constant for updateddate */
	public static final String ViewID = "ViewID";
	public static final String LastUpdated = "LastUpdated", AssemblyID = "AssemblyID", SessionID = "SessionID";

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public UpdateDateCommiteeDBAdapter(Context context) {
		super(context, true);
		createTable(DATABASE_UPDATEDDATECOMMITTEE_DETAILS_CREATE, true);
	}

	/**
	 * This method is use to get getUpdatedDateDetailsDbAdapter. It will create
	 * instance of UpdateDateCommiteeDBAdapter if not already created.
	 * 
	 * @param context
	 *            will generated from context of caller.
	 * @return UpdateDateCommiteeDBAdapter instance
	 */
	public static UpdateDateCommiteeDBAdapter getUpdatedDateDetailsDbAdapter(Context context) {
		// The class lock makes the null check and the construction one step, so two threads cannot
		// each build an adapter.
		synchronized (UpdateDateCommiteeDBAdapter.class) {
			if (updateddateCOMMITTEEDetailsAdapter == null) {
				updateddateCOMMITTEEDetailsAdapter = new UpdateDateCommiteeDBAdapter(context);
			}
		}

		return updateddateCOMMITTEEDetailsAdapter;
	}

	/**
	 * add the updateddate record in database
	 * 
	 * @param updatedDateInfo
	 */
	public void addUpdatedDateCommiteeDetailsInDB(UpdatedInfo updatedDateInfo) {
		ContentValues initialValues = new ContentValues();

		initialValues.put(LastUpdated, updatedDateInfo.getLastUpdated());
		initialValues.put(AssemblyID, updatedDateInfo.getAssemblyID());
		initialValues.put(SessionID, updatedDateInfo.getSessionID());

		// Nothing checks for an existing row with the same pair, so calling this twice leaves
		// duplicate rows.
		mDbForWrite.insert(DATABASE_UPDATEDDATECOMMITTEE_DETAILS_TABLE, null, initialValues);
	}

	/**
	 * get the last update details from database
	 * 
	 * @throws Exception
	 */
	public UpdatedInfo getUpdatedDate(String assemblyid, String sessionid) throws Exception {

		UpdatedInfo updateInfo = null;
		try {

			String mRowQuery = "select * from updateddateCommitteeDetailsAdapterTable where  AssemblyID = ? and SessionID = ?";
			// String.valueOf turns a null id into the text "null", so such a lookup matches only
			// rows that stored that literal text.
			Cursor mRowCursor = mDbForWrite.rawQuery(mRowQuery, new String[] { String.valueOf(assemblyid),
					String.valueOf(sessionid) });

			if (mRowCursor.moveToFirst()) {
				updateInfo = new UpdatedInfo();
				// Each row overwrites the previous value, so the result holds the LastUpdated of
				// the last matching row. Only LastUpdated is filled in, and null is returned when
				// no row matches.
				do {
					updateInfo.setLastUpdated(mRowCursor.getString(mRowCursor.getColumnIndex(LastUpdated)));

				} while (mRowCursor.moveToNext());
			}
			mRowCursor.close();

			return updateInfo;

		} catch (Exception ex) {
			// The caller receives a plain Exception that carries only the original message.
			throw new Exception(ex.getMessage());
		}
	}

	/**
	 * This method is use to update the updateddate record in database
	 * 
	 * @param Info
	 * @throws Exception 
	 */
	public void updateUpdatedDate(UpdatedInfo Info) throws Exception {
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(LastUpdated, Info.getLastUpdated());
			// If the pair was never added, this changes zero rows and reports nothing.
			mDbForWrite.update(DATABASE_UPDATEDDATECOMMITTEE_DETAILS_TABLE, contentValues, "AssemblyID = ? and SessionID = ?", new String[] {
					Info.getAssemblyID(), Info.getSessionID() });
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}

	}

	public void truncate(String viewID) {

		String sql = "delete from updateddateCommitteeDetailsAdapterTable where ViewID = ?";
		mDbForWrite.execSQL(sql, new Object[] { String.valueOf(viewID) });

		// Dropping the table's sequence entry makes SQLite number the next ViewID from the highest
		// remaining id, or from 1 when the table is empty.
		sql = "delete from SQLITE_SEQUENCE  where name = 'updateddateCommitteeDetailsAdapterTable'";
		mDbForWrite.execSQL(sql);

	}
}
