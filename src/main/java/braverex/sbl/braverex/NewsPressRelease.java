/*
 * Shows the press-release list and opens a detail screen for a tapped item. onCreate passes this
 * activity, the news URL and the progress bar to JSONParser.NewsListParse and stamps the refresh
 * time. The settings menu item repeats both steps, and Up goes back.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.model.NewsInfo;

import java.util.Calendar;
import java.util.Date;

public class NewsPressRelease extends Activity {
    public ListView listView;
    LinearLayout progressBar;
    SharedPreferences appPref;
    boolean isFirstTime = true;

    TextView listname, bottomname;
    private TextView lastupdated;
    private Date time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billsnoticnews);
        setTitle("Home|News Updates|Press Release");
        listname = (TextView) findViewById(R.id.listname);

        lastupdated = (TextView) findViewById(R.id.movingtext);
        listname.setText("Press Release");

        bottomname = (TextView) findViewById(R.id.tv1_Assembly);
        bottomname.setText("HP Vidhan Sabha");
        listView = (ListView) findViewById(R.id.Bills);
        progressBar = (LinearLayout) findViewById(R.id.progressbar_view);
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        JSONParser jsonparser = new JSONParser();
        jsonparser.NewsListParse(this,ServiceURLs.GetNewsURL(),progressBar);
        // Taken right after the parse call returns, so it marks when the request was issued.
        Calendar c1 = Calendar.getInstance();
        time = c1.getTime();
        lastupdated.setText("Last Refreshed : " + time);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list's adapter must hold NewsInfo objects for this cast to work. Only the id
                // and name are forwarded, as the news_id and name extras for
                // NewsBulletinDetailView.
                NewsInfo news = (NewsInfo) parent.getItemAtPosition(position);
                String id1 = news.getNewsId();
                String name = news.getNewsName();
                Intent intent = new Intent(NewsPressRelease.this,
                        NewsBulletinDetailView.class);
                intent.putExtra("news_id", news.getNewsId());
                intent.putExtra("name", news.getNewsName());
                startActivity(intent);

            }
        });
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main6, menu);
		return true;
	}

	/**
	 * Both switches run for every item, and the method returns the superclass result even for
	 * items handled here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;

		}

		switch (item.getItemId()) {

			// Refresh does not check for a network before repeating the request.
			case R.id.action_settings:
				JSONParser jsonparser = new JSONParser();
				jsonparser.NewsListParse(this,ServiceURLs.GetNewsURL(),progressBar);
				Calendar c1 = Calendar.getInstance();
				time = c1.getTime();
				lastupdated.setText("Last Refreshed : " + time);
				break;
		}

		return super.onOptionsItemSelected(item);
	}

}
