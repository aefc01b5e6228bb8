/*
 * Most list calls go through load. A new thread runs fetch to get the response as text, and parse
 * turns the JSON array into model rows by reflection through fill and convert. A Rows callback
 * then runs on the UI thread. It usually stamps the caller's key onto each row, clears the
 * matching database cache and refills it, then sets the screen's list adapter. After the callback,
 * load hides the inline progress layout and dismisses the dialog. When parsing fails, the callback
 * is skipped and "No Data Found" is shown. giveMeJsonObject and getDataRest block on the network
 * instead, so they belong on a background thread, as Login's AsyncTask uses them.
 */
package braverex.sbl.braverex.RestfulService;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;

import braverex.sbl.braverex.BILLSIntroduced;
import braverex.sbl.braverex.CommitteeAgendaDirection;
import braverex.sbl.braverex.ContactListConstituencyGrievance;
import braverex.sbl.braverex.GenericContactsMainList;
import braverex.sbl.braverex.HouseCommitee;
import braverex.sbl.braverex.ListOfBussiness;
import braverex.sbl.braverex.MyContactConstituencyListShowing;
import braverex.sbl.braverex.MyContactList;
import braverex.sbl.braverex.MyStarredQuestions;
import braverex.sbl.braverex.MyUnstarredQuestions;
import braverex.sbl.braverex.NewsNewsCuttings;
import braverex.sbl.braverex.NewsPressRelease;
import braverex.sbl.braverex.Notification;
import braverex.sbl.braverex.PMISDesignation;
import braverex.sbl.braverex.PMISMain;
import braverex.sbl.braverex.PMISOffices;
import braverex.sbl.braverex.PMISOfficials;
import braverex.sbl.braverex.PublicWorkFilterNew;
import braverex.sbl.braverex.PublicWorks;
import braverex.sbl.braverex.PublicWorksSub;
import braverex.sbl.braverex.QuestionNoticesActivity;
import braverex.sbl.braverex.R;
import braverex.sbl.braverex.Salary;
import braverex.sbl.braverex.SessionPage;
import braverex.sbl.braverex.SpeakerSessionpage;
import braverex.sbl.braverex.adapter.*;
import braverex.sbl.braverex.database.*;
import braverex.sbl.braverex.model.*;
import braverex.sbl.braverex.onlinequestions.NoticeUpload_form;
import braverex.sbl.braverex.onlinequestions.UploadNoticeAdapter;
import braverex.sbl.braverex.onlinequestions.UploadQuestionsAdapter;
import braverex.sbl.braverex.onlinequestions.Uploaded_Notice;
import braverex.sbl.braverex.onlinequestions.Uploaded_Starred_Unstarred_qstns;

/**
 * Fetches the service's JSON off the UI thread. A list answer is a bare JSON array of objects keyed
 * by the model's field names; each row is filled through its set&lt;Key&gt; setters, stored in the
 * screen's database cache and shown on the UI thread.
 */
public class JSONParser {

    /**
     * Runs on the UI thread with the parsed rows. It is called only when parsing succeeded, so
     * rows is never null inside it.
     */
    interface Rows<T> {
        void show(ArrayList<T> rows);
    }

