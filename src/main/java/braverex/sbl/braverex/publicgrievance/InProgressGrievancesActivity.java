/*
 * Shows a scrolling, paged list of grievances for the member stored in the local database,
 * filtered by statusID, with a text search that pages through its own results. onCreate reads the
 * member in init and requests page one. responseHandler parses each JSON page into
 * applicationDetailsList and either builds a GrievanceRecyclerAdapter on that list or notifies the
 * existing one. The scroll listener, swipe refresh, settings menu item and search view all drive
 * the requests through shared fields: flag or searchPageIndex choose the page, loading and
 * no_moreItem gate further paging, and ACTIONSEARCH picks which request and handler the next page
 * goes through.
 */
package braverex.sbl.braverex.publicgrievance;
import braverex.sbl.braverex.AppConst;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.common.Constants;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.model.GrievanceInfo;
import braverex.sbl.braverex.model.MemberInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InProgressGrievancesActivity extends Activity implements View.OnClickListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * Holds the URL of the most recent list request, rebuilt on each call to
     * loadDisposedGrievances.
     */
    private String url;
    private TextView header, count;
    protected ImageView forward;
    private RecyclerView mRecyclerView;
    protected ArrayList<GrievanceInfo> applicationDetailsList, originalValues;
    protected ArrayList<GrievanceInfo> selectedApplicationsList;
    private LinearLayout counter_box;
    private LinearLayoutManager mLayoutManager;
    /**
     * Highest GuID seen in any parsed row; setGrievanceID only ever raises it, starting from 0.
     */
    private int grievanceID;
    private SearchView mSearchView;
    private String search_key, member_code;
    /**
     * Passed as the second argument to setFooterVisibility: set true once a later page has been
     * appended and false once the server answers "Failed".
     */
    protected boolean footerType;
    /**
     * True from the start of a swipe refresh until a response or the offline branch ends it; it
     * also stops the page-one progress dialog from showing during that refresh.
     */
    protected boolean swipeToRefresh;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressDialog progress;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * Set while a page request is in flight so that further scroll events do not start a second
     * request for the same page.
     */
    private boolean loading;
    private boolean noMoreItem;
    /**
     * Set when the server answers "Failed", which both handlers treat as the end of the data, so
     * scrolling stops asking for more pages.
     */
    private boolean no_moreItem;
    /**
     * One-based page number for the list request; refreshAdapter resets it to 1 and each
     * successful page adds 1.
     */
    private int flag = 1;
    private int listCounter = 1;
    /**
     * Status filter sent with both the list request and the search body; it is protected, so a
     * subclass can list another status by assigning it.
     */
    protected int statusID = 2;
    /** The row type the list's adapter is built with, and the list's name in its header. */
    protected int rowType = Constants.INPROGRESS_DRIEVANCE;
    protected String listName = "In-Progress Grievances";
    /**
     * One-based page number and page size sent in the search body; submitting a new query or
     * swiping to refresh sets the index back to 1.
     */
    private int searchPageIndex = 1;
    private int searchPageSize = 10;

    /**
     * True while the list shows search results, so the scroll listener pages through
     * grievanceSearch instead of loadDisposedGrievances.
     */
    protected boolean ACTIONSEARCH = false;

    /**
     * Must call init before anything else because init looks up the recycler view and swipe layout
     * that the lines below configure. The first page is requested before the scroll listener is
     * attached, so the listener only serves later pages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_disposed);
        init();
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        count = (TextView) findViewById(R.id.count);
        loadDisposedGrievances(flag);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // These three values are read again on each scroll event, since the item count
                // grows whenever a page is appended.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                // A new page is requested only when none is in flight and the server has not yet
                // signalled the end of the data.
                if (!loading & !no_moreItem) {
                    // True once the last item is on screen, e.g. 5 visible items starting at
                    // position 6 with 11 items in total gives 5 + 6 = 11 >= 11.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = true;
                        //Do pagination.. i.e. fetch new data

                        GrievanceRecyclerAdapter adapter = (GrievanceRecyclerAdapter) mRecyclerView.getAdapter();
                        // Assumes an adapter is already set; it is built by the first successful
                        // or "Failed" response.
                        adapter.setFooterVisibility(true, true);
                        adapter.notifyDataSetChanged();
                        // Continues whichever list is showing: search results page through
                        // searchPageIndex, the normal list through flag.
                        if (ACTIONSEARCH) {
                            grievanceSearch(search_key);
                        } else {
                            loadDisposedGrievances(flag);
                        }
                        Log.v("...", "Last Item Wow !");

                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swiping is disabled until the response handler, or the offline branch of
                // loadDisposedGrievances, ends the refresh and enables it again.
                swipeToRefresh = true;
                swipeRefreshLayout.setEnabled(false);
                // A refresh leaves search mode: the search view is collapsed and the search paging
                // restarts, so the reloaded list is the unfiltered one.
                if (ACTIONSEARCH) {
                    ACTIONSEARCH = false;
                    if (!mSearchView.isIconified()) {
                        mSearchView.setIconified(true);
                        mSearchView.onActionViewCollapsed();
                    }
                    searchPageIndex = 1;
                }
                refreshAdapter();
            }
        });

    }

    /**
     * Binds the views and reads the member from the local database; member_code from here is part
     * of every request, so init must run before the first load.
     */
    private void init() {
        setTitle("Public Grievances");
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        forward = (ImageView) findViewById(R.id.forward);
        forward.setOnClickListener(this);
        forward.setVisibility(View.GONE);
        header = (TextView) findViewById(R.id.listname);
        counter_box = (LinearLayout) findViewById(R.id.counter_box);
        applicationDetailsList = new ArrayList<GrievanceInfo>();
        originalValues = new ArrayList<GrievanceInfo>();
        selectedApplicationsList = new ArrayList<GrievanceInfo>();
        new Configuration(getApplicationContext());
        MemberInfoDbAdater memberInfoDbAdapter = new MemberInfoDbAdater(this);
        MemberInfo memberInfo = memberInfoDbAdapter.getMember();
        member_code = memberInfo.getMemberCode();
        // Header reads the list name followed by "(constituency name-constituency code)", taken
        // from the stored member.
        header.setText(listName + "(" + memberInfo.getConstituencyName() + "-" + memberInfo.getConstutuencyCode() + ")");

    }

    /**
     * Wires the search view in the menu to this activity, so query submit and close come back
     * through onQueryTextSubmit and onClose.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main5, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        mSearchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        mSearchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        return true;
    }

    /**
     * The home arrow behaves like the back button and the settings item reloads the list from page
     * one; the superclass result is returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;

            // action with ID action_settings was selected
            case R.id.action_settings:
                refreshAdapter();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the list over: the data and adapter are dropped and the paging state is cleared
     * before page one is requested again, so the response builds a new adapter.
     */
    protected void refreshAdapter() {
        try {
            applicationDetailsList.clear();
            mRecyclerView.setAdapter(null);
            flag = 1;
            loading = false;
            no_moreItem = false;
            loadDisposedGrievances(flag);
        } catch (Exception e) {

        }
    }

    /**
     * Finishes the activity after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Requests one page of grievances for this member. Without a network connection a toast is
     * shown and a pending swipe refresh is ended.
     */
    private void loadDisposedGrievances(int FLAG) {
        // The connectivity check runs before each page request, so a lost connection is reported
        // on every attempt to load or refresh.
        Configuration config = new Configuration(this);
        if (config.haveNetworkConnection()) {
            AsyncHttpClient client = new AsyncHttpClient();
            String s = AppConst.url_service + "/GetDisposedMemberGrievances/" + FLAG + "/" + Constants.LISTVIEW_COUNT + "/" + member_code;
            // Path is member code, page number, page size and status, e.g. page 3 gives
            // ".../<member_code>/3/<PAGECOUNT>/2" with the default statusID.
            url = Constants.API_GET_GRIEVANCES + "/" + member_code + "/" + flag + "/" + Constants.PAGECOUNT + "/" + statusID;
            // The request runs asynchronously; every result comes back through responseHandler.
            client.get(this, url, responseHandler);
        } else {
            // Ends a pending swipe refresh here, since no response will arrive to end it.
            if (swipeToRefresh) {
                swipeToRefresh = false;
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }
            Toast.makeText(this, "No Connection Available", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Handles every list page response. onStart runs before the request, then one onSuccess or
     * onFailure callback follows.
     */
    AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);

            endFailedLoad();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);

            endFailedLoad();
        }

        // Shared by both failure callbacks: it closes the dialog and any refresh, then clears
        // loading so the next scroll to the end can try the same page again, because flag was not
        // advanced.
        private void endFailedLoad() {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
            if (swipeToRefresh) {
                swipeToRefresh = false;
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }
            loading = false;
        }

        // Success with "ResponseStatus" "Success" appends the page, "Failed" marks the end of the
        // data and any other status shows a toast. A response without "ResponseStatus" only has
        // its dialog dismissed.
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            if (response.has("ResponseStatus")) {
                try {
                    if (response.getString("ResponseStatus").equalsIgnoreCase("Success")) {
                        // Page one replaces whatever the list showed, and the adapter is dropped
                        // so a new one is built below.
                        if (flag == 1) {
                            applicationDetailsList.clear();
                            mRecyclerView.setAdapter(null);
                        }
                        if (swipeToRefresh) {
                            swipeToRefresh = false;
                            swipeRefreshLayout.setRefreshing(false);
                            swipeRefreshLayout.setEnabled(true);
                        }

                        JSONObject responseResult = response.getJSONObject("ResponseResult");
                        JSONArray jsonArrayGrievances = responseResult.getJSONArray("PagingData");
                        // Each row needs every key read here; a missing key throws JSONException,
                        // which ends the loop, keeps the rows added so far, and skips setting the
                        // count, updating the adapter and advancing flag.
                        for (int indx = 0; indx < jsonArrayGrievances.length(); indx++) {
                            GrievanceInfo applicationDetails = new GrievanceInfo();
                            JSONObject jOBJ = jsonArrayGrievances.getJSONObject(indx);
                            applicationDetails.setApplicationNumber(jOBJ.getString("GrvCode"));
                            applicationDetails.setUserCode(jOBJ.getString("UserCode"));
                            applicationDetails.setUserName(jOBJ.getString("UserName"));
                            applicationDetails.setLatitude(jOBJ.getString("Latitude"));
                            applicationDetails.setLongtitude(jOBJ.getString("Longitude"));
                            applicationDetails.setAddress(jOBJ.getString("Address"));
                            applicationDetails.setApplicationType(Integer.parseInt(jOBJ.getString("InfoTypeId")));
                            applicationDetails.setGrievanceId(jOBJ.getInt("GuID"));
                            applicationDetails.setStatusCode(jOBJ.getString("StatusCode"));
                            applicationDetails.setApplicationTimestamp(jOBJ.getString("SubmittedDate"));
                            // The value is discarded, but the call still requires "ModifiedDate"
                            // to be present in each row.
                            jOBJ.getString("ModifiedDate");
                            applicationDetails.setStatusModifiedDate(jOBJ.getString("StatusModifiedDate"));
                            applicationDetails.setApplicationImageURL(jOBJ.getString("ImageUrl"));
                            applicationDetails.setOfficerName(jOBJ.getString("OfficerNames"));
                            applicationDetails.setApplicationPdfURL(jOBJ.getString("PdfUrl"));
                            applicationDetails.setLocation(jOBJ.getString("Location"));
                            applicationDetails.setApplicationContent(jOBJ.getString("InformationContent"));
                            applicationDetails.setUserMobileNumber(jOBJ.getString("MobileNumber"));
                            applicationDetails.setUserProfilePic(jOBJ.getString("ProfilePic"));
                            // Keeps the largest GuID across all loaded rows, e.g. rows with 12, 40
                            // and 35 leave grievanceID at 40.
                            setGrievanceID(Integer.valueOf(applicationDetails.getGrievanceId()));
                            applicationDetailsList.add(applicationDetails);
                            originalValues.add(applicationDetails);
                        }
                        // The count label shows the server's "TotalRecords", not the number of
                        // rows loaded so far.
                        responseResult.getString("TotalRecords");
                        count.setText("Total Grievances : " + responseResult.getString("TotalRecords"));
                        // No adapter means this is page one or the list was just reset: a new
                        // adapter is built over applicationDetailsList, which later pages fill in
                        // place.
                        if (mRecyclerView.getAdapter() == null) {

                            GrievanceRecyclerAdapter applicationAdapter = new GrievanceRecyclerAdapter(InProgressGrievancesActivity.this, applicationDetailsList, rowType);
                            applicationAdapter.setFooterVisibility(true, footerType);
                            mRecyclerView.setAdapter(applicationAdapter);
                        } else {
                            // On later pages the shared list has already grown, so notifying the
                            // existing adapter is enough, and clearing loading re-enables paging.
                            footerType = true;
                            GrievanceRecyclerAdapter adapter = (GrievanceRecyclerAdapter) mRecyclerView.getAdapter();
                            adapter.setFooterVisibility(false, footerType);
                            loading = false;
                            adapter.notifyDataSetChanged();
                        }
                        // Advanced only after a page has been parsed in full, so a failed or
                        // partial page is requested again on the next scroll.
                        flag = flag + 1;

                    } else if (response.getString("ResponseStatus").equalsIgnoreCase("Failed")) {

                        // "Failed" ends paging: no_moreItem is set, so the scroll listener makes
                        // no more requests until a refresh or new search clears it. An adapter is
                        // built if none exists, so the footer can still be shown over an empty
                        // list.
                        if (swipeToRefresh) {
                            swipeToRefresh = false;
                            swipeRefreshLayout.setRefreshing(false);
                            swipeRefreshLayout.setEnabled(true);
                        }

                        if (mRecyclerView.getAdapter() == null) {
                            GrievanceRecyclerAdapter adapter = new GrievanceRecyclerAdapter(InProgressGrievancesActivity.this, applicationDetailsList, rowType);
                            mRecyclerView.setAdapter(adapter);
                            footerType = false;
                            adapter.setFooterVisibility(true, footerType);
                            loading = false;
                            no_moreItem = true;
                            adapter.notifyDataSetChanged();
                        } else {
                            GrievanceRecyclerAdapter adapter = (GrievanceRecyclerAdapter) mRecyclerView.getAdapter();
                            footerType = false;
                            adapter.setFooterVisibility(true, footerType);
                            loading = false;
                            no_moreItem = true;
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        // Any status other than "Success" or "Failed" leaves loading unchanged.
                        Toast.makeText(InProgressGrievancesActivity.this, "Something went wrong. Please try again after sometime...", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    if (e != null) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs whatever the status, so the page-one dialog closes even when parsing fails.
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }

        // The blocking dialog appears only for page one outside a swipe refresh; later pages rely
        // on the footer row instead.
        @Override
        public void onStart() {
            super.onStart();
            if (flag == 1 && !swipeToRefresh) {
                progress = new ProgressDialog(InProgressGrievancesActivity.this);
                progress.setMessage("Loading In-Progress Grievance list. Please Wait.... ");
                progress.setProgressStyle(0);
                progress.setIndeterminate(true);
                progress.show();
            }
        }
    };

    @Override
    public void onClick(View v) {
    }


    /**
     * Raises grievanceID to guid only when guid is larger.
     */
    private void setGrievanceID(int guid) {
        if (grievanceID < guid) {
            grievanceID = guid;
        }
    }


    /**
     * Starts a new search at page one: the list, adapter and end-of-data state are cleared first
     * so the results build a new adapter. Returning false lets the search view perform its default
     * action as well.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        searchPageIndex=1;
        loading = false;
        no_moreItem = false;
        ACTIONSEARCH = true;
        applicationDetailsList.clear();
        mRecyclerView.setAdapter(null);
        search_key = s;
        grievanceSearch(search_key);


        return false;
    }

    /**
     * Typing alone does not search; only a submitted query does.
     */
    @Override
    public boolean onQueryTextChange(String s) {

        return false;
    }


    /**
     * Sends one page of search results as a JSON POST body; the result comes back through
     * searchResponseHandler.
     */
    public void grievanceSearch(String searchQuery) {
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        try {
            // Body carries page index, page size 10, member code, query text and status, e.g.
            // {"PageIndex":2,"PageSize":10,...} for the second page.
            param.put("PageIndex", searchPageIndex);
            param.put("PageSize", searchPageSize);
            param.put("MemberCode", member_code);
            param.put("SearchText", searchQuery);
            param.put("StatusId", statusID);
            StringEntity entity = new StringEntity(param.toString());
            // There is no connectivity check here, unlike loadDisposedGrievances; a request
            // failure reaches the handler's onFailure callbacks.
            client.post(this, Constants.API_SEARCH_GRIEVANCE, entity, "application/json", searchResponseHandler);

        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
    /**
     * Handles search result pages with the same status handling as responseHandler, except that it
     * advances searchPageIndex instead of flag and does not update the count label.
     */
    AsyncHttpResponseHandler searchResponseHandler = new JsonHttpResponseHandler() {


        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            // Clearing loading lets the next scroll to the end retry the same search page, since
            // searchPageIndex was not advanced.
            if (progress.isShowing()) {
                progress.dismiss();
            }
            loading = false;
            Log.e("Search request failed", String.valueOf(responseString));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            if (progress.isShowing()) {
                progress.dismiss();
            }
            loading = false;
            Toast.makeText(InProgressGrievancesActivity.this, String.valueOf(errorResponse), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            if (progress.isShowing()) {
                progress.dismiss();
            }
            loading = false;
            Log.e("Search request failed", String.valueOf(errorResponse));
        }

        // Rows are parsed exactly as in responseHandler; onQueryTextSubmit has already emptied the
        // list and adapter before page one, so nothing is cleared here.
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);

            if (progress.isShowing()) {
                progress.dismiss();
            }
            try {
                // Unlike responseHandler, this reads "ResponseStatus" without checking that it
                // exists, so a missing key goes to the JSONException handler.
                if (response.getString("ResponseStatus").equalsIgnoreCase("Success")) {
                    JSONObject responseResult = response.getJSONObject("ResponseResult");
                    JSONArray jsonArrayGrievances = responseResult.getJSONArray("PagingData");
                    for (int indx = 0; indx < jsonArrayGrievances.length(); indx++) {
                        GrievanceInfo applicationDetails = new GrievanceInfo();
                        JSONObject jOBJ = jsonArrayGrievances.getJSONObject(indx);
                        applicationDetails.setApplicationNumber(jOBJ.getString("GrvCode"));
                        applicationDetails.setUserCode(jOBJ.getString("UserCode"));
                        applicationDetails.setUserName(jOBJ.getString("UserName"));
                        applicationDetails.setLatitude(jOBJ.getString("Latitude"));
                        applicationDetails.setLongtitude(jOBJ.getString("Longitude"));
                        applicationDetails.setAddress(jOBJ.getString("Address"));
                        applicationDetails.setApplicationType(Integer.parseInt(jOBJ.getString("InfoTypeId")));
                        applicationDetails.setGrievanceId(jOBJ.getInt("GuID"));
                        applicationDetails.setStatusCode(jOBJ.getString("StatusCode"));
                        applicationDetails.setApplicationTimestamp(jOBJ.getString("SubmittedDate"));
                        jOBJ.getString("ModifiedDate");
                        applicationDetails.setStatusModifiedDate(jOBJ.getString("StatusModifiedDate"));
                        applicationDetails.setApplicationImageURL(jOBJ.getString("ImageUrl"));
                        applicationDetails.setOfficerName(jOBJ.getString("OfficerNames"));
                        applicationDetails.setApplicationPdfURL(jOBJ.getString("PdfUrl"));
                        applicationDetails.setLocation(jOBJ.getString("Location"));
                        applicationDetails.setApplicationContent(jOBJ.getString("InformationContent"));
                        applicationDetails.setUserMobileNumber(jOBJ.getString("MobileNumber"));
                        applicationDetails.setUserProfilePic(jOBJ.getString("ProfilePic"));
                        setGrievanceID(Integer.valueOf(applicationDetails.getGrievanceId()));
                        applicationDetailsList.add(applicationDetails);
                        originalValues.add(applicationDetails);
                    }
                    // Page one of a search builds the adapter; later pages append to the same list
                    // and only notify.
                    if (mRecyclerView.getAdapter() == null) {

                        GrievanceRecyclerAdapter mAdapter = new GrievanceRecyclerAdapter(InProgressGrievancesActivity.this, applicationDetailsList, rowType);
                        mAdapter.setFooterVisibility(true, footerType);
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        footerType = true;
                        GrievanceRecyclerAdapter adapter = (GrievanceRecyclerAdapter) mRecyclerView.getAdapter();
                        adapter.setFooterVisibility(false, footerType);
                        loading = false;
                        adapter.notifyDataSetChanged();
                    }
                    // Advanced only after the whole page has been parsed, so the next scroll asks
                    // for the following page.
                    searchPageIndex = searchPageIndex + 1;
                } else if (response.getString("ResponseStatus").equalsIgnoreCase("Failed")) {

                    // "Failed" marks the end of the search results and sets no_moreItem, as in the
                    // list handler.
                    if (swipeToRefresh) {
                        swipeToRefresh = false;
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(true);
                    }

                    if (mRecyclerView.getAdapter() == null) {
                        GrievanceRecyclerAdapter adapter = new GrievanceRecyclerAdapter(InProgressGrievancesActivity.this, applicationDetailsList, rowType);
                        mRecyclerView.setAdapter(adapter);
                        footerType = false;
                        adapter.setFooterVisibility(true, footerType);
                        loading = false;
                        no_moreItem = true;
                        adapter.notifyDataSetChanged();
                    } else {
                        GrievanceRecyclerAdapter adapter = (GrievanceRecyclerAdapter) mRecyclerView.getAdapter();
                        footerType = false;
                        adapter.setFooterVisibility(true, footerType);
                        loading = false;
                        no_moreItem = true;
                        adapter.notifyDataSetChanged();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Shows the dialog only for the first page of a search outside a swipe refresh.
        @Override
        public void onStart() {
            super.onStart();
            if (searchPageIndex == 1 && !swipeToRefresh) {
                progress = new ProgressDialog(InProgressGrievancesActivity.this);
                progress.setMessage("Loading New Grievance list. Please Wait.... ");
                progress.setProgressStyle(0);
                progress.setIndeterminate(true);
                progress.show();
            }

        }
    };


    /**
     * Closing the search view leaves search mode and reloads the unfiltered list from page one;
     * returning false lets the view clear and collapse as usual.
     */
    @Override
    public boolean onClose() {
        ACTIONSEARCH = false;
        refreshAdapter();
        return false;
    }
}
