/*
 * Shows a list of grievance records one view per position, each with a "n/total" counter, and
 * handles every tap on those views through this one adapter acting as the click listener. Each
 * clickable view carries its data in its tag, such as the mobile number, PDF URL, grievance number
 * or whole record, and onClick reads that tag back. Tapping the action panel posts the grievance
 * number to a JSON web service; the shared response handler shows a spinner, parses the action
 * list and opens it in a dialog. Tapping the PDF button runs a background task that downloads the
 * file once into a hidden external-storage folder, reuses it later, and hands it to a PDF viewer.
 */
package braverex.sbl.braverex.adapter;
import braverex.sbl.braverex.AppConst;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import braverex.sbl.braverex.GrievanceDetailPager;
import braverex.sbl.braverex.R;
import braverex.sbl.braverex.application.Application;
import braverex.sbl.braverex.common.Constants;
import braverex.sbl.braverex.common.Zoooom;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.model.GrievanceAction;
import braverex.sbl.braverex.model.GrievanceInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the same instance is attached to every button in every row,
 * and onClick tells them apart by view id.
 */
public class MyGrievanceViewpagerAdapter  extends BaseAdapter implements View.OnClickListener {
    /**
     * Read by position on every binding and click, so getCount and the counter text always reflect
     * its current size.
     */
    private ArrayList<GrievanceInfo> grievanceInfo;
    private Context context;
    /**
     * When true the action panel is shown, and gr_type picks whether it shows a rejection reason
     * or opens the action history.
     */
    private Boolean displayActions;
    /**
     * Only compared with Constants.NEWAPPLICATION, to hide the "Updated on" row.
     */
    private int GRIEVANCE_TYPE;
    private ImageLoader imageLoader;
    /**
     * Holds the most recent details or image dialog so onKeyDown can dismiss it; each new dialog
     * replaces the reference.
     */
    private Dialog dialog;
    /**
     * options is for grievance images with a no-preview placeholder, options_rounded is for
     * profile pictures with rounded corners.
     */
    private DisplayImageOptions options, options_rounded;
    String Image;
    /**
     * Boxed Integer compared with int constants in getView, so it is unboxed each time and must
     * not be null.
     */
    private Integer gr_type;
    private Configuration config;
    private LayoutInflater inflater;


