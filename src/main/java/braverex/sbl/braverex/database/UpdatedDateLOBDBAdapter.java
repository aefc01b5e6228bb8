package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.UpdatedInfo;

/**
 * Keeps a LastUpdated text per Sessiondate. Inserts do not check whether that date already has a
 * row.
 */
public class UpdatedDateLOBDBAdapter extends RDBAdapterBase {
	private static UpdatedDateLOBDBAdapter updateddatelobDetailsAdapter;

	// Database table
	private static final String DATABASE_UPDATEDDATELOB_DETAILS_TABLE = "updateddatelobDetailsAdapterTable";

	// Database creation sql statement
	private static final String DATABASE_UPDATEDDATELOB_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_UPDATEDDATELOB_DETAILS_TABLE + "(ViewID integer primary key autoincrement,LastUpdated text,Sessiondate text);";

	/* Constant for updateddate */
	public static final String ViewID = "ViewID";
	public static final String LastUpdated = "LastUpdated", Sessiondate = "Sessiondate";

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public UpdatedDateLOBDBAdapter(Context context) {
		super(context, true);
		// Because of "if not exists", rebuilding the adapter keeps existing rows.
		createTable(DATABASE_UPDATEDDATELOB_DETAILS_CREATE, true);
		
	}

	/**
	 * This method is use to get getUpdatedDateDetailsDbAdapter. It will create
	 * instance of UpdatedDateLOBDBAdapter if not already created.
	 * 
	 * @param context
	 *            will generated from context of caller.
	 * @return UpdatedDateLOBDBAdapter instance
	 */
	public static UpdatedDateLOBDBAdapter getUpdatedDateDetailsDbAdapter(Context context) {
		// Only the first call creates the adapter, and later contexts are ignored.
		synchronized (UpdatedDateLOBDBAdapter.class) {
			if (updateddatelobDetailsAdapter == null) {
				updateddatelobDetailsAdapter = new UpdatedDateLOBDBAdapter(context);
			}
		}

		return updateddatelobDetailsAdapter;
	}

	/**
	 * add the updateddate record in database
	 * 
	 * @param updatedDateInfo
	 */
	public void addUpdatedDateDetailsInDB(UpdatedInfo updatedDateInfo) {
		ContentValues initialValues = new ContentValues();

		initialValues.put(LastUpdated, updatedDateInfo.getLastUpdated());
		initialValues.put(Sessiondate, updatedDateInfo.getSessiondate());

		mDbForWrite.insert(DATABASE_UPDATEDDATELOB_DETAILS_TABLE, null, initialValues);
	}

	/**
	 * get the last update details from database
	 * 
	 * @throws Exception
	 */
	public UpdatedInfo getUpdatedDate(String sessiondate) throws Exception {

		UpdatedInfo updateInfo = null;
		try {

			String mRowQuery = "select * from updateddatelobDetailsAdapterTable where Sessiondate = ?;";
			// A null sessiondate becomes the text "null", which does not match rows whose
			// Sessiondate is NULL.
			Cursor mRowCursor = mDbForWrite.rawQuery(mRowQuery, new String[] { String.valueOf(sessiondate) });

			if (mRowCursor.moveToFirst()) {
				updateInfo = new UpdatedInfo();
				// With several rows for one date, the row read last wins. No row returns null.
				do {
					updateInfo.setLastUpdated(mRowCursor.getString(mRowCursor.getColumnIndex(LastUpdated)));
					
				} while (mRowCursor.moveToNext());
			}
			mRowCursor.close();

			return updateInfo;

		} catch (Exception ex) {
			// Only the message is kept; the original type and stack trace are dropped.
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
			contentValues.put(LastUpdated,  Info.getLastUpdated());
			// Only rows already holding this Sessiondate change; a new date is not inserted. A
			// null date fails the bind.
			mDbForWrite.update(DATABASE_UPDATEDDATELOB_DETAILS_TABLE, contentValues, "Sessiondate = ?", new String[] { Info.getSessiondate() });
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}

	}

	/**
	 * This method truncate table data
	 * 
	 * @param sessiondate
	 */
	public void truncate(String sessiondate) {
		String sql = "delete from updateddatelobDetailsAdapterTable where Sessiondate = ?";
		// Deletes every row for the date, not a single ViewID.
		mDbForWrite.execSQL(sql, new Object[] { String.valueOf(sessiondate) });

		// Dropping the sequence entry makes the next ViewID follow the largest one left, or 1 once
		// the table is empty.
		sql = "delete from SQLITE_SEQUENCE  where name = 'updateddatelobDetailsAdapterTable'";
		mDbForWrite.execSQL(sql);

	}
}
