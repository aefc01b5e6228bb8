/*
 * Keeps rules and directions entries, each a title and a file path, in a local SQLite table and
 * reads them back as RulesDirectionsInfo objects. getRulesDirectionsDetailsDbAdapter supplies one
 * shared adapter whose constructor creates the table if needed. Titles are stored from
 * getRulesDirecName and restored through setRulesDirecName, paths through the signed file path
 * accessors. truncate clears rows and the id counter; adding without it appends to what is already
 * stored.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.RulesDirectionsInfo;

import java.util.ArrayList;

public class RulesDirectionsDBAdapter extends RDBAdapterBase {

	/**
	 * Single instance kept after the first getRulesDirectionsDetailsDbAdapter call.
	 */
	private static RulesDirectionsDBAdapter rulesdirectionsDetailsAdapter;

	public static final String GroupID = "GroupID";
	public static final String RulesDirecTitle = "RulesDirecTitle";
	public static final String FilePath = "FilePath";


	private static final String DATABASE_RULESDIRECTIONS_DETAILS_TABLE = "rulesdirectionsDetailsAdapterTable";
	/**
	 * GroupID is assigned by AUTOINCREMENT from 1, so truncate's GroupID > 0 filter covers every
	 * row.
	 */
	private static final String DATABASE_RULESDIECTIONS_DETAILS_CREATE = "create table if not exists " + DATABASE_RULESDIRECTIONS_DETAILS_TABLE
			+ "(" + GroupID + " integer primary key autoincrement, " + RulesDirecTitle + " text, " + FilePath +" text);";

	public RulesDirectionsDBAdapter(Context ctx) {
		super(ctx, true);
		this.createTable(DATABASE_RULESDIECTIONS_DETAILS_CREATE, true);
	}

	/**
	 * The synchronized block makes check and creation atomic, so all callers get one adapter bound
	 * to the first ctx passed.
	 */
	public static RulesDirectionsDBAdapter getRulesDirectionsDetailsDbAdapter(Context ctx) {
		synchronized (RulesDirectionsDBAdapter.class) {
			if (rulesdirectionsDetailsAdapter == null) {
				rulesdirectionsDetailsAdapter = new RulesDirectionsDBAdapter(ctx);
			}
		}
		return (rulesdirectionsDetailsAdapter);
	}

	public void addRulesDirectionsDetailsInDB(ArrayList<RulesDirectionsInfo> RulesDirecCol) {
		// The same ContentValues is reused; title and path are overwritten for each entry before
		// inserting, and an empty list leaves the table unchanged.
		ContentValues cvInsert = new ContentValues();
		for (int i = 0; i < RulesDirecCol.size(); i++) {
			RulesDirectionsInfo obj = RulesDirecCol.get(i);
			cvInsert.put(RulesDirecTitle, obj.getRulesDirecName());
			cvInsert.put(FilePath, obj.getSignedFilePath());
			this.mDbForWrite.insert(DATABASE_RULESDIRECTIONS_DETAILS_TABLE, null, cvInsert);
		}
	}


	/**
	 * An empty table gives an empty list, as moveToFirst is then false. Any error becomes a new
	 * Exception carrying just its message.
	 */
	public ArrayList<RulesDirectionsInfo> getRulesDirec() throws Exception {
		ArrayList<RulesDirectionsInfo> RulesDirecCol = new ArrayList<RulesDirectionsInfo>();
		try {
			String sqlStr = "select * from " + DATABASE_RULESDIRECTIONS_DETAILS_TABLE;
			Cursor cur = this.mDbForWrite.rawQuery(sqlStr, null);

			if (cur.moveToFirst()) {
				do {
					RulesDirectionsInfo obj = new RulesDirectionsInfo();
					// Only the title and the file path are set on each object, read by column
					// name.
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
		this.mDbForWrite.execSQL("delete from " + DATABASE_RULESDIRECTIONS_DETAILS_TABLE + " where " + GroupID + " > 0");
		// Deleting this table's SQLITE_SEQUENCE row resets the AUTOINCREMENT counter, so the next
		// insert after truncate gets GroupID 1.
		this.mDbForWrite.execSQL("delete from SQLITE_SEQUENCE  where name = '" + DATABASE_RULESDIRECTIONS_DETAILS_TABLE + "'");

	}
}
