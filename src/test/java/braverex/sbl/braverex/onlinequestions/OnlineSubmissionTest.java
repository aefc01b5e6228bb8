/*
 * Drives the member's online submission screens under Robolectric and checks each screen against
 * the JSON rows the local service returns for the same assembly, session and member. Covered are
 * the home screen's limits and its three entries, the starred and unstarred question lists, the
 * question and notice forms in new, edit and view modes, and the refusals when submission is
 * closed, the session is not current, the service is down or the device is offline. The
 * before-method fixes storage, network, the signed-in member and session 2 of assembly 13 for
 * every test. Lists load asynchronously, so helpers wait for an adapter before any row is read.
 * Forms must also hold their minister and business-type tables before a field is picked. Tests
 * that change the service's data, the session or the service itself put it back in a finally
 * block.
 */
package braverex.sbl.braverex.onlinequestions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import braverex.sbl.braverex.AppConst;
import braverex.sbl.braverex.R;
import braverex.sbl.braverex.Stand;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.database.BussinessTypeDBAdapter;
import braverex.sbl.braverex.database.MinisterListDBAdapter;

/** Online submission of questions and notices by member 102; the stand-in holds assembly 13 session 2 open. */
@RunWith(RobolectricTestRunner.class)
public class OnlineSubmissionTest {

    /**
     * Runs before every test, so a test that calls session or Stand.signedIn again overrides only
     * its own run.
     */
    @Before
    public void memberOnSessionTwo() {
        // the device's external storage is /sdcard, the folder the app's hard-coded paths name
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
        // The network flag goes on first, because the screens check connectivity before they load
        // anything.
        Stand.network(true);
        Stand.signedIn("102", "Member Legislative Assembly");
        session(2);
    }

    /** The session chosen on SessionPage, stored as it stores it. */
    static void session(int id) {
        // Writes assembly 13 and the given session under the same PrefStore keys the screens read,
        // so session(1) alone is enough to put the member on a session other than the service's
        // current one.
        new PrefStore(RuntimeEnvironment.getApplication()).setIntValue("assembly_id", 13);
        new PrefStore(RuntimeEnvironment.getApplication()).setIntValue("session_id", id);
    }

    /**
     * Accepts an Activity, a Dialog or a View and searches from it, so the same call serves
     * screens, status dialogs and adapter rows; any other type fails the View cast, and the view
     * found must be a TextView.
     */
    static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Sets the text directly on the view; EditText and Button both qualify, since they are
     * TextViews.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The stand-in's rows at a path, and the one whose key holds a value. */
    static JSONArray service(String path) throws Exception {
        // Reads the whole answer and parses it as a JSON array, so the expected counts and fields
        // come from the service itself rather than from constants; the stream is closed by
        // try-with-resources.
        try (InputStream in = new URL(AppConst.url_service + path).openStream()) {
            return new JSONArray(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    static JSONObject row(JSONArray rows, String key, String value) throws Exception {
        // Returns the first row whose key equals the value, or null when none does; optString
        // yields an empty string for a missing key, so a non-empty value never matches a row that
        // lacks it.
        for (int i = 0; i < rows.length(); i++) if (value.equals(rows.getJSONObject(i).optString(key))) return rows.getJSONObject(i);
        return null;
    }

    static View row(ListView list, int position) {
        // Builds the row through the adapter with no recycled view, so a row can be read even
        // though the ListView has never been laid out; the view it returns is detached from the
        // list.
        return list.getAdapter().getView(position, null, list);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // onCreate loading has started when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Uploaded_Starred_Unstarred_qstns questions(boolean starred) {
        // Only the starred list gets a Qtype extra; the unstarred list is opened with none,
        // matching what the home screen sends for its second entry.
        Uploaded_Starred_Unstarred_qstns screen = open(Uploaded_Starred_Unstarred_qstns.class, starred ? new Intent().putExtra("Qtype", "starred") : new Intent());
        // The adapter is set only once the service's answer has been handled, so this wait guards
        // every later row or count read.
        Stand.waitUntil(() -> screen.listView.getAdapter() != null);
        return screen;
    }

    static Uploaded_Notice notices() {
        Uploaded_Notice screen = open(Uploaded_Notice.class, new Intent());
        Stand.waitUntil(() -> screen.listView.getAdapter() != null);
        return screen;
    }

    /** Taps a field and picks the item at a position of the list dialog it opens. */
    static void pick(Activity a, int field, int position) {
        // The click opens an alert dialog whose list R.id.list_item holds the choices; the item
        // click goes to that dialog's list, with the position also passed as the id.
        a.findViewById(field).performClick();
        ListView items = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list_item);
        items.performItemClick(row(items, position), position, position);
    }

    static Dialog statusDialog() {
        // Waits for the dialog that holds R.id.postsaved, the status shown after save or send,
        // instead of any earlier dialog such as a progress one.
        Stand.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.postsaved) != null);
        return ShadowDialog.getLatestDialog();
    }

