/*
 * Shows a paged list of the grievances tied to the signed-in member, loaded from a web API into a
 * RecyclerView, with load-more on scroll, swipe-to-refresh and a search mode. Browse pages come
 * through loadDisposedGrievances and responseHandler, and search pages come through
 * grievanceSearch and searchResponseHandler. Both paths append to applicationDetailsList, which
 * backs the adapter. The flags loading, no_moreItem and ACTIONSEARCH decide whether a scroll to
 * the end fetches another page and from which endpoint. init must run before any request, because
 * it reads member_code from the local member database.
 */
package braverex.sbl.braverex.publicgrievance;
import braverex.sbl.braverex.AppConst;

import android.annotation.SuppressLint;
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

/**
 * Serves as its own click, query-text and search-close listener, so the SearchView built in
 * onCreateOptionsMenu reports submit and close events straight back to this activity.
 */
public class ForwardedGrievancesActivity extends Activity implements View.OnClickListener,
        SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    /**
     * Never changed in the shown code, so every call that passes it starts from page 1.
     */
    private int listCounter = 1;
    private int FORWARD_STATUS = 1;
    /**
     * Page number of the next browse request, starting at 1. A value of 1 tells responseHandler to
     * replace the list instead of appending to it and lets onStart show the blocking dialog. Each
     * successful page raises it by one.
     */
    private int flag = 1;
    /**
     * Holds the largest GuID seen so far across loaded pages, kept by setGrievanceID.
     */
    private int grievanceID = 1;
    private TextView count;
    private int statusID = 1;
    private MemberInfo memberInfo;
    private String member_code;
    private RecyclerView mRecyclerView;
    /**
     * Backing list handed to GrievanceRecyclerAdapter. It is cleared in place and refilled, so an
     * adapter built on it sees new rows after notifyDataSetChanged.
     */
    private ArrayList<GrievanceInfo> applicationDetailsList;
    /**
     * Every parsed grievance from both browse and search responses is appended here as well.
     */
    private ArrayList<GrievanceInfo> originalValues;
    private ArrayList<GrievanceInfo> selectedApplicationsList;
    private LinearLayoutManager mLayoutManager;
    private ProgressDialog progress;
    private String url;
    private TextView lView_count;
    protected boolean swipeToRefresh;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView header;
    private ImageView forward, bt_dispose;
    private SearchView mSearchView;
    private boolean isprogressBar;
    private LinearLayout counter_box;
    protected int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * loading is true while a scroll-triggered request is in flight, so further scroll events do
     * not send duplicate requests. Success or failure sets it back to false.
     */
    protected boolean loading, noMoreItem;
    /**
     * footerType is the second argument to setFooterVisibility. It is true once a further page has
     * been appended and false after the server answers Failed. no_moreItem turns true on a Failed
     * answer and stops scroll loads until a refresh or new search resets it.
     */
    protected boolean isLoadMore, footerType, no_moreItem;

    private String search_key;
    /**
     * True while results come from the search endpoint. The scroll listener then calls
     * grievanceSearch instead of loadDisposedGrievances. Refresh and close set it back to false.
     */
    private boolean ACTIONSEARCH;
    /**
     * Search paging runs separately from flag. It resets to 1 on each new query, refresh or close,
     * and goes up by one per successful search page.
     */
    private int searchPageIndex = 1;
    private int searchPageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_disposed);
        // Must come before the first load, because init creates applicationDetailsList and reads
        // member_code, and both are used in the request and its response.
        init();
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);
        // The request is asynchronous, and its callbacks run later on the main thread. By then the
        // layout manager and the count view assigned below are in place.
        loadDisposedGrievances(listCounter);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        count = (TextView) findViewById(R.id.count);
        // Implements load-more. Once the last row is on screen, it shows the footer and asks for
        // the next page of whichever mode is active.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // Both flags must be false: no request already running and the server not yet out
                // of pages.
                if (!loading & !no_moreItem) {
                    // Fires when the first visible position plus the visible row count reaches the
                    // item count. For example, with 10 items, 6 on screen and the first visible at
                    // 4, 4 + 6 = 10 ≥ 10, so a load starts.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loading = true;
                        // The cast assumes an adapter is attached. After a refresh or new query
                        // the adapter is null until the first response arrives, and a list with no
                        // adapter has no items to scroll.
                        GrievanceRecyclerAdapter tmpAdapter = ((GrievanceRecyclerAdapter) mRecyclerView.getAdapter());
                        tmpAdapter.setFooterVisibility(true, true);
                        tmpAdapter.notifyDataSetChanged();
                        if (ACTIONSEARCH)
                            grievanceSearch(search_key);
                        else
                            loadDisposedGrievances(flag);
                        Log.v("...", "Last Item Wow !");
                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // swipeToRefresh keeps the blocking progress dialog hidden during this reload,
                // since the swipe spinner already shows progress. Disabling the layout blocks a
                // second pull until a response or failure enables it again.
                swipeToRefresh = true;
                swipeRefreshLayout.setEnabled(false);
                // A pull while searching leaves search mode. It collapses the SearchView and
                // resets the search page, so the reload below fetches the browse list again.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(R.menu.main5, menu);
        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
        // mSearchView is assigned only here, after the menu is built. onRefresh reads it only when
        // ACTIONSEARCH is set, which needs a query submitted through this view.
        mSearchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The settings item reloads the list from page 1 instead of opening a settings screen.
            case R.id.action_settings:
                refreshAdapter();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Both handled items still fall through to the superclass, which returns its own default
        // value.
        return super.onOptionsItemSelected(item);
    }

    private void refreshAdapter() {
        try {
            // The list is cleared and the adapter dropped together, so the RecyclerView keeps no
            // positions into an emptied list, and no scroll of the empty list asks for page 1 again.
            applicationDetailsList.clear();
            mRecyclerView.setAdapter(null);
            // Resetting flag to 1 makes the next response replace the list and lets onStart show
            // the progress dialog again, unless the refresh came from a swipe. Clearing loading
            // and no_moreItem re-enables load-more after an end-of-list answer.
            flag = 1;
            loading = false;
            no_moreItem = false;
            loadDisposedGrievances(listCounter);
        } catch (Exception exc) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish explicitly after the default back handling, which the home button also goes
        // through.
        finish();
    }

    private void loadDisposedGrievances(int pageIndex) {
        Configuration config = new Configuration(this);
        // Without a connection no request is sent. A toast is shown instead, and any swipe refresh
        // in progress is ended so the gesture works again.
        if (config.haveNetworkConnection()) {
            AsyncHttpClient client = new AsyncHttpClient();
            String s = AppConst.url_service + "/GetDisposedMemberGrievances/"
                    + pageIndex + "/" + Constants.LISTVIEW_COUNT + "/" + member_code;
            // The request URL is built from member_code, the current flag page,
            // Constants.PAGECOUNT and statusID. For example, flag 3 asks for the third page of the
            // member's grievances with that status. The result is also kept in the url field.
            url = Constants.API_GET_GRIEVANCES + "/" + member_code + "/" + flag + "/" + Constants.PAGECOUNT + "/" + statusID;
            client.get(this, url, responseHandler);
        } else {
            Toast.makeText(this, "No Connection Available", Toast.LENGTH_LONG).show();
            if (swipeToRefresh) {
                swipeToRefresh = false;
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }
        }
    }

    /**
     * Shared by every browse request. It reads flag, swipeToRefresh and the adapter state when
     * each callback runs, not when the request was sent.
     */
    AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // Both failure overloads end in resetAfterFailure, which lets the next scroll to the
            // end retry the same flag page.
            resetAfterFailure();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            resetAfterFailure();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // A body without ResponseStatus changes nothing in the list. Only the progress dialog
            // at the end is dismissed.
            if (response.has("ResponseStatus")) {
                try {
                    // The first page replaces the list. Clearing it and detaching the adapter
                    // makes the branch below build a new adapter instead of appending to the old
                    // one.
                    if (flag == 1) {
                        applicationDetailsList.clear();
                        mRecyclerView.setAdapter(null);
                    }
                    if (swipeToRefresh) {
                        swipeToRefresh = false;
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(true);
                    }
                    if (response.getString("ResponseStatus").equalsIgnoreCase("Success")) {
                        JSONObject responseResult = response.getJSONObject("ResponseResult");
                        JSONArray jsonArrayGrievances = responseResult.getJSONArray("PagingData");
                        // Each PagingData entry becomes one GrievanceInfo. A missing key or wrong
                        // type throws JSONException, which skips the rest of this page, the
                        // adapter update and the flag increment.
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
                            applicationDetails.setStatusModifiedDate(jOBJ.getString("StatusModifiedDate"));
                            applicationDetails.setStatusCode(jOBJ.getString("StatusCode"));
                            applicationDetails.setApplicationTimestamp(jOBJ.getString("SubmittedDate"));
                            String modifiedDate = jOBJ.getString("ModifiedDate");
                            applicationDetails.setApplicationImageURL(jOBJ.getString("ImageUrl"));
                            applicationDetails.setOfficerName(jOBJ.getString("OfficerNames"));
                            applicationDetails.setApplicationPdfURL(jOBJ.getString("PdfUrl"));
                            applicationDetails.setLocation(jOBJ.getString("Location"));
                            applicationDetails.setApplicationContent(jOBJ.getString("InformationContent"));
                            applicationDetails.setUserMobileNumber(jOBJ.getString("MobileNumber"));
                            applicationDetails.setUserProfilePic(jOBJ.getString("ProfilePic"));
                            // Called per row so grievanceID ends at the highest GuID seen across
                            // all pages.
                            setGrievanceID(applicationDetails.getGrievanceId());
                            applicationDetailsList.add(applicationDetails);
                            originalValues.add(applicationDetails);
                        }
                        String completeListCount = responseResult.getString("TotalRecords");
                        // Shows the server's TotalRecords, the size of the whole result, not the
                        // rows loaded so far.
                        count.setText("Total Grievances : " + responseResult.getString("TotalRecords"));
                        // No adapter means this is the first page since a reset, so a new adapter
                        // is bound to the shared list. Otherwise the rows are already in the list,
                        // so only the footer is hidden, loading is cleared and the view is told
                        // the data changed.
                        if (mRecyclerView.getAdapter() == null) {
                            GrievanceRecyclerAdapter mAdapter = new GrievanceRecyclerAdapter(
                                    ForwardedGrievancesActivity.this, applicationDetailsList, Constants.FORWARD_GRIEVANCE);
                            mAdapter.setFooterVisibility(true, footerType);
                            mRecyclerView.setAdapter(mAdapter);
                        } else {
                            footerType = true;
                            GrievanceRecyclerAdapter tmpAdapter = ((GrievanceRecyclerAdapter) mRecyclerView.getAdapter());
                            tmpAdapter.setFooterVisibility(false, footerType);
                            loading = false;
                            tmpAdapter.notifyDataSetChanged();
                        }
                        // Advances to the next page. For example, after the first page succeeds
                        // flag goes 1 → 2, and the next scroll to the end asks for page 2.
                        flag++;
                    } else if (response.getString("ResponseStatus").equalsIgnoreCase("Failed")) {
                        if (swipeToRefresh) {
                            swipeToRefresh = false;
                            swipeRefreshLayout.setRefreshing(false);
                            swipeRefreshLayout.setEnabled(true);
                        }
                        if (mRecyclerView.getAdapter() == null) {
                            GrievanceRecyclerAdapter mAdapter = new GrievanceRecyclerAdapter(
                                    ForwardedGrievancesActivity.this, applicationDetailsList, Constants.FORWARD_GRIEVANCE);
                            mRecyclerView.setAdapter(mAdapter);
                            footerType = false;
                            mAdapter.setFooterVisibility(true, footerType);
                            loading = false;
                            no_moreItem = true;
                            mAdapter.notifyDataSetChanged();
                        } else {
                            GrievanceRecyclerAdapter tmpAdapter = ((GrievanceRecyclerAdapter) mRecyclerView.getAdapter());
                            footerType = false;
                            tmpAdapter.setFooterVisibility(true, footerType);
                            loading = false;
                            no_moreItem = true;
                            tmpAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Any other status only shows a toast. The list, flag and loading are left
                        // as they were.
                        Toast.makeText(ForwardedGrievancesActivity.this, "Something went wrong. Please try again after sometime...",
                                Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    if (e != null)
                        e.printStackTrace();
                }
            }
            if (progress != null && progress.isShowing())
                progress.dismiss();
        }

        @Override
        public void onStart() {
            super.onStart();
            if (flag == 1 && !swipeToRefresh) {
                progress = new ProgressDialog(ForwardedGrievancesActivity.this);
                progress.setMessage("Loading Forwaded Grievance list. Please Wait.... ");
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setIndeterminate(true);
                progress.show();
            }
        }

    };

    /**
     * Ends a failed browse request. It stops any swipe spinner, re-enables the pull gesture and
     * clears loading, so scrolling can retry the request.
     */
    private void resetAfterFailure() {
        if (swipeToRefresh) {
            swipeToRefresh = false;
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }
        loading = false;
        if (progress != null && progress.isShowing())
            progress.dismiss();
    }

    /**
     * Keeps the running maximum. For example, GuIDs 5, 12 and 7 leave it at 12. Because it starts
     * at 1, GuIDs below 1 never change it.
     */
    private void setGrievanceID(int guid) {
        if (grievanceID < guid)
            grievanceID = guid;
    }

    /**
     * Needed because getActionBar and the home-as-up calls belong to a newer API level than the
     * lowest one the app declares.
     */
    @SuppressLint("NewApi")
    private void init() {
        setTitle("Public Grievances");
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        lView_count = (TextView) findViewById(R.id.lView_count);
        forward = (ImageView) findViewById(R.id.forward);
        bt_dispose = (ImageView) findViewById(R.id.bt_dispose);
        bt_dispose.setOnClickListener(this);
        forward.setOnClickListener(this);
        // The forward button is hidden on this screen, although it still gets this activity as its
        // click listener.
        forward.setVisibility(View.GONE);
        header = (TextView) findViewById(R.id.listname);
        counter_box = (LinearLayout) findViewById(R.id.counter_box);
        applicationDetailsList = new ArrayList<GrievanceInfo>();
        originalValues = new ArrayList<GrievanceInfo>();
        selectedApplicationsList = new ArrayList<GrievanceInfo>();
        Configuration config = new Configuration(getApplicationContext());
        MemberInfoDbAdater dbHelper = new MemberInfoDbAdater(this);
        // member_code from the stored member goes into every browse URL and search body, so a
        // missing member record fails here before any request is sent.
        memberInfo = dbHelper.getMember();
        member_code = memberInfo.getMemberCode();
        header.setText("Forwarded Grievances" + "(" + memberInfo.getConstituencyName() + "-"
                + memberInfo.getConstutuencyCode() + ")");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A new query starts search paging from page 1. It clears the end-of-list and in-flight
        // flags, then empties the list and detaches the adapter so the first search response
        // builds a new adapter.
        searchPageIndex = 1;
        ACTIONSEARCH = true;
        loading = false;
        no_moreItem = false;
        applicationDetailsList.clear();
        mRecyclerView.setAdapter(null);
        search_key = query;
        grievanceSearch(search_key);
        // Returning false lets the SearchView carry on with its default submit handling after the
        // search request is sent.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    AsyncHttpResponseHandler searchResponseHandler = new JsonHttpResponseHandler() {
        @Override
        public void onStart() {
            super.onStart();
            // As in the browse handler, the dialog appears only for the first page of a search
            // that was not started by a swipe.
            if (searchPageIndex == 1 && !swipeToRefresh) {
                progress = new ProgressDialog(ForwardedGrievancesActivity.this);
                progress.setMessage("Loading New Grievance list. Please Wait.... ");
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setIndeterminate(true);
                progress.show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            if (progress.isShowing())
                progress.dismiss();
            loading = false;
            Log.e("Search request failed", responseString.toString());
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONArray errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            if (progress.isShowing())
                progress.dismiss();
            loading = false;
            Log.e("Search request failed", errorResponse.toString());
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            if (progress.isShowing())
                progress.dismiss();
            loading = false;
            // errorResponse is null when the request failed without a response body
            if (errorResponse != null)
                Toast.makeText(ForwardedGrievancesActivity.this, errorResponse.toString(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            if (progress.isShowing())
                progress.dismiss();

            try {
                if (response.getString("ResponseStatus").equalsIgnoreCase(
                        "Success")) {
                    JSONObject jsonObjResult = response
                            .getJSONObject("ResponseResult");
                    JSONArray jsonArrayGrievances = jsonObjResult
                            .getJSONArray("PagingData");
                    for (int indx = 0; indx < jsonArrayGrievances.length(); indx++) {
                        GrievanceInfo applicationDetails = new GrievanceInfo();
                        JSONObject jOBJ = jsonArrayGrievances.getJSONObject(indx);
                        applicationDetails.setApplicationNumber(jOBJ
                                .getString("GrvCode"));
                        applicationDetails.setUserCode(jOBJ.getString("UserCode"));
                        applicationDetails.setUserName(jOBJ.getString("UserName"));
                        applicationDetails.setLatitude(jOBJ.getString("Latitude"));
                        applicationDetails.setLongtitude(jOBJ
                                .getString("Longitude"));
                        applicationDetails.setAddress(jOBJ.getString("Address"));
                        applicationDetails.setApplicationType(Integer
                                .parseInt(jOBJ.getString("InfoTypeId")));
                        applicationDetails.setGrievanceId(jOBJ.getInt("GuID"));
                        applicationDetails.setStatusModifiedDate(jOBJ
                                .getString("StatusModifiedDate"));
                        applicationDetails
                                .setStatusCode(jOBJ.getString("StatusCode"));
                        applicationDetails.setApplicationTimestamp(jOBJ
                                .getString("SubmittedDate"));
                        String modifiedDate = jOBJ.getString("ModifiedDate");
                        applicationDetails.setApplicationImageURL(jOBJ
                                .getString("ImageUrl"));
                        applicationDetails.setOfficerName(jOBJ
                                .getString("OfficerNames"));
                        applicationDetails.setApplicationPdfURL(jOBJ
                                .getString("PdfUrl"));
                        applicationDetails
                                .setLocation(jOBJ.getString("Location"));
                        applicationDetails.setApplicationContent(jOBJ
                                .getString("InformationContent"));
                        applicationDetails.setUserMobileNumber(jOBJ
                                .getString("MobileNumber"));
                        applicationDetails.setUserProfilePic(jOBJ
                                .getString("ProfilePic"));
                        setGrievanceID(applicationDetails.getGrievanceId());
                        applicationDetailsList.add(applicationDetails);
                        originalValues.add(applicationDetails);
                    }
                    // Same adapter choice as in the browse path: a new adapter for the first page
                    // after a reset, otherwise hide the footer, clear loading and notify.
                    if (mRecyclerView.getAdapter() == null) {
                        GrievanceRecyclerAdapter mAdapter = new GrievanceRecyclerAdapter(
                                ForwardedGrievancesActivity.this, applicationDetailsList,
                                Constants.FORWARD_GRIEVANCE);
                        mAdapter.setFooterVisibility(true, footerType);
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        footerType = true;
                        GrievanceRecyclerAdapter tmpAdapter = ((GrievanceRecyclerAdapter) mRecyclerView
                                .getAdapter());
                        tmpAdapter.setFooterVisibility(false, footerType);
                        loading = false;
                        tmpAdapter.notifyDataSetChanged();
                    }
                    // The next scroll-triggered search asks for the following page. For example,
                    // after page 1 arrives, searchPageIndex becomes 2.
                    searchPageIndex++;
                } else if (response.getString("ResponseStatus")
                        .equalsIgnoreCase("Failed")) {
                    if (swipeToRefresh) {
                        swipeToRefresh = false;
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(true);
                    }
                    if (mRecyclerView.getAdapter() == null) {
                        GrievanceRecyclerAdapter mAdapter = new GrievanceRecyclerAdapter(
                                ForwardedGrievancesActivity.this, applicationDetailsList,
                                Constants.NEWAPPLICATION);
                        mRecyclerView.setAdapter(mAdapter);
                        footerType = false;
                        mAdapter.setFooterVisibility(true, footerType);
                        loading = false;
                        no_moreItem = true;
                        mAdapter.notifyDataSetChanged();
                    } else {
                        GrievanceRecyclerAdapter tmpAdapter = ((GrievanceRecyclerAdapter) mRecyclerView
                                .getAdapter());
                        footerType = false;
                        tmpAdapter.setFooterVisibility(true, footerType);
                        loading = false;
                        no_moreItem = true;
                        tmpAdapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends the search as a JSON POST. The body carries the current searchPageIndex,
     * searchPageSize (10), member_code, the query text and statusID. For example, a first search
     * for "water" sends PageIndex 1 and PageSize 10 with that SearchText.
     */
    public void grievanceSearch(String searchQuery) {
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        try {
            param.put("PageIndex", searchPageIndex);
            param.put("PageSize", searchPageSize);
            param.put("MemberCode", member_code);
            param.put("SearchText", searchQuery);
            param.put("StatusId", statusID);

            // Building the entity can throw UnsupportedEncodingException. If it does, or if
            // building the JSON fails, the error is only printed and no request is sent.
            StringEntity entity = new StringEntity(param.toString());
            client.post(this, Constants.API_SEARCH_GRIEVANCE,
                    entity, "application/json", searchResponseHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onClose() {
        ACTIONSEARCH = false;
        searchPageIndex = 1;
        refreshAdapter();
        return false;
    }

}
