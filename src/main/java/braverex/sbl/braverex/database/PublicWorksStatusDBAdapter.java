/*
 * Holds work status codes with their status text in a local SQLite table, written from and read
 * into PublicWorksInfo lists. getStatusDbAdapter hands out one shared adapter whose constructor
 * creates the table if it is missing. addStatusDetailsInDB appends one row per item, getStatus
 * returns every row, and truncate clears rows and the id counter, which must happen first when the
 * stored list is being replaced.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.PublicWorksInfo;

import java.util.ArrayList;

public class PublicWorksStatusDBAdapter extends RDBAdapterBase {
	/**
	 * Shared instance returned by getStatusDbAdapter after its first construction.
	 */
	private static PublicWorksStatusDBAdapter StatusDetailsAdapter;

	public static final String GroupID = "GroupID";
	public static final String WorkStatusCode= "WorkStatusCode";
	public static final String WorkingStatus = "WorkingStatus";


	private static final String DATABASE_STATUS_DETAILS_TABLE = "StatusDetailsAdapterTable";
	/**
	 * This statement creates the status table named above; GroupID is assigned by AUTOINCREMENT.
	 */
	private static final String DATABASE_PANCHAYAT_DETAILS_CREATE = "create table if not exists " + DATABASE_STATUS_DETAILS_TABLE
			+ "(" + GroupID + " integer primary key autoincrement, " + WorkStatusCode+ " text, " + WorkingStatus +" text);";

	public PublicWorksStatusDBAdapter(Context ctx) {
		super(ctx, true);
		this.createTable(DATABASE_PANCHAYAT_DETAILS_CREATE, true);
	}

	/**
	 * Inside the lock only one thread can see null and construct; the first ctx is the one the
	 * adapter keeps.
	 */
	public static PublicWorksStatusDBAdapter getStatusDbAdapter(Context ctx) {
		synchronized (PublicWorksStatusDBAdapter.class) {
			if (StatusDetailsAdapter == null)
				StatusDetailsAdapter = new PublicWorksStatusDBAdapter(ctx);
		}
		return (StatusDetailsAdapter);
	}

	public void addStatusDetailsInDB(ArrayList<PublicWorksInfo> StatusCol) {
		// One ContentValues serves all items: both keys are overwritten before each insert, so
		// each row reflects only its own item. No items means no inserts.
		ContentValues cvUpdate = new ContentValues();
		for (int i = 0; i < StatusCol.size(); i++) {
			PublicWorksInfo obj = StatusCol.get(i);
			cvUpdate.put(WorkStatusCode, obj.getWorkStatusCode());
			cvUpdate.put(WorkingStatus, obj.getWorkingStatus());
			this.mDbForWrite.insert(DATABASE_STATUS_DETAILS_TABLE, null, cvUpdate);
		}
	}

	/**
	 * An empty table yields an empty list since moveToFirst fails. Exceptions are rethrown as
	 * plain Exception keeping only the message.
	 */
	public ArrayList<PublicWorksInfo> getStatus() throws Exception {
		ArrayList<PublicWorksInfo> StatusCol = new ArrayList<PublicWorksInfo>();
		try {
			String sqlStr = "select * from " + DATABASE_STATUS_DETAILS_TABLE;
			Cursor cur = this.mDbForWrite.rawQuery(sqlStr, null);

			if (cur.moveToFirst()) {
				do {
					PublicWorksInfo obj = new PublicWorksInfo();
					// Only status code and status text are copied into each object, looked up by
					// column name.
					obj.setWorkStatusCode(cur.getString(cur.getColumnIndex(WorkStatusCode)));
					obj.setWorkingStatus(cur.getString(cur.getColumnIndex(WorkingStatus)));
					StatusCol.add(obj);
				} while (cur.moveToNext());
			}
			cur.close();
			return StatusCol;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	public void truncate() {
		this.mDbForWrite.execSQL("delete from " + DATABASE_STATUS_DETAILS_TABLE);
		// Clearing the table's SQLITE_SEQUENCE row resets AUTOINCREMENT, so ids restart at 1 after
		// the delete.
		this.mDbForWrite.execSQL("delete from SQLITE_SEQUENCE  where name = '" + DATABASE_STATUS_DETAILS_TABLE + "'");

	}
}