    /**
     * Returns the whole response body as one string: "" for an empty body, and null on any
     * exception, including an HTTP error status, where getInputStream throws. The method argument
     * is applied only when there is a body, so a null body always means a plain GET. Both connect
     * and read timeouts are 30 seconds.
     */
    static String fetch(String url, String method, String body) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(30000);
            c.setReadTimeout(30000);
            if (body != null) {
                c.setRequestMethod(method);
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = c.getOutputStream();
                try {
                    out.write(body.getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
            // The "\\A" delimiter matches only at the start of input, so next() returns everything
            // to the end of the stream as a single token.
            Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
            try {
                return s.hasNext() ? s.next() : "";
            } finally {
                s.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // disconnect runs on success and on failure alike, after the return value has already
            // been computed.
            if (c != null) c.disconnect();
        }
    }

    /**
     * For each key, looks for a public one-argument method named "set" plus the key with
     * underscores removed, ignoring case, so "Member_Code" matches setMemberCode. With no such
     * setter, it falls back to a declared field named exactly like the key and makes it
     * accessible. A key that matches neither, or whose value fails to convert, is printed and
     * skipped, and the remaining keys are still filled.
     */
    static void fill(Object row, JSONObject json) {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            try {
                Method setter = null;
                // If several methods match, such as overloads, the last one that getMethods lists
                // wins, and that order is not specified by Java.
                for (Method m : row.getClass().getMethods())
                    if (m.getParameterTypes().length == 1 && m.getName().equalsIgnoreCase("set" + key.replace("_", "")))
                        setter = m;
                if (setter != null) {
                    setter.invoke(row, convert(value, setter.getParameterTypes()[0]));
                } else {
                    Field f = row.getClass().getDeclaredField(key);
                    f.setAccessible(true);
                    f.set(row, convert(value, f.getType()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns a JSON value into the target type. JSON null becomes Java null for object types only;
     * a null for an int reaches parseInt("null"), which throws, so fill skips that key. An int
     * takes intValue of a Number, which truncates 3.9 to 3, or parses the trimmed text, so " 42"
     * gives 42. A boolean is true only for "true" in any case or "1". An ArrayList target gets the
     * array's elements as strings. Any other type gets String.valueOf, so the number 5 becomes
     * "5".
     */
    static Object convert(Object value, Class<?> type) throws Exception {
        String s = String.valueOf(value);
        if ((value == null || value == JSONObject.NULL) && !type.isPrimitive()) return null;
        if (type == int.class) return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(s.trim());
        if (type == boolean.class) return s.equalsIgnoreCase("true") || s.equals("1");
        if (type == ArrayList.class) {
            ArrayList<String> list = new ArrayList<String>();
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) list.add(array.getString(i));
            return list;
        }
        return s;
    }

    /**
     * Each array element must be a JSON object, and the model class needs a no-argument
     * constructor. Any exception, such as text that is not an array or an element that is not an
     * object, gives null for the whole list. An empty array gives an empty list, which still
     * reaches the callback.
     */
    static <T> ArrayList<T> parse(String text, Class<T> type) {
        try {
            JSONArray array = new JSONArray(text);
            ArrayList<T> rows = new ArrayList<T>();
            for (int i = 0; i < array.length(); i++) {
                T row = type.getDeclaredConstructor().newInstance();
                fill(row, array.getJSONObject(i));
                rows.add(row);
            }
            return rows;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** pd is the dialog the screen's progress() just opened, or null. */
    static <T> void load(final Activity act, final String url, final String method, final String body, final Class<T> type,
                         final LinearLayout pb, final ProgressDialog pd, final Rows<T> ui) {
        // Each call starts its own thread for network and parsing; only the display work is posted
        // back with runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                final ArrayList<T> rows = parse(fetch(url, method, body), type);
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // An exception from the callback is printed and swallowed, so the
                            // progress indicators below are still cleared.
                            if (rows != null) ui.show(rows);
                            else Toast.makeText(act, "No Data Found", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (pb != null) pb.setVisibility(View.GONE);
                        try {
                            // isShowing skips a dialog that is already gone, and the catch keeps a
                            // failed dismiss from reaching the UI thread.
                            if (pd != null && pd.isShowing()) pd.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * GET form with no request body.
     */
    static <T> void load(Activity act, String url, Class<T> type, LinearLayout pb, ProgressDialog pd, Rows<T> ui) {
        load(act, url, "GET", null, type, pb, pd, ui);
    }

    /**
     * Blocks on the network. Returns null when fetch fails or the text is not a JSON object.
     */
    public JSONObject giveMeJsonObject(String url) {
        try {
            return new JSONObject(fetch(url, "GET", null));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as giveMeJsonObject, but for a top-level JSON array.
     */
    public JSONArray getDataRest(String url) {
        try {
            return new JSONArray(fetch(url, "GET", null));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each row is stamped with the requested assembly and session before it is stored, and
     * truncate is given the same pair. Rows cached for other sessions are therefore not cleared by
     * this call.
     */
    public void getBillsDataAndSetInList(final String assemblyID, final String sessionID, final BILLSIntroduced act, String url, LinearLayout pb) {
        load(act, url, BillsInfo.class, pb, null, rows -> {
            for (BillsInfo b : rows) {
                b.setAssemblyID(assemblyID);
                b.setSessionID(sessionID);
            }
            BillsIntroducedDBAdapter db = new BillsIntroducedDBAdapter(act);
            db.truncate(assemblyID, sessionID);
            db.addBillsIntroducedDetailsInDB(rows);
            act.listView.setAdapter(new BillsIntroducedAdapter(act, rows));
        });
    }

    /**
     * The notice cache is replaced whole; truncate takes no key.
     */
    public void getBillsDataAndSetInListNotices(final Notification act, String url, LinearLayout pb) {
        load(act, url, NotifyInfo.class, pb, null, rows -> {
            NoticeDBAdapter db = new NoticeDBAdapter(act);
            db.truncate();
            db.addNoticeDetailsInDB(rows);
            act.listView.setAdapter(new NotificationAdapter(act, rows));
        });
    }

    /**
     * Only the cache is refreshed here; nothing on screen is touched.
     */
    public void getRulesDirectionsCommitee(final Activity act, String url, LinearLayout pb) {
        load(act, url, RulesDirectionsInfo.class, pb, null, rows -> {
            RulesDirectionsCommitteeDBAdapter db = new RulesDirectionsCommitteeDBAdapter(act);
            db.truncate();
            db.addRulesDirectionsCommitteeDetailsInDB(rows);
        });
    }

    /**
     * Agenda rows are not cached; they go straight into the list.
     */
    public void getCommitteeAgendaDetails(final CommitteeAgendaDirection act, String url, LinearLayout pb) {
        load(act, url, CommitteAgendaDetailsInfo.class, pb, null,
                rows -> act.listView.setAdapter(new CommitteAgendaDirectionAdapter(act, rows)));
    }

    /**
     * Rows are stamped with the group code, and only that group's cache is truncated before the
     * new rows are added.
     */
    public void ContactsListGrievance(final String groupId, final ContactListConstituencyGrievance act, String url, LinearLayout pb) {
        load(act, url, ContactsListInfo.class, pb, null, rows -> {
            for (ContactsListInfo c : rows) c.setGRGroupCode(groupId);
            ContactListGrievanceDBAdapter db = new ContactListGrievanceDBAdapter(act);
            db.truncate(groupId);
            db.addContactDetailsInDB(rows);
            act.listView.setAdapter(new ContactsListGrievanceAdapter(act, rows, act.getForwardingGrievance()));
        });
    }

    /**
     * Serves two screens. For GenericContactsMainList or MyContactList, it opens that screen's
     * progress dialog and hands it to load to dismiss; any other activity gets no dialog. Rows are
     * flagged generic with 1 and replace the cache under truncate(1). Only GenericContactsMainList
     * shows them; MyContactList only gets the cache refreshed.
     */
    public void ContactsGenericmain(final Activity act, String url, LinearLayout pb) {
        ProgressDialog pd = null;
        // progress() must run before progressDialog is read, because that field holds the dialog
        // progress() opens.
        if (act instanceof GenericContactsMainList) {
            ((GenericContactsMainList) act).progress();
            pd = ((GenericContactsMainList) act).progressDialog;
        } else if (act instanceof MyContactList) {
            ((MyContactList) act).progress();
            pd = ((MyContactList) act).progressDialog;
        }
        load(act, url, GroupContactsInfo.class, pb, pd, rows -> {
            for (GroupContactsInfo g : rows) g.setIsGeneric(1);
            ContactsGroupDBAdapter db = new ContactsGroupDBAdapter(act);
            db.truncate(1);
            db.addContactDetailsInDB(rows);
            if (act instanceof GenericContactsMainList)
                ((GenericContactsMainList) act).listView.setAdapter(new ContactsMainAdapter(act, rows));
        });
    }

    /**
     * Replaces the whole panchayat cache and lists the rows; the screen's dialog is opened first
     * so that load can dismiss it.
     */
    public void ContactsMyPanchayat(final MyContactList act, String url, LinearLayout pb) {
        act.progress();
        load(act, url, PanchayatModel.class, pb, act.progressDialog, rows -> {
            PanchayatDBAdapter db = new PanchayatDBAdapter(act);
            db.truncate();
            db.addDistrictDetailsInDB(rows);
            act.listView.setAdapter(new PanchayatAdapter(act, rows));
        });
    }

    /**
     * Constituency contacts are not cached. The selection listener goes to the adapter, which
     * reports ticked rows back to the screen.
     */
    public void ContactsMyConstituency(final MyContactConstituencyListShowing act, String url, LinearLayout pb,
                                       final MyContactListAdapter.grievanceSelectedListener listener) {
        act.progress();
        load(act, url, GroupMyContactListInfo.class, pb, act.progressDialog,
                rows -> act.listView.setAdapter(new MyContactListAdapter(act, rows, listener)));
    }

    public void getCommitteeReports(final String assemblyID, final String sessionID, final HouseCommitee act, String url, LinearLayout pb) {
        load(act, url, CommitteeInfo.class, pb, null, rows -> {
            for (CommitteeInfo c : rows) {
                c.setAssemblyID(assemblyID);
                c.setSessionID(sessionID);
            }
            HouseCommitteeDBAdapter db = new HouseCommitteeDBAdapter(act);
            db.truncate(assemblyID, sessionID);
            db.addHouseCommitteDetailsInDB(rows);
            act.listView.setAdapter(new HouseCommitteeAdapter(act, rows));
        });
    }

    /**
     * Rows are stamped with the date, and only that date's cache is truncated. The label shows the
     * row count, so 12 rows give "Total LOB :12".
     */
    public void getLOB(final String date, final ListOfBussiness act, String url, LinearLayout pb, final TextView total) {
        load(act, url, LOBInfo.class, pb, null, rows -> {
            for (LOBInfo l : rows) l.setSetSDate(date);
            ListOfBussinessDBAdapter db = new ListOfBussinessDBAdapter(act);
            db.truncate(date);
            db.addLobDetailsInDB(rows);
            act.listView.setAdapter(new ListOfBussinessAdapter(act, rows));
            total.setText("Total LOB :" + rows.size());
        });
    }

    /**
     * Starred questions are keyed by date, like the business list; the adapter also receives the
     * date.
     */
    public void getMyStarredquestionslist(final String date, final MyStarredQuestions act, String url, LinearLayout pb, final TextView total) {
        load(act, url, QuestionsInfo.class, pb, null, rows -> {
            for (QuestionsInfo q : rows) q.setSDate(date);
            NewMyStarredQDBAdapter db = new NewMyStarredQDBAdapter(act);
            db.truncate(date);
            db.addMyStarredQDetailsInDB(rows);
            act.listView.setAdapter(new QuestionsAdapter(act, rows, date));
            total.setText("Total Questions : " + rows.size());
        });
    }

    /**
     * Same flow as starred questions, but with its own unstarred cache.
     */
    public void getMyUnStarredquestionslist(final String date, final MyUnstarredQuestions act, String url, LinearLayout pb, final TextView total) {
        load(act, url, QuestionsInfo.class, pb, null, rows -> {
            for (QuestionsInfo q : rows) q.setSDate(date);
            NewMyUnstarredQDBAdapter db = new NewMyUnstarredQDBAdapter(act);
            db.truncate(date);
            db.addMyUnStarredQDetailsInDB(rows);
            act.listView.setAdapter(new QuestionsAdapter(act, rows, date));
            total.setText("Total Questions : " + rows.size());
        });
    }

    /**
     * News cuttings and press releases share NewsInfo and NewsAdapter; neither is cached.
     */
    public void NewsListCuttings(final NewsNewsCuttings act, String url, LinearLayout pb) {
        load(act, url, NewsInfo.class, pb, null, rows -> act.listView.setAdapter(new NewsAdapter(act, rows)));
    }

    public void NewsListParse(final NewsPressRelease act, String url, LinearLayout pb) {
        load(act, url, NewsInfo.class, pb, null, rows -> act.listView.setAdapter(new NewsAdapter(act, rows)));
    }

    /**
     * Top level of the PMIS chain. Departments replace the whole cache, and each lower level keys
     * its rows by the parent's id.
     */
    public void PMISMainList(final PMISMain act, String url, LinearLayout pb) {
        act.progress();
        load(act, url, PMISInfo.class, pb, act.progressDialog, rows -> {
            PMISMainDBAdapter db = new PMISMainDBAdapter(act);
            db.truncate();
            db.addPMISMainDetailsInDB(rows);
            act.listView.setAdapter(new PMISAdapter(act, rows));
        });
    }

    /**
     * Offices are stamped with the department id, and only that department's cached offices are
     * replaced.
     */
    public void PMISOfficesList(final String deptID, final PMISOffices act, String url, LinearLayout pb) {
        act.progress();
        load(act, url, PMISInfo.class, pb, act.progressDialog, rows -> {
            for (PMISInfo p : rows) p.setDeptId(deptID);
            PMISOfficesDBAdapter db = new PMISOfficesDBAdapter(act);
            db.truncate(deptID);
            db.addPMISOfficesDetailsInDB(rows);
            act.listView.setAdapter(new PMISOfficeAdapter(act, rows));
        });
    }

    /**
     * Designations are stamped with the office id, and only that office's cached designations are
     * replaced.
     */
    public void PMISOfficersList(final String officeID, final PMISDesignation act, String url, LinearLayout pb) {
        act.progress();
        load(act, url, PMISInfo.class, pb, act.progressDialog, rows -> {
            for (PMISInfo p : rows) p.setOfficeId(officeID);
            PMISDesignationDBAdapter db = new PMISDesignationDBAdapter(act);
            db.truncate(officeID);
            db.addPMISDsesignationDetailsInDB(rows);
            act.listView.setAdapter(new PMISDesignationAdapter(act, rows));
        });
    }

    /**
     * Posts are stamped with the designation id, and only that designation's cached posts are
     * replaced.
     */
    public void PMISOfficersPost(final String designationID, final PMISOfficials act, String url, LinearLayout pb) {
        act.progress();
        load(act, url, PMISInfo.class, pb, act.progressDialog, rows -> {
            for (PMISInfo p : rows) p.setDesignationId(designationID);
            PMISPostDetailsDBAdapter db = new PMISPostDetailsDBAdapter(act);
            db.truncate(designationID);
            db.addPMISpostDetailsInDB(rows);
            act.listView.setAdapter(new PMISOfficialAdapter(act, rows));
        });
    }

    /**
     * This and the next five loaders each replace one whole filter lookup table and show nothing.
     * Each opens the screen's dialog, and load dismisses it.
     */
    public void GetFinancialYear(final PublicWorkFilterNew act, String url, LinearLayout pb) {
        act.progress();
        load(act, url, PublicWorksInfo.class, pb, act.progressDialog, rows -> {
            PublicWorksFilterFinanceDBAdapter db = new PublicWorksFilterFinanceDBAdapter(act);
            db.truncate();
            db.addFinancialYearDetailsInDB(rows);
        });
    }

    public void GetControllingAuthority(final PublicWorkFilterNew act, String url, LinearLayout pb) {
        act.progress();
        load(act, url, PublicWorksInfo.class, pb, act.progressDialog, rows -> {
            PublicWorksControllingAgencyDBAdapter db = new PublicWorksControllingAgencyDBAdapter(act);
            db.truncate();
            db.addControllingAuthorityDetailsInDB(rows);
        });
    }

    public void GetExecutingAgency(final PublicWorkFilterNew act, String url, LinearLayout pb) {
        act.progress();
        load(act, url, PublicWorksInfo.class, pb, act.progressDialog, rows -> {
            PublicWorksExecutingAgencyDBAdapter db = new PublicWorksExecutingAgencyDBAdapter(act);
            db.truncate();
            db.addExecutingAgencyDetailsInDB(rows);
        });
    }

    public void GetProgramme(final PublicWorkFilterNew act, String url, LinearLayout pb) {
        act.progress();
        load(act, url, PublicWorksInfo.class, pb, act.progressDialog, rows -> {
            PublicWorksProgrammeDBAdapter db = new PublicWorksProgrammeDBAdapter(act);
            db.truncate();
            db.addProgrammeDetailsInDB(rows);
        });
    }

    public void GetPanchayat(final PublicWorkFilterNew act, String url, LinearLayout pb) {
        act.progress();
        load(act, url, PublicWorksInfo.class, pb, act.progressDialog, rows -> {
            PublicWorksPanchayatDBAdapter db = new PublicWorksPanchayatDBAdapter(act);
            db.truncate();
            db.addPanchayatDetailsInDB(rows);
        });
    }

    public void GetStatus(final PublicWorkFilterNew act, String url, LinearLayout pb) {
        act.progress();
        load(act, url, PublicWorksInfo.class, pb, act.progressDialog, rows -> {
            PublicWorksStatusDBAdapter db = new PublicWorksStatusDBAdapter(act);
            db.truncate();
            db.addStatusDetailsInDB(rows);
        });
    }

    /**
     * Works are listed without caching.
     */
    public void PUblicWorksData(final PublicWorks act, String url, LinearLayout pb) {
        act.progress();
        load(act, url, PublicWorksInfo.class, pb, act.progressDialog,
                rows -> act.listView.setAdapter(new PublicWorksAdapter(act, rows)));
    }

    /**
     * Sub-works are listed without caching.
     */
    public void PUblicWorksDataSub(final PublicWorksSub act, String url, LinearLayout pb) {
        act.progress();
        load(act, url, PublicWorksInfo.class, pb, act.progressDialog,
                rows -> act.listView.setAdapter(new PublicWorksSubAdapter(act, rows)));
    }

    /**
     * Notices are listed without caching, and the label shows their count.
     */
    public void getQuestionNotices(String date, final QuestionNoticesActivity act, String url, LinearLayout pb, final TextView total) {
        load(act, url, QuestionnoticesInfo.class, pb, null, rows -> {
            act.listView.setAdapter(new QueationNoticelistAdapter(act, rows));
            total.setText("Total : " + rows.size());
        });
    }

    /**
     * Replaces the whole salary cache, then lists the rows.
     */
    public void getSalary(final Salary act, String url, LinearLayout pb) {
        load(act, url, SalaryInfo.class, pb, null, rows -> {
            SalaryDBAdapter db = new SalaryDBAdapter(act);
            db.truncate();
            db.addSalaryDetailsInDB(rows);
            act.listView.setAdapter(new SalaryAdapter(act, rows));
        });
    }

    /**
     * Shared by both session screens, so the ordinary and Speaker screens fill the same sessions
     * cache.
     */
    static void storeSessions(Context context, ArrayList<AssemblyData> rows) {
        SessionAssemblyDBAdapter db = new SessionAssemblyDBAdapter(context);
        db.truncate();
        db.addSessionAssemblyDetailsInDB(rows);
    }

    public void AssemblySessionList(final SessionPage act, String url, LinearLayout pb) {
        load(act, url, AssemblyData.class, pb, null, rows -> storeSessions(act, rows));
    }

    public void AssemblySessionListSpeaker(final SpeakerSessionpage act, String url, LinearLayout pb) {
        load(act, url, AssemblyData.class, pb, null, rows -> storeSessions(act, rows));
    }

    /**
     * Of the returned rows, only the one whose MemberCode equals the stored member's is saved. If
     * that row has no Token, it keeps the stored one, so the saved member still has a token.
     */
    public void Refreshmember(final SessionPage act, String url, LinearLayout pb) {
        load(act, url, MemberInfo.class, pb, null, rows -> {
            MemberInfoDbAdater db = new MemberInfoDbAdater(act);
            MemberInfo current = db.getMember();
            for (MemberInfo m : rows)
                if (m.getMemberCode() != null && m.getMemberCode().equals(current.getMemberCode())) {
                    if (m.getToken() == null) m.setToken(current.getToken());
                    db.addNewMemberDetailsInDB(m);
                }
            act.recreate(); // the drawer's header shows the refreshed member
        });
    }

    /**
     * Only the minister cache is refreshed; no list is set.
     */
    public void GetMinisterList(final Activity act, String url, LinearLayout pb) {
        load(act, url, MinisterListInfo.class, pb, null, rows -> {
            MinisterListDBAdapter db = new MinisterListDBAdapter(act);
            db.truncate();
            db.addMinisterListDetailsInDB(rows);
        });
    }

    /**
     * Only the business type cache is refreshed for the upload form.
     */
    public void GetBussinessType(final NoticeUpload_form act, String url, LinearLayout pb) {
        load(act, url, BussinessTypeInfo.class, pb, null, rows -> {
            BussinessTypeDBAdapter db = new BussinessTypeDBAdapter(act);
            db.truncate();
            db.addBussinessTypeDetailsInDB(rows);
        });
    }

    /**
     * Not cached; the label shows the count, such as "Total Notices : 3".
     */
    public void UploadedNotice(final Uploaded_Notice act, String url, LinearLayout pb, final TextView count) {
        load(act, url, UploadedNotice_Info.class, pb, null, rows -> {
            act.listView.setAdapter(new UploadNoticeAdapter(act, rows));
            count.setText("Total Notices : " + rows.size());
        });
    }

    /**
     * Not cached; the label shows the question count.
     */
    public void UploadedStarred_UnstarredQ(final Uploaded_Starred_Unstarred_qstns act, String url, LinearLayout pb, final TextView count) {
        load(act, url, UploadedQuestionsInfo.class, pb, null, rows -> {
            act.listView.setAdapter(new UploadQuestionsAdapter(act, rows));
            count.setText("Total Questions : " + rows.size());
        });
    }

    /** NewsInfo rows in the list_row_lob row that ListOfBussinessAdapter uses: title, and the marker when a PDF is there. */
    static class NewsAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private final ArrayList<NewsInfo> rows;

        NewsAdapter(Context context, ArrayList<NewsInfo> rows) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.rows = rows;
        }

        public int getCount() {
            return rows.size();
        }

        public NewsInfo getItem(int position) {
            return rows.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            // Reuses the recycled row when one is offered and inflates a new one only otherwise.
            if (view == null) view = inflater.inflate(R.layout.list_row_lob, parent, false);
            NewsInfo news = getItem(position);
            ((TextView) view.findViewById(R.id.tvCity)).setText(news.getNewsName());
            // The marker shows only for a non-null, non-empty PDF path. INVISIBLE rather than GONE
            // keeps its space, so rows line up whether or not they have a PDF.
            boolean pdf = news.getPDFpath() != null && news.getPDFpath().length() != 0;
            view.findViewById(R.id.list_image).setVisibility(pdf ? View.VISIBLE : View.INVISIBLE);
            return view;
        }
    }
}
