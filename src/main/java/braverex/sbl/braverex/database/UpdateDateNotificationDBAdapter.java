package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.UpdatedInfo;

/**
 * Holds LastUpdated texts with no key other than ViewID. Every insert adds another row.
 */
public class UpdateDateNotificationDBAdapter extends RDBAdapterBase {
	private static UpdateDateNotificationDBAdapter updateddateNotificationDetailsAdapter;

	// Database table
	private static final String DATABASE_UPDATEDDATENOTIFICATION_DETAILS_TABLE = "updateddateNotificationDetailsAdapterTable";

	// Database creation sql statement
	private static final String DATABASE_UPDATEDDATENOTIFICATION_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_UPDATEDDATENOTIFICATION_DETAILS_TABLE
			+ "(ViewID integer primary key autoincrement,LastUpdated text);";

	/* Constant for updateddate */
	public static final String ViewID = "ViewID";
	public static final String LastUpdated = "LastUpdated";

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public UpdateDateNotificationDBAdapter(Context context) {
		super(context, true);
		// Because of "if not exists", building the adapter again keeps the existing table and
		// rows.
		createTable(DATABASE_UPDATEDDATENOTIFICATION_DETAILS_CREATE, true);
	}

	/**
	 * This method is use to get getUpdatedDateDetailsDbAdapter. It will create
	 * instance of UpdateDateNotificationDBAdapter if not already created.
	 * 
	 * @param context
	 *            will generated from context of caller.
	 * @return UpdateDateNotificationDBAdapter instance
	 */
	public static UpdateDateNotificationDBAdapter getUpdatedDateDetailsDbAdapter(Context context) {
		// Only the first call creates the adapter, and later contexts are ignored.
		synchronized (UpdateDateNotificationDBAdapter.class) {
			if (updateddateNotificationDetailsAdapter == null) {
				updateddateNotificationDetailsAdapter = new UpdateDateNotificationDBAdapter(context);
			}
		}

		return updateddateNotificationDetailsAdapter;
	}

	/**
	 * add the updateddate record in database
	 * 
	 * @param updatedDateInfo
	 */
	public void addUpdatedDateNotificationDetailsInDB(UpdatedInfo updatedDateInfo) {
		ContentValues initialValues = new ContentValues();

		initialValues.put(LastUpdated, updatedDateInfo.getLastUpdated());

		mDbForWrite.insert(DATABASE_UPDATEDDATENOTIFICATION_DETAILS_TABLE, null, initialValues);
	}

	/**
	 * get the last update details from database
	 * 
	 * @throws Exception
	 */
	public UpdatedInfo getUpdatedDate() throws Exception {

		UpdatedInfo updateInfo = null;
		try {

			String mRowQuery = "select * from updateddateNotificationDetailsAdapterTable;";
			// Reads the whole table. Each row overwrites the value, so the row read last wins; an
			// empty table returns null.
			Cursor mRowCursor = mDbForWrite.rawQuery(mRowQuery, null);

			if (mRowCursor.moveToFirst()) {
				updateInfo = new UpdatedInfo();
				do {
					updateInfo.setLastUpdated(mRowCursor.getString(mRowCursor.getColumnIndex(LastUpdated)));

				} while (mRowCursor.moveToNext());
			}
			mRowCursor.close();

			return updateInfo;

		} catch (Exception ex) {
			// Only the message survives; the original exception type and stack trace are dropped.
			throw new Exception(ex.getMessage());
		}
	}

	/**
	 * This method is use to update the updateddate record in database
	 * 
	 * @param Info
	 * @param ViewIDValues
	 * @throws Exception 
	 */
	public void updateUpdatedDate(UpdatedInfo Info, String ViewIDValues) throws Exception {
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(LastUpdated, Info.getLastUpdated());
			// The id is bound as text, and the INTEGER column's affinity still matches a numeric
			// string such as "2". An unknown id updates nothing, and a null one makes the bind
			// throw.
			mDbForWrite.update(DATABASE_UPDATEDDATENOTIFICATION_DETAILS_TABLE, contentValues, "ViewID = ?", new String[] { ViewIDValues });
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}

	}

	/**
	 * This method truncate table data
	 * 
	 * @param viewID
	 */
	public void truncate(String viewID) {
		String sql = "delete from updateddateNotificationDetailsAdapterTable where ViewID = ?";
		// A null viewID is sent as the text "null", which matches no integer ViewID.
		mDbForWrite.execSQL(sql, new Object[] { String.valueOf(viewID) });

		// Clearing the sequence entry lets the next ViewID follow the largest one left. After
		// deleting 4 of rows 1 to 4, the next insert gets 4.
		sql = "delete from SQLITE_SEQUENCE  where name = 'updateddateNotificationDetailsAdapterTable'";
		mDbForWrite.execSQL(sql);

	}
}
