package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.UpdatedInfo;

/**
 * Keeps a LastUpdated text per Sessiondate. A repeated insert for the same date adds another row.
 */
public class UpdatedDateMyHouseProDBAdapter extends RDBAdapterBase {
	private static UpdatedDateMyHouseProDBAdapter updateddatemyhouseproDetailsAdapter;

	// Database table
	private static final String DATABASE_UPDATEDDATEMYHOUSEPRO_DETAILS_TABLE = "updateddatemyhouseproDetailsAdapterTable";

	// Database creation sql statement
	private static final String DATABASE_UPDATEDDATEMYHOUSEPRO_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_UPDATEDDATEMYHOUSEPRO_DETAILS_TABLE + "(ViewID integer primary key autoincrement,LastUpdated text,Sessiondate text);";

	/* Constant for updateddate */
	public static final String ViewID = "ViewID";
	public static final String LastUpdated = "LastUpdated", Sessiondate = "Sessiondate";

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public UpdatedDateMyHouseProDBAdapter(Context context) {
		super(context, true);
		// Because of "if not exists", rebuilding the adapter leaves existing rows in place.
		createTable(DATABASE_UPDATEDDATEMYHOUSEPRO_DETAILS_CREATE, true);
		
	}

	/**
	 * This method is use to get getUpdatedDateDetailsDbAdapter. It will create
	 * instance of UpdatedDateMyHouseProDBAdapter if not already created.
	 * 
	 * @param context
	 *            will generated from context of caller.
	 * @return UpdatedDateMyHouseProDBAdapter instance
	 */
	public static UpdatedDateMyHouseProDBAdapter getUpdatedDateDetailsDbAdapter(Context context) {
		// Only the first call creates the adapter. The context from that call is the one kept.
		synchronized (UpdatedDateMyHouseProDBAdapter.class) {
			if (updateddatemyhouseproDetailsAdapter == null) {
				updateddatemyhouseproDetailsAdapter = new UpdatedDateMyHouseProDBAdapter(context);
			}
		}

		return updateddatemyhouseproDetailsAdapter;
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

		mDbForWrite.insert(DATABASE_UPDATEDDATEMYHOUSEPRO_DETAILS_TABLE, null, initialValues);
	}

	/**
	 * get the last update details from database
	 * 
	 * @throws Exception
	 */
	public UpdatedInfo getUpdatedDate(String sessiondate) throws Exception {

		UpdatedInfo updateInfo = null;
		try {

			String mRowQuery = "select * from updateddatemyhouseproDetailsAdapterTable where Sessiondate = ?;";
			// String.valueOf sends a null date as the text "null", so rows with a NULL Sessiondate
			// are never returned.
			Cursor mRowCursor = mDbForWrite.rawQuery(mRowQuery, new String[] { String.valueOf(sessiondate) });

			if (mRowCursor.moveToFirst()) {
				updateInfo = new UpdatedInfo();
				// Each matching row overwrites the value, so with duplicates the row read last is
				// returned. No match gives null.
				do {
					updateInfo.setLastUpdated(mRowCursor.getString(mRowCursor.getColumnIndex(LastUpdated)));
					
				} while (mRowCursor.moveToNext());
			}
			mRowCursor.close();

			return updateInfo;

		} catch (Exception ex) {
			// Callers get a plain Exception with just the message; the type and stack trace are
			// lost.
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
			// This never inserts: a date with no row stays absent. A null Sessiondate fails the
			// bind and is rethrown.
			mDbForWrite.update(DATABASE_UPDATEDDATEMYHOUSEPRO_DETAILS_TABLE, contentValues, "Sessiondate = ?", new String[] { Info.getSessiondate() });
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
		String sql = "delete from updateddatemyhouseproDetailsAdapterTable where Sessiondate = ?";
		// Removes all rows for the date, whatever their ViewID.
		mDbForWrite.execSQL(sql, new Object[] { String.valueOf(sessiondate) });

		sql = "delete from SQLITE_SEQUENCE  where name = 'updateddatemyhouseproDetailsAdapterTable'";
		// Clearing the sequence entry makes numbering resume after the largest ViewID left. With
		// rows 1 to 5 and 4 and 5 deleted, the next insert gets 4.
		mDbForWrite.execSQL(sql);

	}
}