    static int kept(Activity a) {
        try {
            // Packs the two table sizes into one number as ministers times ten plus business
            // types; for example 3 ministers and 3 types give 33, which newNotice waits for. It
            // holds while there are fewer than ten types, and checked exceptions are rethrown so
            // it can run inside a wait lambda.
            return new MinisterListDBAdapter(a).getMinisterList().size() * 10 + new BussinessTypeDBAdapter(a).getBussinessType().size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Downloads the PDF a button names and shows it; the cached copy is the given file. */
    static void opensPdf(Activity form, String cached) {
        // Deleting the cached copy first makes the final length check prove that this click
        // downloaded the file.
        new File(cached).delete();
        form.findViewById(R.id.pdfbtn).performClick();
        // The download runs in the background and only then starts the viewer; peek leaves the
        // intent queued so that getNextStartedActivity can take it.
        Stand.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent view = shadowOf(form).getNextStartedActivity();
        // Action and MIME type are joined so one assertion shows both when either differs.
        assertEquals(Intent.ACTION_VIEW + " application/pdf", view.getAction() + " " + view.getType());
        assertTrue(new File(cached).length() > 0);
    }

    @Test
    public void limitsOfTheSessionAndItsThreeEntries() {
        OnlineSubmission screen = open(OnlineSubmission.class, new Intent());
        // The limits arrive from the service, so the first label stays empty until its answer is
        // handled.
        Stand.waitUntil(() -> text(screen, R.id.start_qst).length() > 0);
        assertEquals("Total Started questions may be sent: 10", text(screen, R.id.start_qst));
        assertEquals("Total Unstarted questions may be sent: 15", text(screen, R.id.unstart_qst));
        assertEquals("Last date submission of questions: 20/02/2018", text(screen, R.id.start_time));

        Class<?>[] expected = {Uploaded_Starred_Unstarred_qstns.class, Uploaded_Starred_Unstarred_qstns.class, Uploaded_Notice.class};
        // Position 0 must start the starred list with Qtype "starred", position 1 the same list
        // with no extra, and position 2 the notices.
        for (int p = 0; p < 3; p++) {
            screen.listView.performItemClick(row(screen.listView, p), p, p);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(expected[p].getName(), next.getComponent().getClassName());
            assertEquals(p == 0 ? "starred" : null, next.getStringExtra("Qtype"));
        }
    }

    @Test
    public void myQuestionsAllFixedAndRefresh() throws Exception {
        Uploaded_Starred_Unstarred_qstns starred = questions(true);
        assertEquals("Starred Questions", text(starred, R.id.listname));
        // The path carries assembly 13, session 2 and member 102; its fourth segment is 1 here and
        // 2 for the unstarred list further down, and the count label must equal the number of rows
        // returned.
        assertEquals("Total Questions : " + service("/GetQuestions/13/2/102/1/null").length(), text(starred, R.id.count));
        View first = row(starred.listView, 0);
        assertEquals("Subject : Widening of the valley highway", text(first, R.id.gr_location));
        assertEquals("Fixed", text(first, R.id.grievanceStatusIV));
        assertEquals("Diary No : 501", text(first, R.id.applicationNumberTV));

        Uploaded_Starred_Unstarred_qstns unstarred = questions(false);
        String all = "Total Questions : " + service("/GetQuestions/13/2/102/2/null").length();
        assertEquals(all, text(unstarred, R.id.count));
        assertEquals("Saved/Pending", text(row(unstarred.listView, 0), R.id.grievanceStatusIV));
        // The fixed filter leaves none of this member's unstarred questions, so the label drops to
        // 0.
        shadowOf(unstarred).clickMenuItem(R.id.fixedqstns);
        Stand.waitUntil(() -> text(unstarred, R.id.count).equals("Total Questions : 0"));
        // Clearing the label lets the wait below see a fresh write from the refresh item;
        // otherwise the stale "0" would satisfy it at once.
        type(unstarred, R.id.count, "");
        shadowOf(unstarred).clickMenuItem(R.id.action_settings);
        Stand.waitUntil(() -> text(unstarred, R.id.count).length() > 0);
        assertEquals("Total Questions : 0", text(unstarred, R.id.count));
        // The all-questions item must bring back the full count taken from the service above.
        shadowOf(unstarred).clickMenuItem(R.id.allqstns);
        Stand.waitUntil(() -> text(unstarred, R.id.count).equals(all));
    }

    /** The form the list's compose button opens, once the list knows the service's current session. */
    static QuestionsUpload_form newQuestion(boolean starred) {
        Uploaded_Starred_Unstarred_qstns list = questions(starred);
        // The compose button only queues an intent; building the form from that intent gives it
        // the extras the list supplies.
        list.fabButton.performClick();
        return open(QuestionsUpload_form.class, shadowOf(list).getNextStartedActivity());
    }

    static QuestionsUpload_form filledQuestion(boolean starred, String details) {
        QuestionsUpload_form form = newQuestion(starred);
        // The minister and business-type tables are filled in the background, and the pick dialogs
        // list from them, so picking waits for at least three ministers.
        Stand.waitUntil(() -> kept(form) >= 30);
        // Minister 1, language 1 and priority 2 are the choices that the field checks and the
        // saved row's "2 HINDI 3" correspond to.
        pick(form, R.id.minister, 1);
        pick(form, R.id.qustlan, 1);
        pick(form, R.id.priority, 2);
        type(form, R.id.subject, "Bridges");
        type(form, R.id.details, details);
        return form;
    }

    @Test
    public void newQuestionIsSavedOnTheServiceNotSent() throws Exception {
        QuestionsUpload_form form = filledQuestion(false, "How many bridges were repaired?");
        assertEquals("Submit an Unstarred Question", form.getActionBar().getTitle().toString());
        assertEquals("Question Hour", text(form, R.id.businesstype));
        assertEquals("Education Minister,Education", text(form, R.id.minister));
        assertEquals("HINDI 3", text(form, R.id.qustlan) + " " + text(form, R.id.priority));
        // Save must store the question without sending it, which the empty diary number checked
        // below shows.
        form.findViewById(R.id.save).performClick();
        Dialog done = statusDialog();
        assertEquals("Saved", text(done, R.id.postsaved));

        // The saved question is looked up on the service by its text, since its id is not shown on
        // the form.
        JSONObject saved = row(service("/GetQuestions/13/2/102/2/null"), "MainQuestion", "How many bridges were repaired?");
        assertEquals("", saved.getString("DiaryNumber"));
        // Each picked position must reach the service as the stored id or value: minister position
        // 1 gives MinistryID 2 and priority position 2 gives 3.
        assertEquals("2 HINDI 3 3", saved.getString("MinistryID") + " " + saved.getString("Language") + " " + saved.getString("Priority") + " " + saved.getString("EventId"));
        // Okay starts the question list again and finishes the form, so back navigation does not
        // return to the filled form.
        done.findViewById(R.id.okay_but).performClick();
        assertEquals(Uploaded_Starred_Unstarred_qstns.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
    }

    @Test
    public void newQuestionIsSentWithItsDiaryNumber() throws Exception {
        QuestionsUpload_form form = filledQuestion(true, "When will the new hospital open?");
        // Send, unlike save, must make the service assign a diary number and a submit date.
        form.findViewById(R.id.send).performClick();
        Dialog done = statusDialog();
        assertEquals("Sent to Vidhan Sabha", text(done, R.id.postsaved));
        JSONObject sent = row(service("/GetQuestions/13/2/102/1/null"), "MainQuestion", "When will the new hospital open?");
        // The service stores the submit date as day-month-year, and it must equal the date on
        // which the test runs.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), sent.getString("MemberSubmitDate"));
        assertFalse(sent.getString("DiaryNumber").isEmpty());
        // The status dialog must show the diary number that the service assigned.
        assertEquals("Diary No : " + sent.getString("DiaryNumber"), text(done, R.id.ref_number));
    }

    @Test
    public void sentQuestionOpensInViewModeWithItsPdf() {
        Uploaded_Starred_Unstarred_qstns list = questions(true);
        // The click goes to R.id.card inside the row, the view that opens the question.
        row(list.listView, 0).findViewById(R.id.card).performClick();
        QuestionsUpload_form form = open(QuestionsUpload_form.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Submitted Starred Question", form.getActionBar().getTitle().toString());
        assertEquals("Will the Minister state when the valley highway will be widened?", text(form, R.id.details));
        // A sent question opens read-only, with its fields disabled and both save and send hidden.
        assertFalse(form.findViewById(R.id.minister).isEnabled());
        assertEquals(View.GONE, form.findViewById(R.id.save).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.send).getVisibility());
        // The cached file name joins assembly 13 with the question's id 901.
        opensPdf(form, "/sdcard/.braveRex/.sentqstns/Questions13question-901.pdf");
    }

    @Test
    public void savedQuestionOpensInEditModeAndIsUpdated() throws Exception {
        Uploaded_Starred_Unstarred_qstns list = questions(false);
        JSONArray before = service("/GetQuestions/13/2/102/2/null");
        // Finds question 902's position in the service's order, which the list must follow; if 902
        // is absent, getJSONObject throws before any click.
        int p = 0;
        while (!before.getJSONObject(p).getString("OnlineQuestionID").equals("902")) p++;
        row(list.listView, p).findViewById(R.id.card).performClick();
        QuestionsUpload_form form = open(QuestionsUpload_form.class, shadowOf(list).getNextStartedActivity());
        // In edit mode the save button is relabelled, and the stored language is shown in its
        // field.
        assertEquals("Update and Send Later", text(form, R.id.save));
        assertEquals("ENGLISH", text(form, R.id.qustlan));
        type(form, R.id.subject, "School buildings in Riverbend, again");
        form.findViewById(R.id.save).performClick();
        assertEquals("Saved", text(statusDialog(), R.id.postsaved));
        JSONArray after = service("/GetQuestions/13/2/102/2/null");
        // The row keeps id 902 with the new subject and no diary number, and the unchanged row
        // count proves that the update created no second row.
        assertEquals("School buildings in Riverbend, again", row(after, "OnlineQuestionID", "902").getString("Subject"));
        assertEquals("", row(after, "OnlineQuestionID", "902").getString("DiaryNumber"));
        assertEquals(before.length(), after.length());
    }

    static NoticeUpload_form newNotice(String details) {
        Uploaded_Notice list = notices();
        list.fabButton.performClick();
        NoticeUpload_form form = open(NoticeUpload_form.class, shadowOf(list).getNextStartedActivity());
        // The notice form waits for exactly 3 ministers and 3 types, per kept's packing.
        Stand.waitUntil(() -> kept(form) == 33);
        // Minister position 2 and business-type position 2 give the Health minister and the
        // Resolution type checked by the caller.
        pick(form, R.id.minister, 2);
        pick(form, R.id.businesstype, 2);
        type(form, R.id.subject, "Flood relief");
        type(form, R.id.details, details);
        return form;
    }

    @Test
    public void newNoticeWithAPdfIsUploadedAndSaved() throws Exception {
        NoticeUpload_form form = newNotice("Resolution on flood relief for Riverbend.");
        assertEquals("Health Minister,Health and Family Welfare", text(form, R.id.minister));
        assertEquals("Resolution (Rule 101)", text(form, R.id.businesstype));

        // The PDF is attached before save so that the upload goes out with the notice.
        byte[] content = attach(form);
        form.findViewById(R.id.save).performClick();
        Dialog done = statusDialog();
        assertEquals("Saved", text(done, R.id.postsaved));
        JSONObject saved = row(service("/getnotices/13/2/102"), "NoticeDetail", "Resolution on flood relief for Riverbend.");
        // The diary number is empty, so the joined string starts with a space; " 3 4" means no
        // diary number, ministry 3 and notice type 4.
        assertEquals(" 3 4", saved.getString("DiaryNumber") + " " + saved.getString("MinistryID") + " " + saved.getString("NoticeTypeId"));
        // The service names the stored attachment with a fixed prefix and a run of digits,
        // whatever the picked file was called.
        assertTrue(saved.getString("AttachedFileName").matches("1000000000009_\\d+\\.pdf"));
        assertAttached(content, saved);
        done.findViewById(R.id.okay_but).performClick();
        assertEquals(Uploaded_Notice.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** A PDF picked for the notice through the chooser; its bytes. */
    static byte[] attach(NoticeUpload_form form) throws Exception {
        // The file lives in the app's own files directory, so the app can read it through a file
        // Uri.
        File pdf = new File(form.getFilesDir(), "relief.pdf");
        byte[] content = "%PDF-1.4 flood relief\n%%EOF".getBytes("UTF-8");
        Files.write(pdf.toPath(), content);
        form.findViewById(R.id.pdf).performClick();
        // The PDF button must start a chooser for a result; receiveResult then delivers the file's
        // Uri as if it had been picked.
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(form).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // The field shows the picked file's path, which confirms that the result was handled.
        assertEquals(pdf.getPath(), text(form, R.id.pdf));
        return content;
    }

    /** The stand-in serves the file the notice names. */
    static void assertAttached(byte[] content, JSONObject notice) throws Exception {
        // The stored file is fetched from the host's FileStructure folder under AttachedFilePath,
        // and its bytes must equal the picked file's.
        try (InputStream in = new URL(AppConst.url_host + "/FileStructure/" + notice.getString("AttachedFilePath")).openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }

    @Test
    public void newNoticeIsSentWithItsNoticeNumberAndItsPdf() throws Exception {
        NoticeUpload_form form = newNotice("Calling attention to the flood damage.");
        byte[] content = attach(form);
        form.findViewById(R.id.send).performClick();
        Dialog done = statusDialog();
        assertEquals("Sent to Vidhan Sabha", text(done, R.id.postsaved));
        JSONObject sent = row(service("/getnotices/13/2/102"), "NoticeDetail", "Calling attention to the flood damage.");
        // Send must assign a notice number, and the status dialog must show it.
        assertFalse(sent.getString("NoticeNumber").isEmpty());
        assertEquals("Notice No : " + sent.getString("NoticeNumber"), text(done, R.id.ref_number));
        assertAttached(content, sent);
    }

    @Test
    public void myNoticesAndASentOneInViewModeWithItsPdf() throws Exception {
        // Switching to member 103 gives a notice list whose first row is already sent, with diary
        // number 502.
        Stand.signedIn("103", "Member Legislative Assembly");
        Uploaded_Notice list = notices();
        assertEquals("Total Notices : " + service("/getnotices/13/2/103").length(), text(list, R.id.count));
        View first = row(list.listView, 0);
        assertEquals("Sent", text(first, R.id.grievanceStatusIV));
        assertEquals("Diary No : 502", text(first, R.id.applicationNumberTV));

        first.findViewById(R.id.card).performClick();
        NoticeUpload_form form = open(NoticeUpload_form.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Calling attention of the Health Minister to the shortage of doctors.", text(form, R.id.details));
        // A sent notice opens read-only, with its type disabled and save and send hidden.
        assertFalse(form.findViewById(R.id.businesstype).isEnabled());
        assertEquals(View.GONE, form.findViewById(R.id.save).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.send).getVisibility());
        opensPdf(form, "/sdcard/.braveRex/.sentqstns/Notices13notice-951.pdf");
    }

    /** The stand-in's answer to GetOnlineQuestionButtonShow: submission open ("True") or closed. */
    @SuppressWarnings("unchecked")
    static void submissionOpen(String show) throws Exception {
        // Reaches the static db map of the service class by reflection and changes the first row
        // of its online_button table, so the flag takes effect without restarting the service.
        java.lang.reflect.Field db = Class.forName("ServiceStub").getDeclaredField("db");
        db.setAccessible(true);
        ((Map<String, List<Map<String, Object>>>) db.get(null)).get("online_button").get(0).put("OnlineQuestionButtonShow", show);
    }

    @Test
    public void closedSubmissionRefusesANewQuestionAndHidesSaveAndSend() throws Exception {
        // The flag is set back to "True" in finally, because the service's data outlives this
        // test.
        submissionOpen("False");
        try {
            Uploaded_Starred_Unstarred_qstns list = questions(false);
            list.fabButton.performClick();
            assertEquals("SORRY,QUESTION SUBMISSION IS NOT ALLOWED...!", ShadowToast.getTextOfLatestToast());
            // No activity may be queued: the refusal is only a toast.
            assertNull(shadowOf(list).getNextStartedActivity());
            // Existing questions still open while submission is closed, but without save or send.
            row(list.listView, 0).findViewById(R.id.card).performClick();
            QuestionsUpload_form form = open(QuestionsUpload_form.class, shadowOf(list).getNextStartedActivity());
            assertEquals(View.GONE, form.findViewById(R.id.save).getVisibility());
            assertEquals(View.GONE, form.findViewById(R.id.send).getVisibility());
        } finally {
            submissionOpen("True");
        }
    }

    @Test
    public void anotherSessionThanTheCurrentOneIsRefused() {
        // Session 1 differs from the session the service treats as current, so both lists must
        // refuse to compose.
        session(1);
        Activity[] lists = {questions(true), notices()};
        for (Activity list : lists) {
            // Each pass resets the toasts so it checks only the toast caused by its own click.
            ShadowToast.reset();
            (list instanceof Uploaded_Notice ? ((Uploaded_Notice) list).fabButton : ((Uploaded_Starred_Unstarred_qstns) list).fabButton).performClick();
            assertEquals("PLEASE SELECT CURRENT ASSEMBLY & SESSION...!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(list).getNextStartedActivity());
        }
    }

    @Test
    public void withTheServiceDownComposeIsRefusedAndTheListsStay() throws Exception {
        questions(true); // an earlier visit stored that submission is open
        Stand.service(false);
        // The lists opened while this socket holds the port never learn the current session, which
        // is why compose is refused below with the session message.
        ServerSocket silent = new ServerSocket(Stand.PORT); // takes the calls and answers none yet
        try {
            Activity[] lists = {open(Uploaded_Starred_Unstarred_qstns.class, new Intent()), open(Uploaded_Notice.class, new Intent())};
            for (Activity list : lists) {
                ShadowToast.reset();
                (list instanceof Uploaded_Notice ? ((Uploaded_Notice) list).fabButton : ((Uploaded_Starred_Unstarred_qstns) list).fabButton).performClick();
                assertEquals("PLEASE SELECT CURRENT ASSEMBLY & SESSION...!", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(list).getNextStartedActivity());
            }
            // Closing the socket makes the pending calls fail; each of the two lists then shows
            // "No Data Found", hence the wait for two toasts.
            silent.close();
            ShadowToast.reset();
            Stand.waitUntil(() -> ShadowToast.shownToastCount() == 2);
            assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        } finally {
            // Closing an already closed ServerSocket has no effect, so this repeats the close for
            // the path where an assertion failed earlier.
            silent.close();
            Stand.service(true);
        }
    }

    @Test
    public void formsOpenedWithTheServiceDownDoNotCrashFetchingTheSignature() throws Exception {
        Activity[] lists = {questions(true), notices()};
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions thrown on background threads go to this handler instead of ending the run,
        // and the handler is removed again in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        Stand.service(false);
        try {
            for (Activity list : lists) {
                boolean notice = list instanceof Uploaded_Notice;
                (notice ? ((Uploaded_Notice) list).fabButton : ((Uploaded_Starred_Unstarred_qstns) list).fabButton).performClick();
                Class<? extends Activity> type = notice ? NoticeUpload_form.class : QuestionsUpload_form.class;
                open(type, shadowOf(list).getNextStartedActivity());
                Thread.sleep(1000); // the signature's fetch is refused at once
                // The list is compared as a string so that any crash shows up in the failure
                // message.
                assertEquals("[]", crashes.toString());
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
            Stand.service(true);
        }
    }

    @Test
    public void missingFieldsAreRefused() {
        // Only the details are typed, so save must refuse the question with the fill-all toast.
        QuestionsUpload_form question = newQuestion(false);
        type(question, R.id.details, "Is anything missing?");
        question.findViewById(R.id.save).performClick();
        assertEquals("Please fill all the data!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A notice with every other field filled but empty details must be refused on send as
        // well.
        newNotice("").findViewById(R.id.send).performClick();
        assertEquals("Please fill all the data!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTheScreensSaySo() {
        // With the network off, every screen must toast instead of loading, and the home labels
        // stay empty.
        Stand.network(false);
        OnlineSubmission home = open(OnlineSubmission.class, new Intent());
        assertEquals("No Connection Available", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(home, R.id.start_qst));
        ShadowToast.reset();
        Uploaded_Starred_Unstarred_qstns list = open(Uploaded_Starred_Unstarred_qstns.class, new Intent());
        assertEquals("No Connection Available", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Compose must also refuse offline and start nothing.
        list.fabButton.performClick();
        assertEquals("No Connection Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
