/*
 * Keeps a local SQLite table of panchayat code and name pairs, written from a list of
 * PublicWorksInfo and read back as a new list. Callers share one instance from
 * getPanchayatDbAdapter, whose constructor issues a create-if-missing statement, so the table
 * exists before any insert, read or truncate. Inserts only append, so replacing the contents needs
 * truncate before addPanchayatDetailsInDB. All statements go through the inherited mDbForWrite
 * handle.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.PublicWorksInfo;

import java.util.ArrayList;

public class PublicWorksPanchayatDBAdapter extends RDBAdapterBase {
	/**
	 * Shared instance, built on the first getPanchayatDbAdapter call and reused after that.
	 */
	private static PublicWorksPanchayatDBAdapter PanchayatDetailsAdapter;

	public static final String GroupID = "GroupID";
	public static final String PanchayatCode= "PanchayatCode";
	public static final String PanchayatName = "PanchayatName";


	private static final String DATABASE_PANCHAYAT_DETAILS_TABLE = "PanchayatDetailsAdapterTable";
	/**
	 * GroupID is filled by SQLite AUTOINCREMENT, so inserts leave it out and truncate resets its
	 * counter.
	 */
	private static final String DATABASE_PANCHAYAT_DETAILS_CREATE = "create table if not exists " + DATABASE_PANCHAYAT_DETAILS_TABLE
			+ "(" + GroupID + " integer primary key autoincrement, " + PanchayatCode+ " text, " + PanchayatName +" text);";

	public PublicWorksPanchayatDBAdapter(Context ctx) {
		super(ctx, true);
		this.createTable(DATABASE_PANCHAYAT_DETAILS_CREATE, true);
	}

	/**
	 * The lock makes the null check and construction one step, so two threads calling at once
	 * cannot build two adapters; the ctx of the first call is the one kept and later ctx arguments
	 * are ignored.
	 */
	public static PublicWorksPanchayatDBAdapter getPanchayatDbAdapter(Context ctx) {
		synchronized (PublicWorksPanchayatDBAdapter.class) {
			if (PanchayatDetailsAdapter == null)
				PanchayatDetailsAdapter = new PublicWorksPanchayatDBAdapter(ctx);
		}
		return (PanchayatDetailsAdapter);
	}

	public void addPanchayatDetailsInDB(ArrayList<PublicWorksInfo> PanchayatCol) {
		// One ContentValues is reused: each pass overwrites the same two keys before inserting, so
		// each row holds only the current item's values. An empty list inserts nothing.
		ContentValues cvUpdate = new ContentValues();
		for (int i = 0; i < PanchayatCol.size(); i++) {
			PublicWorksInfo obj = PanchayatCol.get(i);
			cvUpdate.put(PanchayatCode, obj.getPanchayatCode());
			cvUpdate.put(PanchayatName, obj.getPanchayatName());
			this.mDbForWrite.insert(DATABASE_PANCHAYAT_DETAILS_TABLE, null, cvUpdate);
		}
	}

	/**
	 * Returns an empty list when the table has no rows, because moveToFirst is then false. Any
	 * failure is rethrown as a plain Exception carrying only the original message.
	 */
	public ArrayList<PublicWorksInfo> getPanchayat() throws Exception {
		ArrayList<PublicWorksInfo> PanchayatCol = new ArrayList<PublicWorksInfo>();
		try {
			String sqlStr = "select * from " + DATABASE_PANCHAYAT_DETAILS_TABLE;
			Cursor cur = this.mDbForWrite.rawQuery(sqlStr, null);

			if (cur.moveToFirst()) {
				do {
					PublicWorksInfo obj = new PublicWorksInfo();
					// Columns are found by name, so the column order of select * does not matter;
					// only code and name are set on each object.
					obj.setPanchayatCode(cur.getString(cur.getColumnIndex(PanchayatCode)));
					obj.setPanchayatName(cur.getString(cur.getColumnIndex(PanchayatName)));
					PanchayatCol.add(obj);
				} while (cur.moveToNext());
			}
			cur.close();
			return PanchayatCol;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	public void truncate() {
		this.mDbForWrite.execSQL("delete from " + DATABASE_PANCHAYAT_DETAILS_TABLE);
		// Removing the table's SQLITE_SEQUENCE row restarts AUTOINCREMENT: after rows with GroupID
		// 1 to 3 are deleted, the next insert gets 1 again instead of 4.
		this.mDbForWrite.execSQL("delete from SQLITE_SEQUENCE  where name = '" + DATABASE_PANCHAYAT_DETAILS_TABLE + "'");

	}
}
