/*
 * Stores lists of BillsInfo rows in an SQLite table. It reads them back, or deletes them, by
 * assembly and session. The static getter hands out one shared adapter, and its constructor
 * creates the table when it is missing. Callers can then append rows with the add method, fetch a
 * new filtered list with the query method, or clear one assembly and session with truncate.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.BillsInfo;

import java.util.ArrayList;

public class BillsIntroducedDBAdapter extends RDBAdapterBase
{
	public static final String GroupID = "GroupID";
	public static final String BillName = "BillName";
	public static final String BillNumber = "BillNumber";
	public static final String ShortTitle = "ShortTitle";
	public static final String AssemblyID = "AssemblyID";
	public static final String SessionID = "SessionID";
	public static final String FilePath = "FilePath";

	private static final String DATABASE_BILLSINTRODUCED_DETAILS_TABLE = "billsintroducedDetailsAdapterTable";

	private static final String DATABASE_BILLSTOBEDISCUSED_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_BILLSINTRODUCED_DETAILS_TABLE
			+ "("
			+ GroupID
			+ " integer primary key autoincrement,"
			+ BillName
			+ " text,"
			+ BillNumber
			+ " text,"
			+ ShortTitle
			+ " text,"
			+ AssemblyID
			+ " text,"
			+ SessionID
			+ " text,"
			+ FilePath + " text);";

	/**
	 * Single shared instance, set once by the getter and then reused, so the Context passed on any
	 * later call is ignored.
	 */
	private static BillsIntroducedDBAdapter billsintroducedDetailsAdapter;

	public BillsIntroducedDBAdapter(Context ctx)
	{
		super(ctx, true);
		createTable(DATABASE_BILLSTOBEDISCUSED_DETAILS_CREATE, true);
	}

	public static BillsIntroducedDBAdapter getBillsIntroducedDetailsDbAdapter(
			Context ctx)
	{
		// Locks on BillsToBeDiscussedDBAdapter.class, the same monitor that adapter's own getter
		// uses, so creation of the two adapters is serialized together. The null check inside the
		// lock means only one instance is built.
		synchronized (BillsToBeDiscussedDBAdapter.class)
		{
			if (billsintroducedDetailsAdapter == null)
			{
				billsintroducedDetailsAdapter = new BillsIntroducedDBAdapter(
						ctx);
			}
		}
		return billsintroducedDetailsAdapter;
	}

	public void addBillsIntroducedDetailsInDB(ArrayList<BillsInfo> BillsIntroducedCol)
	{
		BillsInfo billsInfo;
		// One ContentValues serves every item. Each pass overwrites the same six keys, so no value
		// carries over from one row to the next. GroupID is never put, so SQLite assigns it.
		ContentValues contentValues = new ContentValues();

		for (int i = 0; i < BillsIntroducedCol.size(); i++)
		{
			billsInfo = BillsIntroducedCol.get(i);
			contentValues.put(BillName, billsInfo.getBillName());
			contentValues.put(BillNumber, billsInfo.getBillNumber());
			contentValues.put(ShortTitle, billsInfo.getShortTitle());
			contentValues.put(AssemblyID, billsInfo.getAssemblyID());
			contentValues.put(SessionID, billsInfo.getSessionID());
			contentValues.put(FilePath, billsInfo.getSignedFilePath());
			mDbForWrite.insert(DATABASE_BILLSINTRODUCED_DETAILS_TABLE, null, contentValues);
		}
	}
	
	public ArrayList<BillsInfo> getBillsIntroduced(String assemblyID, String sessionID) throws Exception
	{
		ArrayList<BillsInfo> BillsIntroducedCol = new ArrayList<BillsInfo>();
		try
		{
			// The ids are bound as ? arguments. String.valueOf turns a null id into the text
			// "null", which then matches only rows storing that text.
			String query = String.format("select * from %s where AssemblyID = ? and SessionID = ?",
					DATABASE_BILLSINTRODUCED_DETAILS_TABLE);
			Cursor cursor = mDbForWrite.rawQuery(query,
					new String[] { String.valueOf(assemblyID), String.valueOf(sessionID) });
			
			// moveToFirst is false when nothing matches, so an empty list is returned rather than
			// null.
			if (cursor.moveToFirst())
			{
				do
				{
					BillsInfo billsInfo = new BillsInfo();
					billsInfo.setBillName(cursor.getString(cursor.getColumnIndex(BillName)));
					billsInfo.setBillNumber(cursor.getString(cursor.getColumnIndex(BillNumber)));
					billsInfo.setShortTitle(cursor.getString(cursor
							.getColumnIndex(ShortTitle)));
					billsInfo.setAssemblyID(cursor.getString(cursor
							.getColumnIndex(AssemblyID)));
					billsInfo.setSessionID(cursor.getString(cursor
							.getColumnIndex(SessionID)));
					billsInfo.setSignedFilePath(cursor
							.getString(cursor.getColumnIndex(FilePath)));
					
					BillsIntroducedCol.add(billsInfo);
				}
				while (cursor.moveToNext());
			}
			cursor.close();
		}
		catch (Exception ex)
		{
			throw new Exception(ex.getMessage());
		}

		return BillsIntroducedCol;
	}

	public void truncate(String assemblyID, String sessionID)
	{
		String query = String.format("delete from %s where AssemblyID = ? and SessionID = ?", DATABASE_BILLSINTRODUCED_DETAILS_TABLE);
		mDbForWrite.execSQL(query, new Object[] { String.valueOf(assemblyID), String.valueOf(sessionID) });

		// Removing the table's SQLITE_SEQUENCE row lets SQLite restart GroupID from the largest id
		// still in the table, so after the last rows are deleted the next insert gets 1.
		query = String.format("delete from SQLITE_SEQUENCE  where name = '%s'", DATABASE_BILLSINTRODUCED_DETAILS_TABLE);
		mDbForWrite.execSQL(query);
	}
}
