/*
 * Caches business types, each an id and a name stored as text, in an SQLite table behind one
 * shared adapter. The getter creates the adapter, and with it the table, on first use. The add
 * method appends a list of BussinessTypeInfo, getBussinessType returns every stored row, and
 * truncate empties the whole table and resets its id counter.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.BussinessTypeInfo;

import java.util.ArrayList;

public class BussinessTypeDBAdapter extends RDBAdapterBase
{
	public static final String GroupID = "GroupID";
	public static final String BusinessId = "BusinessId";
	public static final String BusinessName = "BusinessName";


	private static final String DATABASE_BUSSINESSTYPE_DETAILS_TABLE = "bussinesstypeDetailsAdapterTable";

	private static final String DATABASE_BUSSINESSTYPE_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_BUSSINESSTYPE_DETAILS_TABLE
			+ "("
			+ GroupID
			+ " integer primary key autoincrement, "
			+ BusinessId
			+ " text, "
			+ BusinessName + " text);";
	
	private static BussinessTypeDBAdapter bussinesstypeDetailsAdapter;

	public BussinessTypeDBAdapter(Context ctx)
	{
		super(ctx, true);
		createTable(DATABASE_BUSSINESSTYPE_DETAILS_CREATE, true);
	}

	/**
	 * Returns the shared BussinessTypeDBAdapter, created once under a lock on this class. Context
	 * arguments on later calls are unused.
	 */
	public static BussinessTypeDBAdapter getContactsDetailsDbAdapter(Context ctx)
	{
		synchronized (BussinessTypeDBAdapter.class)
		{
			if (bussinesstypeDetailsAdapter == null)
			{
				bussinesstypeDetailsAdapter = new BussinessTypeDBAdapter(ctx);
			}
		}
		return bussinesstypeDetailsAdapter;
	}

	public void addBussinessTypeDetailsInDB(ArrayList<BussinessTypeInfo> groupBussinesstypeCol)
	{
		BussinessTypeInfo bussinessTypeInfo;
		// Reused across items: both keys are overwritten on each pass, and GroupID is left for
		// SQLite to assign.
		ContentValues contentValues = new ContentValues();

		for (int i = 0; i < groupBussinesstypeCol.size(); i++)
		{
			bussinessTypeInfo = groupBussinesstypeCol.get(i);
			contentValues.put(BusinessId, bussinessTypeInfo.getBusinessId());
			contentValues.put(BusinessName, bussinessTypeInfo.getBusinessName());
			mDbForWrite.insert(DATABASE_BUSSINESSTYPE_DETAILS_TABLE, null, contentValues);
		}
	}

	public ArrayList<BussinessTypeInfo> getBussinessType() throws Exception
	{
		ArrayList<BussinessTypeInfo> groupBussinesstypesCol = new ArrayList<BussinessTypeInfo>();
		try
		{
			String query = String.format("select * from %s",
					DATABASE_BUSSINESSTYPE_DETAILS_TABLE);
			// No filter and no ORDER BY, so all rows come back in whatever order SQLite returns
			// them.
			Cursor cursor = mDbForWrite.rawQuery(query, null);
			
			if (cursor.moveToFirst())
			{
				do
				{
					BussinessTypeInfo bussinessTypeInfo = new BussinessTypeInfo();
					bussinessTypeInfo.setBusinessId(cursor.getString(cursor.getColumnIndex(BusinessId)));
					bussinessTypeInfo.setBusinessName(cursor.getString(cursor.getColumnIndex(BusinessName)));
					
					groupBussinesstypesCol.add(bussinessTypeInfo);
				}
				while (cursor.moveToNext());
			}
			cursor.close();
		}
		catch (Exception ex)
		{
			throw new Exception(ex.getMessage());
		}

		return groupBussinesstypesCol;
	}

	public void truncate()
	{
		String query = String.format("delete from %s", DATABASE_BUSSINESSTYPE_DETAILS_TABLE);
		// Deletes every row rather than one assembly and session. The sequence reset that follows
		// makes the next insert start at GroupID 1.
		mDbForWrite.execSQL(query);

		query = String.format("delete from SQLITE_SEQUENCE  where name = '%s'", DATABASE_BUSSINESSTYPE_DETAILS_TABLE);
		mDbForWrite.execSQL(query);
	}

}
