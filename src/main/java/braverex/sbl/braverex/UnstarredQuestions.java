/*
 * An activity for the unstarred questions of one date. onCreate reads the date and the assembly
 * text from the intent, shows the cached rows and stamp, then calls refresh. refresh fetches from
 * the service and replaces that date's cached rows, the list, the total and the stamp. The search
 * box filters only the cached rows of that date. The full-PDF button passes the expected cached
 * file and fetchFullPdf to BILLSDiscused.offerCached; fetchFullPdf looks up the PDF address in the
 * background and then starts Doownload_Pdf with it.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.QuestionsAdapter;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.NewUnstarredQDBAdapter;
import braverex.sbl.braverex.database.UpdatedDateUnstarredDBAdapter;
import braverex.sbl.braverex.model.QuestionsInfo;
import braverex.sbl.braverex.model.UpdatedInfo;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The unstarred questions of one sitting date (extras as StarredQuestions gets them): shown from
 * the local cache, searched there, refreshed from the service; the day's full PDF and each
 * answer's PDF are downloaded and opened.
 */
public class UnstarredQuestions extends Activity implements SearchView.OnQueryTextListener {
	/**
	 * Folder for the downloaded PDFs; every file name built here starts with new_date.
	 */
	static final String QNS = "/sdcard/.braveRex/.qns/";
	public ListView listView;
	LinearLayout progressBar;
	TextView lastupdated, totalQuestions;
	/**
	 * These are set once in onCreate and used by every later call, and they stay null if the
	 * extras are missing.
	 */
	String new_date, assemblyId, sessionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questions);
		setTitle("Home|Dated Documents|Unstarred Questions");
		((TextView) findViewById(R.id.listname)).setText("Unstarred Questions");
		progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
		listView = (ListView) findViewById(R.id.Questions);
		totalQuestions = (TextView) findViewById(R.id.Total);
		lastupdated = (TextView) findViewById(R.id.movingtext);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		Bundle extras = getIntent().getExtras();
		// Without extras, setup stops here: there is no list, no button handler and no refresh.
		if (extras == null) {
			Toast.makeText(this, "Date Not Set ", Toast.LENGTH_LONG).show();
			return;
		}
		String date = extras.getString("Setlected_date");
		// Characters 0–1, 3–4 and 6–9 are kept and joined with dashes, so whatever separators sit
		// at positions 2 and 5 are replaced: "dd/mm/yyyy" becomes "dd-mm-yyyy". A missing key
		// (null) or a string shorter than 10 characters throws.
		new_date = date.substring(0, 2) + "-" + date.substring(3, 5) + "-" + date.substring(6, 10);
		((TextView) findViewById(R.id.tv1_Date)).setText(extras.getString("datepass"));
		String assembly = extras.getString("assembly");
		((TextView) findViewById(R.id.tv1_Assembly)).setText(assembly);
		// The IDs are the fifth and ninth space-separated words of the assembly text, so fewer
		// than nine words throws ArrayIndexOutOfBoundsException.
		assemblyId = assembly.split(" ")[4];
		sessionId = assembly.split(" ")[8];
		try {
			UpdatedInfo stamp = new UpdatedDateUnstarredDBAdapter(this).getUpdatedDate(new_date);
			if (stamp != null) lastupdated.setText(stamp.getLastUpdated());
			show(new NewUnstarredQDBAdapter(this).getUnstarredQ(new_date));
		} catch (Exception e) {
			e.printStackTrace();
		}
		findViewById(R.id.getPdf).setOnClickListener(v ->
				BILLSDiscused.offerCached(this, new File(QNS + new_date + "UnstarredTotalPDF.pdf"), this::fetchFullPdf));
		refresh();
	}

	private void show(ArrayList<QuestionsInfo> questions) {
		listView.setAdapter(new QuestionsAdapter(this, questions, new_date));
		totalQuestions.setText("Total Questions : " + questions.size());
	}

	void refresh() {
		// The address is the service base followed by assembly, session, date and the stored
		// member's code, joined by slashes.
		String url = ServiceURLs.GetUnstarredQ() + "/" + assemblyId + "/" + sessionId + "/" + new_date + "/"
				+ new MemberInfoDbAdater(this).getMember().getMemberCode();
		BILLSDiscused.fetch(this, progressBar, url, rows -> {
			ArrayList<QuestionsInfo> questions = new ArrayList<>();
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.optJSONObject(i);
				if (row == null) continue;
				QuestionsInfo q = new QuestionsInfo();
				q.setSDate(new_date);
				q.setQuestionNumber(row.optString("QuestionNumber"));
				q.setSubject(row.optString("Subject"));
				q.setMemberName(row.optString("MemberName"));
				q.setMinisterName(row.optString("MinisterName"));
				q.setDepartmentName(row.optString("DepartmentName"));
				q.setQuestionDetail(row.optString("QuestionDetail"));
				q.setSignedFilePath(row.optString("SignedFilePath"));
				q.setViewTime(row.optString("ViewTime"));
				questions.add(q);
			}
			NewUnstarredQDBAdapter db = new NewUnstarredQDBAdapter(this);
			// Only this date's rows are cleared before the insert, so the cache for other dates
			// stays.
			db.truncate(new_date);
			db.addUnstarredQDetailsInDB(questions);
			show(questions);
			UpdatedDateUnstarredDBAdapter stamps = new UpdatedDateUnstarredDBAdapter(this);
			UpdatedInfo stamp = new UpdatedInfo();
			stamp.setLastUpdated(BILLSDiscused.refreshedNow());
			stamp.setSessiondate(new_date);
			// Stamps are kept per date: one is inserted the first time for new_date and updated
			// after that.
			if (stamps.getUpdatedDate(new_date) == null) stamps.addUpdatedDateDetailsInDB(stamp);
			else stamps.updateUpdatedDate(stamp);
			lastupdated.setText(stamp.getLastUpdated());
			Toast.makeText(this, "Unstarred Questions Updated", Toast.LENGTH_SHORT).show();
		});
	}

	/** Asks the service for the address of the day's full PDF, then downloads it. */
	private void fetchFullPdf() {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... none) {
				JSONObject answer = new JSONParser().giveMeJsonObject(ServiceURLs.GetUnStarredQFullPDFURL() + "/" + new_date);
				// A null answer and a missing key both give an empty string, which onPostExecute
				// reports as no documents.
				return answer == null ? "" : answer.optString("GetUnstarredQuestionsByDateResult");
			}

			@Override
			protected void onPostExecute(String url) {
				if (url.length() == 0) Toast.makeText(UnstarredQuestions.this, "No House Documents Available", Toast.LENGTH_SHORT).show();
				else new Doownload_Pdf(true).execute(url);
			}
		}.execute();
	}

	/** Downloads the day's full PDF, or an answer's PDF to the name QuestionsAdapter looks for. */
	public class Doownload_Pdf extends BILLSDiscused.PdfDownload {
		public Doownload_Pdf(boolean flagIsFullPDF) {
			// Only the full-PDF download gets a fixed file; for an answer's PDF, file stays null
			// and target builds the name from the URL.
			super(UnstarredQuestions.this, flagIsFullPDF ? new File(QNS + new_date + "UnstarredTotalPDF.pdf") : null);
		}

		@Override
		File target(String url) {
			// An answer's PDF is saved as new_date + "Unstarred" + the name
			// BILLSDiscused.localName derives from the URL.
			return file != null ? file : new File(QNS + new_date + "Unstarred" + BILLSDiscused.localName(url));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main5, menu);
		((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(this);
		return true;
	}

	@Override
	public boolean onQueryTextChange(String text) {
		try {
			// This searches the cache, not the service, and leaves the total text showing the full
			// count.
			ArrayList<QuestionsInfo> found = new NewUnstarredQDBAdapter(this).search(text, new_date);
			listView.setAdapter(new QuestionsAdapter(this, found, new_date));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false lets the SearchView also run its default handling.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return onQueryTextChange(query);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) onBackPressed();
		if (item.getItemId() == R.id.action_settings) refresh();
		return true;
	}
}
