/*
 * Saves committee agenda entries in an SQLite table and loads them back as
 * CommitteAgendaDetailsInfo objects. The static getter builds one shared adapter, whose
 * constructor creates the table with a GroupID key and nine text columns. The add method writes a
 * list entry by entry, the read method returns all rows in one list, and truncate clears the table
 * and its autoincrement counter.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.CommitteAgendaDetailsInfo;

import java.util.ArrayList;

public class CommitteAgendaDirectionDBA extends RDBAdapterBase
{
	public static final String GroupID = "GroupID";
	public static final String TextCOM = "TextCOM";
	public static final String PDFLocation = "PDFLocation";
	public static final String SlNo = "SlNo";
	public static final String SrNo1 = "SrNo1";
	public static final String SrNo2 = "SrNo2";
	public static final String SrNo3 = "SrNo3";
	public static final String COMId = "COMId";
	public static final String MeetingDate = "MeetingDate";
	public static final String CombineSrNo = "CombineSrNo";


	private static final String DATABASE_COMMITTEEAGENDADETAILS_DETAILS_TABLE = "committeeragendaDetailsAdapterTable";

	/**
	 * All nine data columns are text, so SlNo, SrNo1 to SrNo3, CombineSrNo and MeetingDate are
	 * stored and compared as strings, not as numbers or dates.
	 */
	private static final String DATABASE_COMMITTEEAGENDA_DETAILS_CREATE = "create table if not exists "
			+ DATABASE_COMMITTEEAGENDADETAILS_DETAILS_TABLE
			+ "("
			+ GroupID
			+ " integer primary key autoincrement,"
			+ TextCOM
			+ " text,"
			+ PDFLocation
			+ " text,"
			+ SlNo
			+ " text,"
			+ SrNo1
			+ " text,"
			+ SrNo2
			+ " text,"
			+ SrNo3
			+ " text,"
			+ COMId
			+ " text,"
			+ MeetingDate
			+ " text,"
			+ CombineSrNo +" text);";

	/**
	 * Set once by the getter, then shared by every later caller.
	 */
	private static CommitteAgendaDirectionDBA committeeagendaDetailsAdapter;

	public CommitteAgendaDirectionDBA(Context ctx)
	{
		super(ctx, true);
		createTable(DATABASE_COMMITTEEAGENDA_DETAILS_CREATE, true);
	}

	/**
	 * Checking for null inside the lock on this class prevents a second instance from being
	 * created.
	 */
	public static CommitteAgendaDirectionDBA getCommitteReportsDetailsDbAdapter(Context ctx)
	{
		synchronized (CommitteAgendaDirectionDBA.class)
		{
			if (committeeagendaDetailsAdapter == null)
			{
				committeeagendaDetailsAdapter = new CommitteAgendaDirectionDBA(ctx);
			}
		}
		return committeeagendaDetailsAdapter;
	}

	public void addCommitteReportsDetailsInDB(
			ArrayList<CommitteAgendaDetailsInfo> CommitteeReportsCol) {
		CommitteAgendaDetailsInfo CommittieagendaInfo;
		// Reused for each entry. All nine keys are put on every pass, so each row gets its own
		// values, and GroupID comes from SQLite.
		ContentValues contentValues = new ContentValues();

		for (int i = 0; i < CommitteeReportsCol.size(); i++) {
			CommittieagendaInfo = CommitteeReportsCol.get(i);

			contentValues.put(TextCOM, CommittieagendaInfo
					.getTextCOM());
			contentValues.put(PDFLocation, CommittieagendaInfo
					.getPDFLocation());
			contentValues.put(SlNo, CommittieagendaInfo
					.getSlNo());
			contentValues
					.put(SrNo1, CommittieagendaInfo.getSrNo1());
			contentValues
					.put(SrNo2, CommittieagendaInfo.getSrNo2());
			contentValues
					.put(SrNo3, CommittieagendaInfo.getSrNo3());
			contentValues
					.put(COMId,CommittieagendaInfo.getCOMId());
			contentValues.put(MeetingDate, CommittieagendaInfo.getMeetingDate());
			contentValues.put(CombineSrNo, CommittieagendaInfo.getCombineSrNo());

			// A null second argument is fine here because the values are never empty.
			mDbForWrite.insert(
					DATABASE_COMMITTEEAGENDADETAILS_DETAILS_TABLE,
					null, contentValues);
		}
	}
	public ArrayList<CommitteAgendaDetailsInfo> getCommitteReports() throws Exception {
		ArrayList<CommitteAgendaDetailsInfo> CommitteeReportsCol = new ArrayList<CommitteAgendaDetailsInfo>();
		try {
			String query = String.format("select * from %s",
					DATABASE_COMMITTEEAGENDADETAILS_DETAILS_TABLE);
			// Reads every row with no filter. Column indexes are looked up by name on each row,
			// which works because select * returns every column of the create statement.
			Cursor cursor = mDbForWrite.rawQuery(query, null);

			// An empty table gives an empty list, not null.
			if (cursor.moveToFirst()) {
				do {
					CommitteAgendaDetailsInfo committeagendaInfo = new CommitteAgendaDetailsInfo();

					committeagendaInfo.setTextCOM(cursor.getString(cursor
							.getColumnIndex(TextCOM)));
					committeagendaInfo
							.setPDFLocation(cursor.getString(cursor
									.getColumnIndex(PDFLocation)));
					committeagendaInfo.setSlNo(cursor.getString(cursor
							.getColumnIndex(SlNo)));
					committeagendaInfo.setSrNo1(cursor.getString(cursor
							.getColumnIndex(SrNo1)));
					committeagendaInfo.setSrNo2(cursor.getString(cursor
							.getColumnIndex(SrNo2)));
					committeagendaInfo.setSrNo3(cursor.getString(cursor
							.getColumnIndex(SrNo3)));
					committeagendaInfo.setCOMId(cursor.getString(cursor
							.getColumnIndex(COMId)));
					committeagendaInfo.setMeetingDate(cursor.getString(cursor.getColumnIndex(MeetingDate)));
					committeagendaInfo.setCombineSrNo(cursor.getString(cursor.getColumnIndex(CombineSrNo)));

					CommitteeReportsCol.add(committeagendaInfo);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception ex) {
			// Only the message survives this rethrow; the original exception type and stack trace
			// are dropped.
			throw new Exception(ex.getMessage());
		}

		return CommitteeReportsCol;
	}

	public void truncate()
	{
		String query = String.format("delete from %s", DATABASE_COMMITTEEAGENDADETAILS_DETAILS_TABLE);
		mDbForWrite.execSQL(query);

		// Clearing the SQLITE_SEQUENCE entry after deleting all rows means the next inserted entry
		// gets GroupID 1 again.
		query = String.format("delete from SQLITE_SEQUENCE  where name = '%s'", DATABASE_COMMITTEEAGENDADETAILS_DETAILS_TABLE);
		mDbForWrite.execSQL(query);
	}

}
