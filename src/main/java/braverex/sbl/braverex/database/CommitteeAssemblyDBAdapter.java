/*
 * Holds committee names with their ids in an SQLite table behind one shared adapter. The getter
 * creates the adapter and its table on first use. The add method stores a list of
 * CommittenameData, the read method returns all of them, and truncate removes them and resets the
 * id counter.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.CommittenameData;

import java.util.ArrayList;

public class CommitteeAssemblyDBAdapter extends RDBAdapterBase
{
	public static final String GroupID = "GroupID";
	public static final String CommitteeID = "CommitteeID";
	public static final String CommitteeName = "CommitteeName";

	private static final String DATABASE_COMMITTEESESSION_DETAILS_TABLE = "committeesessionDetailsAdapterTable";

	private static final String DATABASE_COMMITTEESESSION_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_COMMITTEESESSION_DETAILS_TABLE
			+ "("
			+ GroupID
			+ " integer primary key autoincrement,"
			+ CommitteeID
			+ " text, "
			+ CommitteeName + " text);";
	
	private static CommitteeAssemblyDBAdapter committeeassemblyDetailsAdapter;

	public CommitteeAssemblyDBAdapter(Context ctx)
	{
		super(ctx, true);
		createTable(DATABASE_COMMITTEESESSION_DETAILS_CREATE, true);
	}

	/**
	 * Returns the shared instance, created under a lock on this class only when none exists yet.
	 */
	public static CommitteeAssemblyDBAdapter getSessionAssemblyDbAdapter(Context ctx)
	{
		synchronized (CommitteeAssemblyDBAdapter.class)
		{
			if (committeeassemblyDetailsAdapter == null)
			{
				committeeassemblyDetailsAdapter = new CommitteeAssemblyDBAdapter(ctx);
			}
		}
		return committeeassemblyDetailsAdapter;
	}

	public void addSessionAssemblyDetailsInDB(ArrayList<CommittenameData> groupAssemblyCol)
	{
		CommittenameData assemblyData;
		// The two keys are overwritten for each item, so one ContentValues serves the whole loop.
		ContentValues contentValues = new ContentValues();

		for (int i = 0; i < groupAssemblyCol.size(); i++)
		{
			assemblyData = groupAssemblyCol.get(i);
			contentValues.put(CommitteeID, assemblyData.getCommitteeID());
			contentValues.put(CommitteeName, assemblyData.getCommitteeName());
			mDbForWrite.insert(DATABASE_COMMITTEESESSION_DETAILS_TABLE, null, contentValues);
		}
	}

	public ArrayList<CommittenameData> getassemblysessionGroups() throws Exception
	{
		ArrayList<CommittenameData> groupAssemblyCol = new ArrayList<CommittenameData>();
		try
		{
			String query = String.format("select * from %s",
					DATABASE_COMMITTEESESSION_DETAILS_TABLE);
			// Loads every stored committee in one pass; when there are no rows the list comes back
			// empty.
			Cursor cursor = mDbForWrite.rawQuery(query, null);
			
			if (cursor.moveToFirst())
			{
				do
				{
					CommittenameData assemblyData = new CommittenameData();
					assemblyData.setCommitteeID(cursor.getString(cursor.getColumnIndex(CommitteeID)));
					assemblyData.setCommitteeName(cursor.getString(cursor
							.getColumnIndex(CommitteeName)));
					
					groupAssemblyCol.add(assemblyData);
				}
				while (cursor.moveToNext());
			}
			cursor.close();
		}
		catch (Exception ex)
		{
			// Any failure reaches the caller as a plain Exception holding only the message.
			throw new Exception(ex.getMessage());
		}

		return groupAssemblyCol;
	}

	public void truncate()
	{
		// GroupID is autoincremented from 1, so the condition GroupID > 0 covers every row the add
		// method has inserted.
		String query = String.format("delete from %s where GroupID > 0", DATABASE_COMMITTEESESSION_DETAILS_TABLE);
		mDbForWrite.execSQL(query);

		// Dropping the sequence row after the table is emptied makes the next committee get
		// GroupID 1.
		query = String.format("delete from SQLITE_SEQUENCE  where name = '%s'", DATABASE_COMMITTEESESSION_DETAILS_TABLE);
		mDbForWrite.execSQL(query);
	}

}
