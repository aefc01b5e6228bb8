package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.UpdatedInfo;

/**
 * Holds LastUpdated texts keyed only by ViewID. Inserts always add a new row and never replace
 * one.
 */
public class UpdateDateRulesDirectionsDBAdapter extends RDBAdapterBase {
	private static UpdateDateRulesDirectionsDBAdapter updateddateRulesDirecDetailsAdapter;

	// Database table
	private static final String DATABASE_UPDATEDDATERULESDIRECTIONS_DETAILS_TABLE = "updateddateRulesDirecDetailsAdapterTable";

	// Database creation sql statement
	private static final String DATABASE_UPDATEDDATERULESDIRECTIONS_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_UPDATEDDATERULESDIRECTIONS_DETAILS_TABLE
			+ "(ViewID integer primary key autoincrement,LastUpdated text);";

	/* Constant for updateddate */
	public static final String ViewID = "ViewID";
	public static final String LastUpdated = "LastUpdated";

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public UpdateDateRulesDirectionsDBAdapter(Context context) {
		super(context, true);
		// Because of "if not exists", building the adapter repeatedly keeps existing data.
		createTable(DATABASE_UPDATEDDATERULESDIRECTIONS_DETAILS_CREATE, true);

	}

	/**
	 * This method is use to get getUpdatedDateDetailsDbAdapter. It will create
	 * instance of UpdateDateRulesDirectionsDBAdapter if not already created.
	 * 
	 * @param context
	 *            will generated from context of caller.
	 * @return UpdateDateRulesDirectionsDBAdapter instance
	 */
	public static UpdateDateRulesDirectionsDBAdapter getUpdatedDateDetailsDbAdapter(Context context) {
		// Only the first call creates the adapter; the first context is the one kept.
		synchronized (UpdateDateRulesDirectionsDBAdapter.class) {
			if (updateddateRulesDirecDetailsAdapter == null) {
				updateddateRulesDirecDetailsAdapter = new UpdateDateRulesDirectionsDBAdapter(context);
			}
		}

		return updateddateRulesDirecDetailsAdapter;
	}

	/**
	 * add the updateddate record in database
	 * 
	 * @param updatedDateInfo
	 */
	public void addUpdatedDateRulesDirecDetailsInDB(UpdatedInfo updatedDateInfo) {
		ContentValues initialValues = new ContentValues();

		initialValues.put(LastUpdated, updatedDateInfo.getLastUpdated());

		mDbForWrite.insert(DATABASE_UPDATEDDATERULESDIRECTIONS_DETAILS_TABLE, null, initialValues);
	}

	/**
	 * get the last update details from database
	 * 
	 * @throws Exception
	 */
	public UpdatedInfo getUpdatedDate() throws Exception {

		UpdatedInfo updateInfo = null;
		try {

			String mRowQuery = "select * from updateddateRulesDirecDetailsAdapterTable;";
			// Every row is read and each overwrites the value, so the row read last decides the
			// result. An empty table gives null.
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
			// Callers receive a plain Exception holding only the message text.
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
			// ViewIDValues is compared through the integer column's affinity, so "5" matches row
			// 5. A missing id changes nothing, and a null one fails the bind.
			mDbForWrite.update(DATABASE_UPDATEDDATERULESDIRECTIONS_DETAILS_TABLE, contentValues, "ViewID = ?", new String[] { ViewIDValues });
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
		String sql = "delete from updateddateRulesDirecDetailsAdapterTable where ViewID = ?";
		mDbForWrite.execSQL(sql, new Object[] { String.valueOf(viewID) });

		// Without the sequence entry, numbering resumes after the largest remaining ViewID. If the
		// table is emptied, it resumes at 1.
		sql = "delete from SQLITE_SEQUENCE  where name = 'updateddateRulesDirecDetailsAdapterTable'";
		mDbForWrite.execSQL(sql);

	}
}