    /**
     * Stores the list and the flags and builds the image options once, so getView does not rebuild
     * them for each row.
     */
    public MyGrievanceViewpagerAdapter(ArrayList<GrievanceInfo> grievanceInfo, Context context, Boolean displayActions, Integer gr_type, int grievance_type) {
        this.grievanceInfo = grievanceInfo;
        this.context = context;
        this.displayActions=displayActions;
        GRIEVANCE_TYPE = grievance_type;
        this.gr_type=gr_type;

        // The inflater comes from the application instance, not from the passed context, so views
        // are inflated with the application's theme.
        inflater = (LayoutInflater) Application.getInstance().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        // RGB_565 stores two bytes per pixel instead of four for ARGB_8888, halving bitmap memory,
        // and the memory plus disc cache avoids reloading when a view is rebound.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_nopreiview)
                .showImageOnLoading(android.R.color.transparent)
                .cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // RoundedBitmapDisplayer(90) rounds the corners with a radius of 90 pixels, which turns
        // small profile pictures into circles.
        options_rounded=new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(90))
                .showImageOnLoading(android.R.color.transparent)
                .showImageForEmptyUri(R.drawable.imageless)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Used by the download task to check for a network before fetching a file that is not
        // cached yet.
        config = new Configuration(context);
    }
    @Override
    public int getCount() {
        return grievanceInfo.size();
    }
    @Override
    public Object getItem(int position) {
        return grievanceInfo.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are only stable while the list order does not
        // change.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // Finds every child view once for a new view and caches the holder in the view's tag, so
        // recycled views skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_grievance_details, parent, false);
            holder.app_id = (TextView) convertView.findViewById(R.id.app_id);
            holder.app_status = (TextView) convertView.findViewById(R.id.app_status);
            holder.app_content = (TextView) convertView.findViewById(R.id.app_content);
            holder.member_name = (TextView) convertView.findViewById(R.id.mem_name);
            holder.member_party = (TextView) convertView.findViewById(R.id.mem_party);
            holder.pdf_button = (ImageView) convertView.findViewById(R.id.pdf_button);
            holder.app_location = (TextView) convertView.findViewById(R.id.app_location);
            holder.call_button = (ImageView) convertView.findViewById(R.id.call_button);
            holder.pdf_button = (ImageView) convertView.findViewById(R.id.pdf_button);
            holder.app_date = (TextView) convertView.findViewById(R.id.app_date);
            holder.member_click = (LinearLayout) convertView.findViewById(R.id.member_click);
            holder.gr_date = (TextView) convertView.findViewById(R.id.gr_date);
            holder.app_image = (ImageView) convertView.findViewById(R.id.app_image);
            holder.mem_image = (ImageView) convertView.findViewById(R.id.mem_image);
            holder.user_mob = (TextView) convertView.findViewById(R.id.mob_number);
            holder.action_taken = (LinearLayout) convertView.findViewById(R.id.action_taken);
            holder.updated = (LinearLayout) convertView.findViewById(R.id.updated);
            holder.ActionText = (TextView) convertView.findViewById(R.id.act_text);
            holder.ofcr_container=(LinearLayout)convertView.findViewById(R.id.ofcr_container);
            holder.OfficerDesigTV=(TextView)convertView.findViewById(R.id.OfficerDesigTV);
            holder.image_click=(LinearLayout)convertView.findViewById(R.id.image_click);
            holder.count=(TextView)convertView.findViewById(R.id.count);
            holder.pos=position;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Tags are rebound each time so that onClick reads this position's mobile number and PDF
        // URL, not those of a record the view showed before.
        holder.call_button.setTag(grievanceInfo.get(position).getUserMobileNumber());
        holder.call_button.setOnClickListener(this);
        holder.pdf_button.setOnClickListener(this);


        holder.pdf_button.setTag(grievanceInfo.get(position).getApplicationPdfURL());

        holder.member_click.setOnClickListener(this);
        holder.image_click.setOnClickListener(this);

        // Disposed grievances show the rejection reason and the action date inside the panel;
        // every other type shows the panel as a button tagged with the grievance number for
        // getallACtions.
        if (displayActions) {
            if (gr_type==Constants.DISPOSED_GRIEVANCE){
            // Only changes visibility when needed, since a recycled view may already have the
            // panel shown.
            if (holder.action_taken.getVisibility()==View.GONE){
                holder.action_taken.setVisibility(View.VISIBLE);
            }
        holder.ActionText.setText("Grievance rejected "+Html.fromHtml("<br>")+"Reason: "+" "+grievanceInfo.get(position).getActionTaken()+Html.fromHtml("<br>")+grievanceInfo.get(position).getActionDate());
            }
         else {
            if(holder.action_taken.getVisibility()==View.GONE){
            holder.action_taken.setVisibility(View.VISIBLE);
            }
        holder.action_taken.setOnClickListener(this);
        holder.action_taken.setTag(grievanceInfo.get(position).getApplicationNumber());
         }
        }
        else {
            // Hides the panel when actions are not to be displayed, so a view recycled from an
            // actions-enabled row is reset.
            if(holder.action_taken.getVisibility()==View.VISIBLE){
                holder.action_taken.setVisibility(View.GONE);
            }
        }
        // The in-progress, forwarded and closed types all show the same concerned-office line; any
        // other type hides it.
        if (gr_type==Constants.INPROGRESS_DRIEVANCE) {
            holder.OfficerDesigTV.setVisibility(View.VISIBLE);
            holder.OfficerDesigTV.setText("CONCERNED OFFICE : "+grievanceInfo.get(position).getOfficerName());
        }
       else if (gr_type==Constants.FORWARD_GRIEVANCE) {
            holder.OfficerDesigTV.setVisibility(View.VISIBLE);
            holder.OfficerDesigTV.setText("CONCERNED OFFICE : "+grievanceInfo.get(position).getOfficerName());
        }
else if (gr_type==Constants.CLOSED_GRIEVANCE) {
            holder.OfficerDesigTV.setVisibility(View.VISIBLE);
            holder.OfficerDesigTV.setText("CONCERNED OFFICE : "+grievanceInfo.get(position).getOfficerName());
        }
        else {
            holder.OfficerDesigTV.setVisibility(View.GONE);
        }

        // The whole record goes into these tags because the member and image dialogs need several
        // of its fields.
        holder.member_click.setTag(grievanceInfo.get(position));
        holder.image_click.setTag(grievanceInfo.get(position));
        holder.app_image.setTag(grievanceInfo.get(position).getApplicationImageURL());
        holder.app_id.setText("Grievance No : " + grievanceInfo.get(position).getApplicationNumber());
        holder.app_content.setText("CONTENT : " + grievanceInfo.get(position).getApplicationContent());
        holder.app_date.setText("Posted on : " + grievanceInfo.get(position).getApplicationTimestamp());
        holder.gr_date.setText("Updated on : " + grievanceInfo.get(position).getStatusModifiedDate());
        // Hides the update row and never shows it again; since GRIEVANCE_TYPE is fixed for the
        // adapter's lifetime, every view gets the same result.
        if (GRIEVANCE_TYPE==Constants.NEWAPPLICATION){
            holder.updated.setVisibility(View.GONE);
        }
        holder.member_name.setText(grievanceInfo.get(position).getUserName());
        // Drops the last four characters of the address; for example "Ward 5 Town1234" becomes
        // "Ward 5 Town", and an address shorter than four characters becomes empty because
        // Math.max keeps the end index at 0.
        String str = grievanceInfo.get(position).getAddress().substring(0, Math.max(0, grievanceInfo.get(position).getAddress().length() - 4));
        holder.member_party.setText(str);
        holder.user_mob.setText(grievanceInfo.get(position).getUserMobileNumber());


        // The PDF URL must not be null; an empty string hides the button, so the user is only
        // offered a download that has a URL.
        if (grievanceInfo.get(position).getApplicationPdfURL().length()>0){
            holder.pdf_button.setVisibility(View.VISIBLE);
        }
        else if (grievanceInfo.get(position).getApplicationPdfURL().length()<=0){
            holder.pdf_button.setVisibility(View.GONE);
        }
        // An empty image URL disables the image view, but the loader is still called so the
        // options decide what is drawn.
        if (grievanceInfo.get(position).getApplicationImageURL().length()<=0){
            holder.app_image.setEnabled(false);
        }
        imageLoader.displayImage(grievanceInfo.get(position).getApplicationImageURL(),holder.app_image, options);
        // An empty location is shown as "Location not Available" instead of an empty label.
        if(!(grievanceInfo.get(position).getLocation().equalsIgnoreCase(""))){
            holder.app_location.setText("Posted from : " + grievanceInfo.get(position).getLocation());
        }
        else{
            holder.app_location.setText("Posted from : Location not Available ");
        }
        holder.app_status.setText(grievanceInfo.get(position).getStatusCode());
        // The counter is one-based; position 0 in a list of 5 shows "1/5".
        holder.count.setText((position+1)+"/"+this.getCount());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A new download task is started for every tap, and any exception while starting it is
            // silently ignored.
            case R.id.pdf_button: {
                try {
                    final String pdf_url = (String) v.getTag();
                    Downloadz_Pdf downloadPdf = new Downloadz_Pdf(context);
                    downloadPdf.execute(pdf_url);
                } catch (Exception e) {
                }
            }
            break;
            // The image area opens the zoomable grievance-image dialog, which does nothing when
            // the record has no image URL.
            case R.id.image_click: {
                GrievanceInfo grievanceInfo = (GrievanceInfo) v.getTag();
                statusDialogImage(grievanceInfo);
            }
            break;
            // The member area opens the profile dialog with name, trimmed address and number.
            case R.id.member_click: {
                GrievanceInfo grievanceInfo = (GrievanceInfo) v.getTag();
                statusDialog(grievanceInfo);
            }
            break;
            case R.id.call_button: {
                String mobileNumber = (String) v.getTag();
                call_to_number(mobileNumber);
            }
            break;
            // The tag is the grievance number set in getView, which is used to request that
            // grievance's action history.
            case R.id.action_taken:
            try {
                String grvCode = (String) v.getTag();
                getallACtions(grvCode);
            }
            catch (Exception e){
                if(e!=null){
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * One handler instance is shared by every action request, and its progress field is replaced
     * in onStart for each new request.
     */
    AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
        private ProgressDialog progress;



        // The library calls only one of these failure overloads, picked by the type of the error
        // body, and each closes the spinner so it is not left on screen.
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            if (progress.isShowing()) {
                progress.dismiss();
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            if (progress.isShowing()) {
                progress.dismiss();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            if (progress.isShowing()) {
                progress.dismiss();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            if (progress.isShowing()) {
                progress.dismiss();
            }
            try {
                if (response.getString("ResponseStatus").equalsIgnoreCase("Success")) {
                    ArrayList<GrievanceAction> grAction=new ArrayList<>();
                    // getString and getJSONArray throw JSONException when a key is missing, so any
                    // incomplete item aborts the whole list and shows the toast instead of a
                    // partial dialog.
                    JSONArray resultArray = response.getJSONArray("ResponseResult");
                    for (int i = 0; i < resultArray.length(); i++) {
                        GrievanceAction action = new GrievanceAction();
                        action.setGrvCode((resultArray.getJSONObject(i).getString("GrvCode")));
                        action.setActionDate((resultArray.getJSONObject(i).getString("ActionDate")));
                        action.setActionTaken((resultArray.getJSONObject(i).getString("ActionTaken")));
                        action.setOfficerName((resultArray.getJSONObject(i).getString("OfficerName")));
                        action.setStatusCode((resultArray.getJSONObject(i).getString("StatusCode")));
                        action.setUpdatedBy((resultArray.getJSONObject(i).getString("UpdatedBy")));
                        grAction.add(action);
                    }
                    // The dialog is built from the finished list, so an empty array still opens it
                    // with no rows.
                    actionTakenDialog(grAction);

                } else if (response.getString("ResponseStatus").equalsIgnoreCase("Failed")) {
                    JSONObject responseMessage = response.getJSONObject("ResponseResult");
                    Toast.makeText(context, responseMessage.getString("Message"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, "Unable to load grievance actions", Toast.LENGTH_LONG).show();
            }
        }
        @Override
        public void onStart() {
            super.onStart();
            progress = new ProgressDialog(context);
            progress.setMessage("Loading Grievance Actions. Please Wait.... ");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.show();

        }
    };

    /**
     * Sends the body {"GrvCode": grvCode} as application/json to the GetGrievanceActions endpoint
     * under AppConst.url_service, and the reply goes to responseHandler.
     */
    private void getallACtions(String grvCode) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("GrvCode", grvCode);
            StringEntity entity = new StringEntity(jsonParams.toString());
            client.post(context, AppConst.url_service + "/GetGrievanceActions", entity, "application/json", responseHandler);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The number must not be null, because length() is called before any try block.
     */
    private void call_to_number(String mobileNumber) {
        // A 10-digit number gets a leading "0" and only opens the dialer, so "1234567890" becomes
        // "tel:01234567890"; any other length uses ACTION_CALL, which dials at once and needs the
        // CALL_PHONE permission, and a refused or failed start is caught and logged.
        if (mobileNumber.length() == 10) {
            String s = "0" + mobileNumber;
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + s));
                context.startActivity(intent);
            } catch (Exception e) {
                if (e != null) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + mobileNumber));
                context.startActivity(callIntent);
            } catch (Exception e) {
                if (e != null) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Shows the member's rounded profile picture, name, trimmed address and number in the shared
     * dialog layout, hiding the layout's image view that statusDialogImage uses.
     */
    public void statusDialog(GrievanceInfo userInfo) {
        dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.user_details_dialog);
        TextView userName = (TextView) dialog.findViewById(R.id.user_name);
        TextView userAddress = (TextView) dialog.findViewById(R.id.user_address);
        TextView userPhone = (TextView) dialog.findViewById(R.id.user_mobile);
        ImageView imge=(ImageView)dialog.findViewById(R.id.imge);
        ImageView profile = (ImageView) dialog.findViewById(R.id.pro_pic);
        imageLoader.displayImage(userInfo.getUserProfilePic(), profile, options_rounded);
        imge.setVisibility(View.GONE);
        // Same four-character trim as in getView, so the dialog shows the address the same way as
        // the list view.
        String str = userInfo.getAddress().substring(0, Math.max(0, userInfo.getAddress().length() - 4));
        userName.setText(userInfo.getUserName());
        userAddress.setText(str);
        userPhone.setText(userInfo.getUserMobileNumber());
        dialog.show();
    }

    /**
     * Reuses the user details layout but hides the text fields and profile picture, leaving only
     * the grievance image in the Zoooom view.
     */
    public void statusDialogImage(GrievanceInfo userInfo) {
        if (userInfo.getApplicationImageURL().length()>0) {
            dialog = new Dialog(context, R.style.DialogSlideAnim);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.user_details_dialog);
            TextView userName = (TextView) dialog.findViewById(R.id.user_name);
            TextView userAddress = (TextView) dialog.findViewById(R.id.user_address);
            TextView userPhone = (TextView) dialog.findViewById(R.id.user_mobile);
            ImageView profile = (ImageView) dialog.findViewById(R.id.pro_pic);
            Zoooom imge = (Zoooom) dialog.findViewById(R.id.imge);
            imageLoader.displayImage(userInfo.getApplicationImageURL(), imge, options);
            userName.setVisibility(View.GONE);
            userAddress.setVisibility(View.GONE);
            userPhone.setVisibility(View.GONE);
            profile.setVisibility(View.GONE);
            dialog.show();
        }
    }
    /**
     * Not called by Android itself because this class is an adapter, so the host must forward key
     * events; it needs a dialog already created, and it consumes Back even when that dialog is not
     * showing.
     */
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                return true;
        }
        return false;
    }
    /**
     * Shows the actions in a ListView inside an AlertDialog, with rows built by
     * GrievanceActionAdapter.
     */
    public void actionTakenDialog(ArrayList<GrievanceAction> grAction) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context,R.style.Animation_AppCompat_DropDownUp);
        builderSingle.setTitle("ACTION TAKEN");
        View convertView = inflater.inflate(R.layout.list_dialog, null);
        builderSingle.setView(convertView);
        ListView lv = (ListView) convertView.findViewById(R.id.grievances_lv);
        GrievanceActionAdapter adapter = new GrievanceActionAdapter(context, grAction);
        lv.setAdapter(adapter);
        builderSingle.show();
    }
    /**
     * Does all work in doInBackground and returns null without an onPostExecute, so every UI
     * update is posted through runOnUiThread, which needs the context to be a GrievanceDetailPager
     * activity.
     */
    private class Downloadz_Pdf extends AsyncTask<String, String, String> {
        private File file = null;
        private ProgressDialog progressDialog;
        private Context context;
        private String filename;
        private boolean downloading;
        public Downloadz_Pdf(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {
                // The file name is the last path segment of the URL, so ".../files/report.pdf" is
                // stored as "report.pdf" and the same URL finds the same cached file later.
                String[] fileName = f_url[0].split("/");
                filename = fileName[fileName.length - 1];
                String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                File folder = new File(extStorageDirectory, ".braveRex/.grievances");
                // The result of mkdir is ignored, so an already existing folder is fine.
                folder.mkdir();
                file = new File(folder, filename);
                // A cached file opens without a network; only a missing file with no connection
                // stops the task with a toast.
                if (!file.exists() && !config.haveNetworkConnection()) {
                    // toasts must be shown from the UI thread
                    ((GrievanceDetailPager) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "No Connection Available", Toast.LENGTH_LONG).show();
                        }
                    });
                    return null;
                }

                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                // The connection is only made when the file must be downloaded, so cached files
                // cause no network traffic.
                if (!file.exists()) {
                    conection.connect();
                }

                if (!file.exists()) {
                    ((GrievanceDetailPager) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread, so progressDialog is set there and not right
                            // away on this worker thread.
                            progressDialog = ProgressDialog.show(context, "Downloading file.... Please wait...", "In Progress", false, false);
                            progressDialog.setIndeterminate(false);
                            progressDialog.setMax(100);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setCancelable(false);
                        }
                    });
                    try {
                        // Creates an empty file before the copy starts; the error handlers below
                        // delete it so a failed attempt is not later taken for a cached copy.
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    // Marks the copy phase so the generic handler knows there may be a partial
                    // file to delete.
                    downloading = true;
                    // The reported content length turns bytes into a percentage; for a 50000-byte
                    // file, 25000 bytes read gives "50".
                    int lenghtOfFile = conection.getContentLength();
                    // The data is read through a second stream from url.openStream, buffered with
                    // 8 KB, while the first connection only supplies the length.
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    OutputStream output = null;
                    try {
                        output = new FileOutputStream(file);

                        byte data[] = new byte[1024];

                        long total = 0;
                        int count;
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                            output.write(data, 0, count);
                        }
                        output.flush();
                    } finally {
                        // closing streams
                        try {
                            if (output != null) {
                                output.close();
                            }
                        } finally {
                            input.close();
                        }
                    }
                    downloading = false;
                    if (file.exists()) {
                        Uri path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file) : Uri.fromFile(file);
                        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                        pdfIntent.setDataAndType(path, "application/pdf");
                        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The read-permission grant lets the viewer app open the content URI from
                        // the FileProvider.
                        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            context.startActivity(pdfIntent);
                        } catch (ActivityNotFoundException e) {
                            ((GrievanceDetailPager) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "No Application available to view pdf", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                } else if (file.exists()) {
                    Uri path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file) : Uri.fromFile(file);
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setDataAndType(path, "application/pdf");
                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        context.startActivity(pdfIntent);
                    } catch (ActivityNotFoundException e) {
                        ((GrievanceDetailPager) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "No Application available to view pdf", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }

            } catch (FileNotFoundException e) {
                Log.e("Error: ", String.valueOf(e.getMessage()));
                ((GrievanceDetailPager) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "No Documents Available", Toast.LENGTH_LONG).show();
                    }
                });
                if (file != null) {
                    file.delete();
                }
            } catch (Exception e) {
                Log.e("Error: ", String.valueOf(e.getMessage()));
                // Other errors only delete the file and warn the user if they happened during the
                // copy, so a partial file is not left to be reopened as complete.
                if (downloading && file != null) {
                    file.delete();
                    ((GrievanceDetailPager) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Unable to download file", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
            ((GrievanceDetailPager) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                }
            });
            return null;

        }
    }
    /**
     * Caches the row's child views in the row's tag so each rebinding in getView avoids repeated
     * lookups.
     */
    class ViewHolder {
        TextView app_id,app_date,app_content, member_name, app_status, member_party, app_location,gr_date,user_mob,ActionText,OfficerDesigTV,count;
        ImageView call_button,pdf_button, app_image,mem_image,favButtom;
        LinearLayout member_click,action_taken,updated,ofcr_container,image_click;
        ListView comments_list;
        int pos;
    }
}
