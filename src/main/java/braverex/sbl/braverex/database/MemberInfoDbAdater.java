/*
 * Keeps a single member profile in a local SQLite table, reached through one shared adapter
 * instance from getmemberInfoDbAdater. The constructor passes the create statement to the base
 * class, so the table exists before any read or write. addNewMemberDetailsInDB empties the table
 * and inserts one row built from a MemberInfo, and getMember copies that row back into a new
 * MemberInfo. The two methods share only the table, so both must use the same set of column
 * constants.
 */
package braverex.sbl.braverex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import braverex.sbl.braverex.abstrct.RDBAdapterBase;
import braverex.sbl.braverex.model.MemberInfo;

public class MemberInfoDbAdater extends RDBAdapterBase {

    private static final String DATABASE_NEWMEMBER_INFO_TABLE = "newWmemberInfoTable";

    public static final String M_ID = "mID";

    public final static String MEMBER_CODE = "MemberCode";

    public final static String ADHAAR_NUMBER = "AadhaarNo";

    public final static String NAME = "Name";

    public final static String MOBILE = "Mobile";

    public final static String DESTINATION = "Designation";

    public final static String EMAIL = "Email";

    public final static String CONSTITUENCYNAME = "ConstituencyName";

    public final static String CONSTITUENCYCODE = "ConstutuencyCode";

    public final static String PROFLE_IMAGE_PATH = "ProfilePicPath";

    public final static String TOKEN = "Token";

      /**
       * Because of "if not exists", a table that is already present is kept as it is, so a column
       * added here does not appear in an existing table.
       */
      private static final String DATABASE_MEMBER_INFO_CREATE = "create table if not exists " + DATABASE_NEWMEMBER_INFO_TABLE + "(" + M_ID +
              " integer primary key autoincrement, " + MEMBER_CODE + " text," + CONSTITUENCYNAME + " text," + CONSTITUENCYCODE + " text, " + ADHAAR_NUMBER + " text, " +
              NAME + " text, " + MOBILE + " text, " + DESTINATION + " text, " + EMAIL + " text, " + PROFLE_IMAGE_PATH + " text, " +
              TOKEN + " text);";

    private static MemberInfoDbAdater memberInfoDbAdater;

    public MemberInfoDbAdater(Context ctx) {
        super(ctx, true);
        createTable(DATABASE_MEMBER_INFO_CREATE,true);
    }

    /**
     * The null check runs inside the class lock, so two threads cannot both build an adapter. The
     * shared instance is built from the Context of the first call, and later Context arguments are
     * ignored.
     */
    public static MemberInfoDbAdater getmemberInfoDbAdater(Context ctx) {
        synchronized (MemberInfoDbAdater.class) {
            if (memberInfoDbAdater == null) {
                memberInfoDbAdater = new MemberInfoDbAdater(ctx);
            }
        }
        return memberInfoDbAdater;
    }

    public void addNewMemberDetailsInDB(MemberInfo new_memberInfo) {
        // Emptying the table first means that after this call it holds only the new row, which is
        // the single row getMember reads back.
        truncate();
        ContentValues values = new ContentValues();
        values.put(MEMBER_CODE, new_memberInfo.getMemberCode());
        values.put(ADHAAR_NUMBER, new_memberInfo.getAadharID());
        values.put(NAME, new_memberInfo.getName());
        values.put(MOBILE, new_memberInfo.getMobile());
        values.put(DESTINATION, new_memberInfo.getDesignation());
        values.put(EMAIL, new_memberInfo.getEmail());
        values.put(CONSTITUENCYNAME, new_memberInfo.getConstituencyName());
        values.put(CONSTITUENCYCODE, new_memberInfo.getConstutuencyCode());
        // The model's image URL is stored in the ProfilePicPath column, and getMember reads it
        // back through setImageUrl.
        values.put(PROFLE_IMAGE_PATH, new_memberInfo.getImageUrl());
        values.put(TOKEN, new_memberInfo.getToken());
        mDbForWrite.insert(DATABASE_NEWMEMBER_INFO_TABLE,null,values);
    }

    public MemberInfo getMember() {
        MemberInfo new_memberInfo = new MemberInfo();
        try {
            String query = "select * from " + DATABASE_NEWMEMBER_INFO_TABLE;
            Cursor cursor = mDbForWrite.rawQuery(query, null);
            // When the table is empty, moveToFirst is false and the unfilled MemberInfo built
            // above is returned. If there are several rows, each pass overwrites the same object,
            // so the last row's values win.
            if (cursor.moveToFirst()) {
                do {
                    new_memberInfo.setMemberCode(cursor.getString(cursor.getColumnIndex(MEMBER_CODE)));
                    new_memberInfo.setAadharID(cursor.getString(cursor.getColumnIndex(ADHAAR_NUMBER)));
                    new_memberInfo.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                    new_memberInfo.setMobile(cursor.getString(cursor.getColumnIndex(MOBILE)));
                    new_memberInfo.setDesignation(cursor.getString(cursor.getColumnIndex(DESTINATION)));
                    new_memberInfo.setEmail(cursor.getString(cursor.getColumnIndex(EMAIL)));
                    new_memberInfo.setConstituencyName(cursor.getString(cursor.getColumnIndex(CONSTITUENCYNAME)));
                    new_memberInfo.setConstutuencyCode(cursor.getString(cursor.getColumnIndex(CONSTITUENCYCODE)));
                    new_memberInfo.setImageUrl(cursor.getString(cursor.getColumnIndex(PROFLE_IMAGE_PATH)));
                    new_memberInfo.setToken(cursor.getString(cursor.getColumnIndex(TOKEN)));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            // A failure is only printed, so the caller still receives a MemberInfo, possibly
            // partly filled, and cannot tell it apart from a successful read.
            ex.printStackTrace();
        }
        return new_memberInfo;
    }

    /**
     * Deletes every row but leaves the AUTOINCREMENT counter in place, so each new mID counts up
     * from the highest value ever issued.
     */
    public void truncate(){
        String query = "delete from " + DATABASE_NEWMEMBER_INFO_TABLE;
        mDbForWrite.execSQL(query);
    }
}
