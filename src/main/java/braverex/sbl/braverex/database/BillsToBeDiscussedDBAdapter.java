/*
 * Keeps a separate SQLite table of BillsInfo rows, with the same columns and the same add,
 * filtered query and truncate flow as the introduced-bills adapter. The static getter returns one
 * shared instance, whose constructor creates the table when it is missing. Callers then insert a
 * list, read a filtered list back, or clear one assembly and session.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.BillsInfo;

import java.util.ArrayList;

public class BillsToBeDiscussedDBAdapter extends RDBAdapterBase
{
	public static final String GroupID = "GroupID";
	public static final String BillName = "BillName";
	public static final String BillNumber = "BillNumber";
	public static final String ShortTitle = "ShortTitle";
	public static final String AssemblyID = "AssemblyID";
	public static final String SessionID = "SessionID";
	public static final String FilePath = "FilePath";

	private static final String DATABASE_BILLSTOBEDISCUSED_DETAILS_TABLE = "billstobediscusedDetailsAdapterTable";

	private static final String DATABASE_BILLSTOBEDISCUSED_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_BILLSTOBEDISCUSED_DETAILS_TABLE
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
	 * Shared instance, built on the first getter call with that call's Context.
	 */
	private static BillsToBeDiscussedDBAdapter billstobediscusedDetailsAdapter;

	public BillsToBeDiscussedDBAdapter(Context ctx)
	{
		super(ctx, true);
		// The table name is fixed, so every instance and every method reads and writes the same
		// table. "if not exists" keeps a second construction from failing.
		createTable(DATABASE_BILLSTOBEDISCUSED_DETAILS_CREATE, true);
	}

	public static BillsToBeDiscussedDBAdapter getBillsToBeDiscusedDetailsDbAdapter(
			Context ctx)
	{
		// The null check sits inside the lock, so two threads calling at once still get a single
		// instance.
		synchronized (BillsToBeDiscussedDBAdapter.class)
		{
			if (billstobediscusedDetailsAdapter == null)
			{
				billstobediscusedDetailsAdapter = new BillsToBeDiscussedDBAdapter(
						ctx);
			}
		}
		return billstobediscusedDetailsAdapter;
	}

	public void addBillsToBeDiscussedDetailsInDB(ArrayList<BillsInfo> BillsToBeDiscussedCol)
	{
		BillsInfo billsInfo;
		ContentValues contentValues = new ContentValues();

		// Rows are inserted one at a time in list order. An empty list inserts nothing, and a null
		// list throws NullPointerException at size().
		for (int i = 0; i < BillsToBeDiscussedCol.size(); i++)
		{
			billsInfo = BillsToBeDiscussedCol.get(i);
			contentValues.put(BillName, billsInfo.getBillName());
			contentValues.put(BillNumber, billsInfo.getBillNumber());
			contentValues.put(ShortTitle, billsInfo.getShortTitle());
			contentValues.put(AssemblyID, billsInfo.getAssemblyID());
			contentValues.put(SessionID, billsInfo.getSessionID());
			contentValues.put(FilePath, billsInfo.getSignedFilePath());
			mDbForWrite.insert(DATABASE_BILLSTOBEDISCUSED_DETAILS_TABLE, null, contentValues);
		}
	}
	
	public ArrayList<BillsInfo> getBillsToBeDiscused(String assemblyID, String sessionID) throws Exception
	{
		ArrayList<BillsInfo> BillsToBeDiscussedCol = new ArrayList<BillsInfo>();
		try
		{
			String query = String.format("select * from %s where AssemblyID = ? and SessionID = ?",
					DATABASE_BILLSTOBEDISCUSED_DETAILS_TABLE);
			// Runs rawQuery on the write handle. The two arguments fill the ? markers in order,
			// AssemblyID first and SessionID second.
			Cursor cursor = mDbForWrite.rawQuery(query,
					new String[] { String.valueOf(assemblyID), String.valueOf(sessionID) });
			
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
					
					BillsToBeDiscussedCol.add(billsInfo);
				}
				while (cursor.moveToNext());
			}
			cursor.close();
		}
		catch (Exception ex)
		{
			// Wraps any failure, including one raised while reading a row, into a plain Exception
			// that keeps only the message text.
			throw new Exception(ex.getMessage());
		}

		return BillsToBeDiscussedCol;
	}

	public void truncate(String assemblyID, String sessionID)
	{
		String query = String.format("delete from %s where AssemblyID = ? and SessionID = ?", DATABASE_BILLSTOBEDISCUSED_DETAILS_TABLE);
		// Deletes only the rows for this assembly and session; rows for other pairs stay.
		mDbForWrite.execSQL(query, new Object[] { String.valueOf(assemblyID), String.valueOf(sessionID) });

		// With the sequence entry gone, the next GroupID is one more than the largest id that
		// remains. For example, deleting ids 1 to 5 from an otherwise empty table makes the next
		// row get 1.
		query = String.format("delete from SQLITE_SEQUENCE  where name = '%s'", DATABASE_BILLSTOBEDISCUSED_DETAILS_TABLE);
		mDbForWrite.execSQL(query);
	}

}
