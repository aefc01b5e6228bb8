/*
 * Saves committee rules and directions entries, a title and a file path each, into a local SQLite
 * table and reads them back as RulesDirectionsInfo objects. getCommitteeDetailsDbAdapter returns
 * one shared adapter whose constructor creates the table if it is absent. The title column is
 * filled from getRulesDirecName and read back with setRulesDirecName, and the path column maps to
 * the signed file path accessors. Inserts append, so truncate must come first when the stored list
 * is replaced.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.RulesDirectionsInfo;

import java.util.ArrayList;

public class RulesDirectionsCommitteeDBAdapter extends RDBAdapterBase {

	/**
	 * Shared adapter, built on the first getCommitteeDetailsDbAdapter call and reused afterwards.
	 */
	private static RulesDirectionsCommitteeDBAdapter rulesdirectionscommitteeDetailsAdapter;

	public static final String GroupID = "GroupID";
	public static final String RulesDirecTitle = "RulesDirecTitle";
	public static final String FilePath = "FilePath";


	private static final String DATABASE_RULESDIRECTIONSCOMMITTEE_DETAILS_TABLE = "rulesdirectionscommitteeDetailsAdapterTable";
	/**
	 * GroupID comes from AUTOINCREMENT, starting at 1, which the where clause in truncate relies
	 * on.
	 */
	private static final String DATABASE_RULESDIRECTIONSCOMMITTEE_DETAILS_CREATE = "create table if not exists " + DATABASE_RULESDIRECTIONSCOMMITTEE_DETAILS_TABLE
			+ "(" + GroupID + " integer primary key autoincrement, " + RulesDirecTitle + " text, " + FilePath +" text);";

	public RulesDirectionsCommitteeDBAdapter(Context ctx) {
		super(ctx, true);
		this.createTable(DATABASE_RULESDIRECTIONSCOMMITTEE_DETAILS_CREATE, true);
	}

	/**
	 * The class lock keeps two threads from both seeing null and constructing; the first caller's
	 * ctx is retained.
	 */
	public static RulesDirectionsCommitteeDBAdapter getCommitteeDetailsDbAdapter(Context ctx) {
		synchronized (RulesDirectionsCommitteeDBAdapter.class) {
			if (rulesdirectionscommitteeDetailsAdapter == null) {
				rulesdirectionscommitteeDetailsAdapter = new RulesDirectionsCommitteeDBAdapter(ctx);
			}
		}
		return (rulesdirectionscommitteeDetailsAdapter);
	}

	public void addRulesDirectionsCommitteeDetailsInDB(ArrayList<RulesDirectionsInfo> RulesDirecCol) {
		// The single ContentValues is refilled for each entry, overwriting title and path before
		// each insert; GroupID is left to SQLite. An empty list writes nothing.
		ContentValues cvInsert = new ContentValues();
		for (int i = 0; i < RulesDirecCol.size(); i++) {
			RulesDirectionsInfo obj = RulesDirecCol.get(i);
			cvInsert.put(RulesDirecTitle, obj.getRulesDirecName());
			cvInsert.put(FilePath, obj.getSignedFilePath());
			this.mDbForWrite.insert(DATABASE_RULESDIRECTIONSCOMMITTEE_DETAILS_TABLE, null, cvInsert);
		}
	}


	/**
	 * Returns an empty list when moveToFirst finds no row. Failures are rethrown as a plain
	 * Exception with only the original message.
	 */
	public ArrayList<RulesDirectionsInfo> getRulesDirecCommittee() throws Exception {
		ArrayList<RulesDirectionsInfo> RulesDirecCol = new ArrayList<RulesDirectionsInfo>();
		try {
			String sqlStr = "select * from " + DATABASE_RULESDIRECTIONSCOMMITTEE_DETAILS_TABLE;
			Cursor cur = this.mDbForWrite.rawQuery(sqlStr, null);

			if (cur.moveToFirst()) {
				do {
					RulesDirectionsInfo obj = new RulesDirectionsInfo();
					// Title and path are read by column name, so their position in select * does
					// not matter.
					obj.setRulesDirecName(cur.getString(cur.getColumnIndex(RulesDirecTitle)));
					obj.setSignedFilePath(cur.getString(cur.getColumnIndex(FilePath)));
					RulesDirecCol.add(obj);
				} while (cur.moveToNext());
			}
			cur.close();
			return RulesDirecCol;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	public void truncate() {
		// Rows inserted here get GroupID from 1 upward, so the filter GroupID > 0 matches every
		// one of them and empties the table.
		this.mDbForWrite.execSQL("delete from " + DATABASE_RULESDIRECTIONSCOMMITTEE_DETAILS_TABLE + " where " + GroupID + " > 0");
		// Dropping the SQLITE_SEQUENCE entry restarts AUTOINCREMENT: after ids 1 to 5 are deleted,
		// the next insert gets 1, not 6.
		this.mDbForWrite.execSQL("delete from SQLITE_SEQUENCE  where name = '" + DATABASE_RULESDIRECTIONSCOMMITTEE_DETAILS_TABLE + "'");

	}
}
