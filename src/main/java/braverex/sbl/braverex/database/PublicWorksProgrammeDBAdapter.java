/*
 * Stores programme code and name pairs in a local SQLite table and turns them back into
 * PublicWorksInfo objects. One shared adapter comes from getProgrammeDbAdapter; its constructor
 * runs a create-if-missing statement, so every later call finds the table. addProgrammeDetailsInDB
 * appends rows, getProgramme reads them all, and truncate empties the table and resets its id
 * counter, so a refresh must call truncate before adding.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.PublicWorksInfo;

import java.util.ArrayList;

public class PublicWorksProgrammeDBAdapter extends RDBAdapterBase {
	/**
	 * Single shared adapter, set on the first getProgrammeDbAdapter call.
	 */
	private static PublicWorksProgrammeDBAdapter ProgrammeDetailsAdapter;

	public static final String GroupID = "GroupID";
	public static final String ProgrammeCode= "ProgrammeCode";
	public static final String ProgrammeName = "ProgrammeName";


	private static final String DATABASE_PROGRAMMME_DETAILS_TABLE = "ProgrammerDetailsAdapterTable";
	/**
	 * Only GroupID is generated; code and name are free text with no uniqueness rule, so
	 * duplicates are stored as separate rows.
	 */
	private static final String DATABASE_PROGRAMMME_DETAILS_CREATE = "create table if not exists " + DATABASE_PROGRAMMME_DETAILS_TABLE
			+ "(" + GroupID + " integer primary key autoincrement, " + ProgrammeCode+ " text, " + ProgrammeName +" text);";

	public PublicWorksProgrammeDBAdapter(Context ctx) {
		super(ctx, true);
		this.createTable(DATABASE_PROGRAMMME_DETAILS_CREATE, true);
	}

	/**
	 * Synchronizing on the class means only the first caller constructs the adapter and keeps its
	 * ctx; every later caller receives that same object.
	 */
	public static PublicWorksProgrammeDBAdapter getProgrammeDbAdapter(Context ctx) {
		synchronized (PublicWorksProgrammeDBAdapter.class) {
			if (ProgrammeDetailsAdapter == null)
				ProgrammeDetailsAdapter = new PublicWorksProgrammeDBAdapter(ctx);
		}
		return (ProgrammeDetailsAdapter);
	}

	public void addProgrammeDetailsInDB(ArrayList<PublicWorksInfo> ProgrammeCol) {
		// The same ContentValues is refilled for each item, overwriting both keys, so no value
		// leaks from one row to the next; GroupID is never put, letting SQLite assign it.
		ContentValues cvUpdate = new ContentValues();
		for (int i = 0; i < ProgrammeCol.size(); i++) {
			PublicWorksInfo obj = ProgrammeCol.get(i);
			cvUpdate.put(ProgrammeCode, obj.getProgrammeCode());
			cvUpdate.put(ProgrammeName, obj.getProgrammeName());
			this.mDbForWrite.insert(DATABASE_PROGRAMMME_DETAILS_TABLE, null, cvUpdate);
		}
	}

	/**
	 * moveToFirst returns false on an empty table, giving an empty list. Errors come back as a new
	 * Exception holding just the message text.
	 */
	public ArrayList<PublicWorksInfo> getProgramme() throws Exception {
		ArrayList<PublicWorksInfo> ProgrammeCol = new ArrayList<PublicWorksInfo>();
		try {
			String sqlStr = "select * from " + DATABASE_PROGRAMMME_DETAILS_TABLE;
			Cursor cur = this.mDbForWrite.rawQuery(sqlStr, null);

			if (cur.moveToFirst()) {
				do {
					PublicWorksInfo obj = new PublicWorksInfo();
					// Each object gets only programme code and name, read by column name rather
					// than position.
					obj.setProgrammeCode(cur.getString(cur.getColumnIndex(ProgrammeCode)));
					obj.setProgrammeName(cur.getString(cur.getColumnIndex(ProgrammeName)));
					ProgrammeCol.add(obj);
				} while (cur.moveToNext());
			}
			cur.close();
			return ProgrammeCol;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	public void truncate() {
		this.mDbForWrite.execSQL("delete from " + DATABASE_PROGRAMMME_DETAILS_TABLE);
		// Deleting the SQLITE_SEQUENCE entry makes the next AUTOINCREMENT id start at 1 on the now
		// empty table, rather than continuing from the old highest id.
		this.mDbForWrite.execSQL("delete from SQLITE_SEQUENCE  where name = '" + DATABASE_PROGRAMMME_DETAILS_TABLE + "'");

	}

}
