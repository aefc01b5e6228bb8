package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.UpdatedInfo;

/**
 * Keeps a LastUpdated text per AssemblyID and SessionID pair. SDate has no column in this table.
 */
public class UpdatedDateBillsIntroDBAdapter extends RDBAdapterBase {
	private static UpdatedDateBillsIntroDBAdapter updateddateBNCNDetailsAdapter;

	// Database table
	private static final String DATABASE_UPDATEDDATEBNCN_DETAILS_TABLE = "updateddateBNCNDetailsAdapterTable";

	// Database creation sql statement
	private static final String DATABASE_UPDATEDDATEBNCN_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_UPDATEDDATEBNCN_DETAILS_TABLE + "(ViewID integer primary key autoincrement,LastUpdated text,AssemblyID text,SessionID text);";

	/* Constant for updateddate */
	public static final String ViewID = "ViewID";
	public static final String LastUpdated = "LastUpdated", AssemblyID = "AssemblyID", SessionID = "SessionID", SDate = "SDate";

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public UpdatedDateBillsIntroDBAdapter(Context context) {
		super(context, true);
		// Because of "if not exists", rebuilding the adapter leaves existing rows untouched.
		createTable(DATABASE_UPDATEDDATEBNCN_DETAILS_CREATE, true);

	}

	/**
	 * This method is use to get getUpdatedDateDetailsDbAdapter. It will create
	 * instance of UpdatedDateBillsIntroDBAdapter if not already created.
	 * 
	 * @param context
	 *            will generated from context of caller.
	 * @return UpdatedDateBillsIntroDBAdapter instance
	 */
	public static UpdatedDateBillsIntroDBAdapter getUpdatedDateDetailsDbAdapter(Context context) {
		// Only the first call creates the adapter. Later calls reuse it and ignore their context.
		synchronized (UpdatedDateBillsIntroDBAdapter.class) {
			if (updateddateBNCNDetailsAdapter == null) {
				updateddateBNCNDetailsAdapter = new UpdatedDateBillsIntroDBAdapter(context);
			}
		}

		return updateddateBNCNDetailsAdapter;
	}

	/**
	 * add the updateddate record in database
	 * 
	 * @param updatedDateInfo
	 */
	public void addUpdatedDateBNCNDetailsInDB(UpdatedInfo updatedDateInfo) {
		ContentValues initialValues = new ContentValues();

		initialValues.put(LastUpdated, updatedDateInfo.getLastUpdated());
		initialValues.put(AssemblyID, updatedDateInfo.getAssemblyID());
		initialValues.put(SessionID, updatedDateInfo.getSessionID());

		mDbForWrite.insert(DATABASE_UPDATEDDATEBNCN_DETAILS_TABLE, null, initialValues);
	}

	/**
	 * get the last update details from database
	 * 
	 * @throws Exception
	 */
	public UpdatedInfo getUpdatedDate(String assemblyid, String sessionid) throws Exception {

		UpdatedInfo updateInfo = null;
		try {

			// A null id is bound as the text "null", so rows whose column is NULL are not matched.
			String mRowQuery = "select * from updateddateBNCNDetailsAdapterTable where  AssemblyID = ? and SessionID = ?";
			Cursor mRowCursor = mDbForWrite.rawQuery(mRowQuery, new String[] { String.valueOf(assemblyid),
					String.valueOf(sessionid) });

			if (mRowCursor.moveToFirst()) {
				updateInfo = new UpdatedInfo();
				// Duplicate pairs are possible since inserts do not check. The row read last
				// supplies the value, and no match returns null.
				do {
					updateInfo.setLastUpdated(mRowCursor.getString(mRowCursor.getColumnIndex(LastUpdated)));
				} while (mRowCursor.moveToNext());
			}
			mRowCursor.close();

			return updateInfo;

		} catch (Exception ex) {
			// The rethrown Exception carries only the message; the type and stack trace are lost.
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
			// Only existing rows for the pair change; this never inserts. A null AssemblyID or
			// SessionID fails the bind and is rethrown as Exception.
			mDbForWrite.update(DATABASE_UPDATEDDATEBNCN_DETAILS_TABLE, contentValues, "AssemblyID = ? and SessionID = ?", new String[] {
					Info.getAssemblyID(), Info.getSessionID() });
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
		String sql = "delete from updateddateBNCNDetailsAdapterTable where ViewID = ?";
		// ViewID is bound as text and matched through the column's integer affinity.
		mDbForWrite.execSQL(sql, new Object[] { String.valueOf(viewID) });

		// Removing the sequence entry restarts AUTOINCREMENT after the largest ViewID left. With
		// rows 1 to 3 and 3 deleted, the next insert gets 3.
		sql = "delete from SQLITE_SEQUENCE  where name = 'updateddateBNCNDetailsAdapterTable'";
		mDbForWrite.execSQL(sql);

	}
}
