/*
 * Runs a form screen for composing a notice. The user picks a business type and a minister from
 * dialogs backed by locally stored lists, types a subject and details, and can pick a PDF or
 * download and open one already attached. Save and Send both run a background thread that first
 * uploads any newly picked PDF through SendImageOrPdfFileToserver and then calls saveQuestion,
 * which posts a JSON body to a save or send endpoint; responseHandler handles the reply and, on
 * success, statusDialog moves on to Uploaded_Notice. Intent extras read in onCreate fill the
 * fields and IDs when an existing notice is reopened. Fields such as pdfFile, pdfDocName,
 * SubmitToVidhanSabha, UrlUpload and response_result carry state between click handlers,
 * background threads and the HTTP callbacks.
 */
package braverex.sbl.braverex.onlinequestions;
import braverex.sbl.braverex.AppConst;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import braverex.sbl.braverex.FilePath;
import braverex.sbl.braverex.R;
import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.adapter.BussinessTypeAdapter;
import braverex.sbl.braverex.adapter.MinisterListAdapter;
import braverex.sbl.braverex.common.UploadImage;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.BussinessTypeDBAdapter;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.database.MinisterListDBAdapter;
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.BussinessTypeInfo;
import braverex.sbl.braverex.model.ChildFile;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.MinisterListInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeUpload_form extends Activity{
	TextView pdf,businesstype,minister,subjecttext,noticedetails;
	ImageView signature;
	Context context;
	private ProgressDialog progressDialog;
	JSONParser jsonparser = new JSONParser();
	MinisterListDBAdapter ministerListDBAdapter;
	BussinessTypeDBAdapter bussinessTypeDBAdapter;
	private BussinessTypeInfo bussinessTypeInfo;
	private MinisterListInfo ministerListInfo;
	File testPDFFile;
	/**
	 * signurl is filled by GetSignature, Status comes from the "send" extra and switches the form
	 * to read-only, and pdfPath is the full URL that the noticepdf button downloads.
	 */
	String signurl,Status,pdfPath,displayName,ministername;	                                                  
	/**
	 * Both come from extras. They go into the request body and the Uploaded_Notice intent, and
	 * assemblyID also goes into the minister list URL; both stay 0 when no extras arrive.
	 */
	int assemblyID,sessionID;
	/**
	 * Shared scratch array that the pdf click, the noticepdf click and both download tasks
	 * overwrite with the split segments of a path or URL.
	 */
	String[] fileName;
	String eventname;
	LinearLayout progressBar;
	ProgressBar progressignature;
	/**
	 * Read once in onCreate and not refreshed, so every later online check on this screen uses the
	 * state the network had when the form opened.
	 */
	private boolean checkInternet;
	/**
	 * BussinesstypeID and MinistryID start from extras and are replaced when the user picks from a
	 * dialog. OnlineNoticeID holds the text "null" when no existing notice is being edited.
	 */
	String BussinesstypeID,MinistryID,AttachedFileName,AttachedFilePath,OnlineNoticeID;
	String NoticeTypeID,onlineStatus;
	Button noticepdf;
	String subject,details,Submiteddate,Submitedtime;
	int currentAssembly,currentSession;
	/**
	 * String forms of the current assembly and session, used only for the file upload. When extras
	 * are present but lack the keys, getInt gives 0 and these become "0"; without extras they stay
	 * null.
	 */
	String uploadAssembly, uploadSession;
	Button save,send;
 
	/**
	 * Opens a chooser for a local PDF document. The pick comes back in onActivityResult under
	 * SELECT_PDF.
	 */
	public void showPdf(){
	    File file = Environment.getRootDirectory();
	    Intent intent = new Intent();
	    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
	    Uri uri = Uri.fromFile(file);
	    intent.setDataAndType(uri, "application/pdf");
	    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivityForResult(Intent.createChooser(intent,"Select PDF"), SELECT_PDF);
	    
	}
	@Override
	public void onBackPressed() {
		// finish after super is a second close request for the same activity; the result is still
		// one exit from the form.
		super.onBackPressed();
		finish();
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// The action bar home arrow behaves like Back. The method returns true for every item, so
		// every menu event is reported as handled.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;

		default:
			break;
		}

		return true;
	}
	String UrlUpload,UrlUpload_send;
	ArrayList<BussinessTypeInfo> getBussinessCol;
	ArrayList<MinisterListInfo> getMinisterCol;
	AlertDialog alertDialog;
	/**
	 * SELECT_PDF ties showPdf to onActivityResult. SubmitToVidhanSabha is "0" for Save and "1" for
	 * Send; the response handler and statusDialog read it to choose their messages.
	 */
	protected static final int SELECT_PDF=1;String SubmitToVidhanSabha;
	private File pdfFile;
	String pdfFileName;
	 Uri uri;
	 String userUUID;
	/**
	 * Name under which the PDF is uploaded and referenced as AttachedFileName in the request; it
	 * comes from extras for an existing notice or is generated on each new pick.
	 */
	private String pdfDocName = null;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful SELECT_PDF result is handled, so cancelling the chooser keeps any
		// earlier pick and name.
		if (requestCode == SELECT_PDF&& resultCode==RESULT_OK)
		{
			if(data!=null)
			{
				if(data.getData()!=null)
				{
				if(data!=null)
				{
					uri=data.getData();
					Uri selectedpdf = data.getData();
					System.out.println("selectedPdf"+selectedpdf);
					// The raw URI path only supplies a name and extension for logging; for a path
					// ending "/docs/report.pdf", nm1's last segment is "report.pdf" and fileExt is
					// "pdf".
					String selectedPdf = selectedpdf.getPath();
					System.out.println("selectedPdf -pdfFilePath" + selectedPdf); // Get the path 
					File f=new File(selectedPdf);
					
					String[] nm1=selectedPdf.split("/");;  // Get the Name 
							
					String pdfFileName=nm1[(nm1.length)-1];
					// With no dot, lastIndexOf gives -1, the substring starts at 0, and fileExt is
					// the whole name.
					String fileExt = pdfFileName.substring(pdfFileName.lastIndexOf(".") + 1);
					System.out.println("selectedPdf - fileExt pdfFileName" +pdfFileName);   // Get the file name
					System.out.println("selectedPdf - fileExt" + fileExt);               // Get the file extension
					
					if(fileExt!=null || fileExt!="")
					{
						try
						{
						// The path from FilePath.getPath is wrapped in a ChildFile. If that throws
						// NullPointerException, pdfFile keeps its earlier value (null on a first
						// pick), and the later upload step then sends nothing.
						pdfFile=new ChildFile(FilePath.getPath(this,uri));
						System.out.println("selectedPdf - fileExt  pdfFile" + pdfFile);

						}
						catch (NullPointerException e)
						{

						}
						displayName=FilePath.getPath(this,uri);
						System.out.println("selectedPdf - fileExt" + pdfFile);
						// Each pick makes a new name of the form userUUID, underscore, current
						// milliseconds, ".pdf", so two picks never reuse a name. The name is sent
						// both with the upload and in the notice body.
						pdfDocName = userUUID + "_" + System.currentTimeMillis() + ".pdf";
						System.out.println("selectedPdf - fileExt" + pdfDocName);
						// The resolved path is shown so the user can see what will be attached.
						pdf.setVisibility(View.VISIBLE);
						pdf.setText(displayName);
					}
					else
					{
						Toast.makeText(this, "Please select a PDF document ", Toast.LENGTH_LONG)
						.show();
					}
				}
				}
			}
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticesubmission_form);
		setTitle("Submit a Notice");
		
		minister = (TextView) findViewById(R.id.minister);

		progressBar=(LinearLayout) findViewById(R.id.progressbar_view);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		pdf = (TextView) findViewById(R.id.pdf);
		// The network check happens here once; see checkInternet.
		Configuration conf=new Configuration(this);
		checkInternet=conf.haveNetworkConnection();
		businesstype=(TextView) findViewById(R.id.businesstype);
		signature=(ImageView) findViewById(R.id.signature);
		progressignature=(ProgressBar) findViewById(R.id.progressignature);
		subjecttext=(TextView) findViewById(R.id.subject);
		noticedetails=(TextView) findViewById(R.id.details);
		save=(Button)findViewById(R.id.save);
		send=(Button)findViewById(R.id.send);
		noticepdf=(Button)findViewById(R.id.pdfbtn);
		context=this;
		imageLoader= new ImageLoader(context);
		MemberInfoDbAdater memberInfoDbAdapter;
		memberInfoDbAdapter= new MemberInfoDbAdater(this);
		// memberInfo supplies the member code for the signature URL and the MemberID field of the
		// request.
		memberInfo=memberInfoDbAdapter.getMember();
		// Prefix for generated PDF names in onActivityResult.
		userUUID="1000000000009";

		// Extras are present when an existing notice is reopened from a list. Keys that are
		// missing leave String fields null and int fields 0.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			Status =extras.getString("send");
			ministername=extras.getString("ministername");
			subject=extras.getString("subject");
			details=extras.getString("details");eventname=extras.getString("bussinesstype");
			assemblyID=extras.getInt("assemblyID");
			sessionID=extras.getInt("sessionID");
			AttachedFileName=extras.getString("attachedfileName");
			AttachedFilePath=extras.getString("attachedfilePath");
			BussinesstypeID=extras.getString("NoticeTypeID");
			MinistryID=extras.getString("MinistryID");
			pdfPath=extras.getString("pdfPath");
			
			// Starting pdfDocName from the stored attachment name means a re-save without a new
			// pick still sends the same AttachedFileName.
			pdfDocName=extras.getString("attachedfileName");
			currentAssembly=extras.getInt("currentAssembly");
			currentSession=extras.getInt("currentSession");
			uploadAssembly=String.valueOf(currentAssembly);
			uploadSession=String.valueOf(currentSession);
		}
		// The literal text "null" is sent as NoticeId when no ID was passed.
		if (extras != null && extras.getString("OnlineNoticeID")!= null) {
			OnlineNoticeID = extras.getString("OnlineNoticeID");
        } else {
        	OnlineNoticeID="null";
        }

  		if(eventname!=null)
        {
  			businesstype.setText(eventname);
        }
       if(ministername!=null)
        {
        	minister.setText(ministername);
        }
        if(subject!=null)
        {
        	subjecttext.setText(subject);
        }
       // Details present in extras means an existing notice is being edited, so the Save label
       // changes to reflect an update.
       if(details!=null)
        {
        	noticedetails.setText(details);
        	save.setText("Update and Send Later");
        }
       if(AttachedFileName!=null)
       {
    	   pdf.setText(AttachedFileName);
       }
        
        // Read-only view of a notice already sent: fields are disabled, Save and Send are hidden,
        // and only the notice PDF button remains for viewing.
        if ("send".equals(Status))
        {
        	businesstype.setEnabled(false);
        	minister.setEnabled(false);
        	subjecttext.setEnabled(false);
        	
        	save.setVisibility(View.GONE);
        	send.setVisibility(View.GONE);
        	noticepdf.setVisibility(View.VISIBLE);

            // Removing the key listener and focus stops editing of the details text without
            // disabling the view.
            noticedetails.setKeyListener(null);
            noticedetails.setFocusable(false);
            noticedetails.setCursorVisible(false);
        }
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Business type, minister and details must be non-empty; subject is optional.
				if (businesstype.getText().length() > 0
						&& minister.getText().length() > 0
						&& noticedetails.getText().length() > 0) {
					SubmitToVidhanSabha="0";

					Submiteddate="null";Submitedtime="null";
					// Relies on the network state captured in onCreate.
					if (checkInternet == true) {
						    UrlUpload=AppConst.url_service + "/SaveOnlineNotices"; // Saving

						progressDialog = ProgressDialog.show(NoticeUpload_form.this,"Saving your Notice...Please wait...", "In-Progress");
						// Blocks a second save while one is running; the failure paths of
						// responseHandler make the buttons clickable again.
						save.setClickable(false);
						// An outer thread lets the join below wait for the upload without blocking
						// the UI thread.
						new Thread(new Runnable() {

							@Override
							public void run() {

								System.out.println("-Kiran-pdfFile--"+pdfFile);
								System.out.println("-Kiran-displayName--"+displayName);
								SendImageOrPdfFileToserver sendPdfTask = new SendImageOrPdfFileToserver(pdfFile,pdfDocName, uploadAssembly, uploadSession);

								Thread myThread = new Thread(sendPdfTask);

								myThread.start();
								try
								{
									// Waiting for the upload means the notice is posted only after
									// the file has been sent. If the wait is interrupted, the
									// notice is posted anyway.
									myThread.join();
								}
								catch (InterruptedException e)
								{

									e.printStackTrace();
								}

								// Runs on this background thread. checkInternet is already true
								// here, so saveQuestion's offline branch, which shows a Toast, is
								// not reached from this path.
								saveQuestion();
							}
						}).start();}
						else
					{

						Toast.makeText(NoticeUpload_form.this,
						"No Connection Available", Toast.LENGTH_LONG)
						.show();
					}
				}
				else
				{
					Toast.makeText(NoticeUpload_form.this,"Please fill all the data!", Toast.LENGTH_LONG).show();
				}

			}
		});
		
		try{
			if(checkInternet){
				// The signature URL ends with the member code, for example ".../GetSignature/123"
				// for code 123.
				String getsignatureurl= AppConst.url_service + "/GetSignature/"+ memberInfo.getMemberCode();
				GetSignature getsignature = new GetSignature(getsignatureurl);
				Thread threadGetsignature=new Thread(getsignature);
				threadGetsignature.start();
				// The spinner is hidden right after the thread starts, not when the image arrives.
				progressignature.setVisibility(View.GONE);
			 }
			else
			{
						Toast.makeText(NoticeUpload_form.this, "No Connection Available", Toast.LENGTH_LONG).show();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		ministerListDBAdapter=new MinisterListDBAdapter(NoticeUpload_form.this);
		
		try {
			getMinisterCol = ministerListDBAdapter.getMinisterList();
			// With an empty local list, a fetch is started and the click handler re-reads the
			// database on each tap, showing "Please Wait" until the list is filled.
			if ( getMinisterCol.size() == 0) {
				jsonparser.GetMinisterList(NoticeUpload_form.this,
						ServiceURLs.GetMinisterList() + "/" + assemblyID,
						progressBar);
				minister.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								try {
									getMinisterCol = ministerListDBAdapter
											.getMinisterList();
									if (getMinisterCol.size() != 0) {
										listDialogMinisterList("Select Minister",getMinisterCol);
									} else {
										Toast.makeText(NoticeUpload_form.this,"Please Wait", Toast.LENGTH_SHORT).show();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						});
			} else {

				// A non-empty list is captured here once and reused on every tap.
				minister.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						listDialogMinisterList("Select Minister",
								getMinisterCol);

					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		bussinessTypeDBAdapter = new BussinessTypeDBAdapter(
				NoticeUpload_form.this);
		try {

			getBussinessCol = bussinessTypeDBAdapter.getBussinessType();
			// Same pattern as the minister list: fetch when empty, then re-read the database on
			// each tap until rows exist.
			if (getBussinessCol.size() == 0) {
				jsonparser.GetBussinessType(NoticeUpload_form.this,
						ServiceURLs.GetBussinessTypeUrl(), progressBar);
				businesstype.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								try {
									getBussinessCol = bussinessTypeDBAdapter
											.getBussinessType();
									if (getBussinessCol.size() != 0) {
										listDialogBussinessType(
												"Select Bussiness Type",
												getBussinessCol);
									} else {
										Toast.makeText(NoticeUpload_form.this,"Please Wait", Toast.LENGTH_SHORT).show();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						});
			} else {
					businesstype
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								listDialogBussinessType("Select Bussiness Type",getBussinessCol);

							}
						});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// With an attached file that has a stored path, the file is downloaded and opened;
		// otherwise the tap opens the PDF picker.
		pdf.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				System.out.println("-----pdf------");
				if(AttachedFileName!=null)
				{
					if(AttachedFilePath!=null && !AttachedFilePath.isEmpty())
					{
						// The local name joins the last three path segments, for example
						// "a/b/c/d.pdf" gives "b"+"c"+"d.pdf" = "bcd.pdf". With fewer than four
						// segments only the last one is used, so "x/y.pdf" gives "y.pdf".
						fileName=AttachedFilePath.split("/");
						String nm2 = "";
						String nm3 = "";

					if(fileName.length>=4)
					{
						nm2=fileName[fileName.length-2];
						nm3=fileName[fileName.length-3];

					}

					String nm4=fileName[fileName.length-1];
					filename=nm3+nm2+nm4;
					testPDFFile = new File("/sdcard/.braveRex/.sentqstns/"+filename);
					System.out.println("-----testPDFFile------"+testPDFFile);
					System.out.println("-----testPDFFile------AttachedFilePath"+AttachedFilePath);

					NoticeUpload_form.Download_Pdfonlinenotices downloadPdf = new Download_Pdfonlinenotices();
					// The task works out filename again from the full URL, so the value it
					// downloads to is based on the host-prefixed URL rather than the one computed
					// above.
					downloadPdf.execute(AppConst.url_host + "/FileStructure/"+AttachedFilePath);}
					else{
							showPdf();
					}
				}
				else 
				{
					showPdf();
				}
			
			}
		});
		// Used in read-only mode; pdfPath is already a full URL, so it is downloaded as given with
		// no host prefix.
		noticepdf.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				if(pdfPath!=null)
				{
					fileName=pdfPath.split("/");
					String nm2 = "";
					String nm3 = "";

					if(fileName.length>=4)
					{
						nm2 = fileName[fileName.length - 2];
						nm3 = fileName[fileName.length - 3];

					}

					String nm4 = fileName[fileName.length - 1];
					filename = nm3+nm2+nm4;
					testPDFFile = new File("/sdcard/.braveRex/.sentqstns/" + filename);
					NoticeUpload_form.Download_Pdfonlineqstns downloadPdf = new Download_Pdfonlineqstns();
					downloadPdf.execute(pdfPath);
				}

			}
		});
		// A long press lets the user replace an existing attachment. Returning false leaves the
		// event unconsumed.
		pdf.setOnLongClickListener(new OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				if(AttachedFilePath!=null && !AttachedFilePath.isEmpty())
				{
					showPdf();
				}

				return false;
			}
		});
		send.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same field checks as Save.
				if (businesstype.getText().length() > 0
						&& minister.getText().length() > 0
						&& noticedetails.getText().length() > 0) {
			// "1" marks a send; the endpoint, messages and status dialog all follow from it.
			SubmitToVidhanSabha="1";
			Submiteddate="null";Submitedtime="null";
			if (checkInternet == true) {
				UrlUpload=AppConst.url_service + "/SendOnlineNotices";
				progressDialog = ProgressDialog.show(NoticeUpload_form.this,
				"Sending your Question...Please wait...", "In-Progress");
				// Both buttons are disabled because a save started at the same time would reuse
				// the shared state of this send.
				send.setClickable(false);
				save.setClickable(false);
				new Thread(new Runnable() {

					@Override
					public void run() {
						// A newly picked PDF is uploaded first, as Save does, so the notice names a file the service holds.
						new SendImageOrPdfFileToserver(pdfFile, pdfDocName, uploadAssembly, uploadSession).run();
						// Called only after the upload's run has returned on this thread, so the
						// posted notice names a file whose upload has already been attempted.
						saveQuestion();
					}
				}).start();

			} else {

				Toast.makeText(NoticeUpload_form.this,
				"No Connection Available", Toast.LENGTH_LONG)
				.show();
				}
		}
		else
		{
			Toast.makeText(NoticeUpload_form.this,
			"Please fill all the data!", Toast.LENGTH_LONG).show();
		}

			}
		});
			}
	/**
	 * Builds the notice body from the fields and posts it as JSON to UrlUpload, which the Save or
	 * Send handler set just before. The reply goes to responseHandler, and the callers rely on
	 * that handler to dismiss progressDialog.
	 */
	private void saveQuestion() {
		System.out.println("method send----");
		if (checkInternet == true) {
			AsyncHttpClient client = new AsyncHttpClient();
			// Timeout is 30000 ms, that is 30 seconds.
			client.setTimeout(30000);
			JSONObject requestParam = new JSONObject();
			try {
				System.out.println("--assemblyID-kiran"+assemblyID);
				System.out.println("--sessionID-kiran"+sessionID);
				System.out.println("--MinistryID-kiran"+memberInfo.getMemberCode());
				System.out.println("--MemberID-kiran"+memberInfo.getMemberCode());
				System.out.println("--NoticeTypeId-kiran"+BussinesstypeID);
				System.out.println("--NoticeTypeId-kiran"+pdfDocName);


				// Several fields are sent as the literal text "null" rather than JSON null; the
				// service receives those strings.
				requestParam.put("AssemblyID",  assemblyID);
				requestParam.put("NoticeId", OnlineNoticeID);
				requestParam.put("IsHindi","0");
				requestParam.put("SessionID",sessionID);
				requestParam.put("MinistryId",MinistryID);
				// The path is sent empty, so the attachment is identified only by
				// AttachedFileName.
				requestParam.put("AttachedFilePath","");
				requestParam.put("NoticeDetail", noticedetails.getText().toString());
				requestParam.put("Subject", subjecttext.getText().toString());
				requestParam.put("MemberSubmitTime", "null");
				requestParam.put("MemberSubmitDate","null");
				// With org.json, putting a null value removes the key, so when no PDF name exists
				// the body has no AttachedFileName at all.
				requestParam.put("AttachedFileName", pdfDocName);
				requestParam.put("SubmitToVS", SubmitToVidhanSabha);
				requestParam.put("MemberID", memberInfo.getMemberCode());
				requestParam.put("DepartmentID", "null");
				requestParam.put("IsOnlineSubmittedDate", "null");
				requestParam.put("NoticeTypeId", BussinesstypeID);
				requestParam.put("NoticePdfLang", "1");
				
			
				
				System.out.println("method send----" + requestParam);
				// UTF-8 encoding keeps non-ASCII subject and detail text intact.
				StringEntity entity = new StringEntity(requestParam.toString(),HTTP.UTF_8);
				client.post(NoticeUpload_form.this, UrlUpload, entity,"application/json; charset=utf-8",responseHandler);
				
			} catch (JSONException e) {
				if (e != null) {
					e.printStackTrace();
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.cancel();
					}
				}
			}

			catch (UnsupportedEncodingException e) {
				if (e != null) {
					e.printStackTrace();

					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.cancel();
					}

				}
			}
		} else {

			// Reached only if saveQuestion is called while offline. It undoes the busy state that
			// the click handlers set.
			Toast.makeText(this, "No Connection Available", Toast.LENGTH_LONG).show();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			
			send.setClickable(true);
			save.setClickable(true);
		}

	}
	JSONObject response_result;
	/**
	 * JsonHttpResponseHandler parses the reply body and calls the overload that matches its shape:
	 * an object, an array, or raw text on failure.
	 */
	AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {

		@Override
		public void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable throwable) {
			System.out.println("responseString onFailure"+ responseString);
			super.onFailure(statusCode, headers, responseString, throwable);
			if (progressDialog.isShowing())
				
				progressDialog.dismiss();
			
				send.setClickable(true);
				save.setClickable(true);
				// Every failure overload picks its Toast by SubmitToVidhanSabha, and each one
				// first makes both buttons clickable again.
				if("1".equals(SubmitToVidhanSabha)){
				Toast.makeText(getApplicationContext(),"Notice Sending Failed!...Please check your Connection", Toast.LENGTH_LONG).show();}else{
					Toast.makeText(getApplicationContext(),"Notice Saving Failed!...Please check your Connection", Toast.LENGTH_LONG).show();
				}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONArray errorResponse) {
			System.out.println("responseString JSONArray onFailure"+ errorResponse.toString());
			super.onFailure(statusCode, headers, throwable, errorResponse);
			if (progressDialog.isShowing())
				
				progressDialog.dismiss();

		 send.setClickable(true);
		 save.setClickable(true);
		 
		 if("1".equals(SubmitToVidhanSabha)){
		Toast.makeText(getApplicationContext(),"Notice Sending Failed!...Please check your Connection", Toast.LENGTH_LONG).show();}else{
			Toast.makeText(getApplicationContext(),"Notice Saving Failed!...Please check your Connection", Toast.LENGTH_LONG).show();
		}	}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			System.out.println("responseString JSONObject onFailure"+ errorResponse);
			super.onFailure(statusCode, headers, throwable, errorResponse);
			if (progressDialog.isShowing())
				
				progressDialog.dismiss();
				System.out.println(errorResponse);

				send.setClickable(true);
				save.setClickable(true);
				if("1".equals(SubmitToVidhanSabha)){
				Toast.makeText(getApplicationContext(),"Notice Sending Failed!...Please check your Connection", Toast.LENGTH_LONG).show();}else{
					Toast.makeText(getApplicationContext(),"Notice Saving Failed!...Please check your Connection", Toast.LENGTH_LONG).show();
				}
		}

		// An array reply only logs; the progress dialog and the button states are left as they
		// are.
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
			System.out.println("responseString JSONArray onSuccess"+ response);
			super.onSuccess(statusCode, headers, response);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			System.out.println("responseString JSONObject onSuccess"+ response);
			super.onSuccess(statusCode, headers, response);
			try {
				// The service reports its result in ResponseStatus. "Success" shows statusDialog,
				// "Failed" shows the server's Message, and any other value shows the generic
				// failure Toast.
				if (response.has("ResponseStatus") && response.getString("ResponseStatus").equalsIgnoreCase("Success")) {
					try {

						if (progressDialog != null) {

							 // Stored in the field so statusDialog can read DiaryNumber from it.
							 // It is set only when progressDialog exists, which both click
							 // handlers ensure before posting.
							 response_result = response.getJSONObject("ResponseResult");
							if (progressDialog.isShowing())
								progressDialog.cancel();

						}

						 statusDialog();

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else if (response.has("ResponseStatus") && response.getString("ResponseStatus").equalsIgnoreCase("Failed")) {

					try {

							if (progressDialog!=null) {
							// A local variable here, not the response_result field, so a failure
							// reply does not overwrite the stored success result.
							JSONObject response_result = response.getJSONObject("ResponseResult");
							
								
							if (progressDialog.isShowing())
								progressDialog.cancel();
								
								Toast.makeText(NoticeUpload_form.this,response_result.getString("Message").toString() , Toast.LENGTH_LONG).show();

							}
							
							
							send.setClickable(true);
							save.setClickable(true);
							

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else {
					if(("1".equals(SubmitToVidhanSabha))){
					Toast.makeText(getApplicationContext(),"Notice Sending Failed!...Please check your Connection", Toast.LENGTH_LONG).show();}else{
						Toast.makeText(getApplicationContext(),"Notice Saving Failed!...Please check your Connection", Toast.LENGTH_LONG).show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	};
	

	/**
	 * Starts a refresh fetch when online, then shows the list held in the getMinisterCol field,
	 * not the list passed in. The fetch does not update the list already on screen.
	 */
	public void listDialogMinisterList(String header,ArrayList<MinisterListInfo> getBussinessCol) {
		
		
		
		
		if(checkInternet){
			jsonparser.GetMinisterList(
					NoticeUpload_form.this,ServiceURLs.GetMinisterList()+"/" + assemblyID, progressBar);
			}
		final LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.filter_list_layout_dialog, null);

		TextView dialog_header = (TextView)layout.findViewById(R.id.dialog_header);

		ListView list_item_new = (ListView)layout.findViewById(R.id.list_item);

		ArrayList<String> ministerlist = new ArrayList<String>();
		for(int i=0;i<getMinisterCol.size();i++){
			ministerlist.add(getMinisterCol.get(i).getMinisterName());
		}
		MinisterListAdapter ministerListAdapter = new MinisterListAdapter(NoticeUpload_form.this, getMinisterCol);
		list_item_new.setAdapter(ministerListAdapter);
		ministerListAdapter.notifyDataSetChanged();

		dialog_header.setText(header);

		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(NoticeUpload_form.this);
		alertBuilder.setView(layout);

		alertDialog = alertBuilder.create();
		alertDialog.show();

		list_item_new.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try{
					// The view shows "name,designation", and MinistryID becomes the id sent as
					// MinistryId.
					ministerListInfo = (MinisterListInfo)parent.getItemAtPosition(position);
					minister.setText(String.valueOf(ministerListInfo.getMinisterName()+","
							+ ministerListInfo.getDesignation()));
					MinistryID=String.valueOf(ministerListInfo.getMinistryID());;
					alertDialog.dismiss();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same as the minister dialog, but this one shows the list passed in as the parameter.
	 */
	public void listDialogBussinessType(String header,ArrayList<BussinessTypeInfo> getBussinessCol) {
		if (checkInternet) {
		  jsonparser.GetBussinessType(NoticeUpload_form.this,ServiceURLs.GetBussinessTypeUrl(),progressBar);
		}
		final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.filter_list_layout_dialog,
		null);

		TextView dialog_header = (TextView) layout.findViewById(R.id.dialog_header);

		ListView list_item_new = (ListView) layout.findViewById(R.id.list_item);

		ArrayList<String> bussiness_list = new ArrayList<String>();
		for (int i = 0; i < getBussinessCol.size(); i++) {
			bussiness_list.add(getBussinessCol.get(i).getBusinessName());
		}
		BussinessTypeAdapter constituencyAdapter = new BussinessTypeAdapter(NoticeUpload_form.this,getBussinessCol);
		list_item_new.setAdapter(constituencyAdapter);
		constituencyAdapter.notifyDataSetChanged();

		dialog_header.setText(header);

		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(NoticeUpload_form.this);
		alertBuilder.setView(layout);

		alertDialog = alertBuilder.create();
		alertDialog.show();

		list_item_new.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
				try {
					bussinessTypeInfo = (BussinessTypeInfo) parent.getItemAtPosition(position);
					businesstype.setText(String.valueOf(bussinessTypeInfo.getBusinessName()));
					// Sent as NoticeTypeId in the request body.
					BussinesstypeID=String.valueOf(bussinessTypeInfo.getBusinessId());
					
									alertDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}	private MemberInfo memberInfo;
	private String filename;
	ImageLoader imageLoader;

	/**
	 * Success dialog. A send shows the diary number returned by the service and a save hides that
	 * row; OK opens Uploaded_Notice and closes this form.
	 */
	public void statusDialog() {
		 final Dialog dialog = new Dialog(NoticeUpload_form.this,
					R.style.DialogSlideAnim);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			dialog.setContentView(R.layout.grievance_status_dialog);
			// Not cancelable, so the OK button is the only way out and the move to the list always
			// happens.
			dialog.setCancelable(false);
		
			TextView postsaved = (TextView) dialog.findViewById(R.id.postsaved);
			Button okay_button = (Button) dialog.findViewById(R.id.okay_but);
			TextView DiaryNo=(TextView) dialog.findViewById(R.id.ref_number);
			TextView msg=(TextView) dialog.findViewById(R.id.msg);
			 if("1".equals(SubmitToVidhanSabha))
			{
				 msg.setText("Your Notice Is Successfully");
				 postsaved.setText("Sent to Vidhan Sabha");
				try {
					// Reads the result stored by onSuccess; if DiaryNumber is missing, the
					// exception is printed and the row keeps its layout text.
					DiaryNo.setText("Notice No : "+ response_result.getString("DiaryNumber").toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			else
			{
				msg.setText("Your Notice Is Successfully");
				postsaved.setText("Saved");DiaryNo.setVisibility(View.GONE);
			}

			dialog.show();
			okay_button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// REORDER_TO_FRONT brings back an existing list screen instead of stacking a
					// new one. The "check" extra is passed to it, and finish removes this form.
					Intent i = new Intent(NoticeUpload_form.this, Uploaded_Notice.class);
					i.putExtra("assembly", assemblyID);
					i.putExtra("Session", sessionID);
					i.putExtra("check", "firstime");
					i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(i);
					finish();

					dialog.dismiss();
				    }
			});
	}
	
	/**
	 * Downloads the URL given to execute into the local folder and opens it in a PDF viewer. All
	 * the work, including opening the viewer, happens in doInBackground; UI changes are posted
	 * with runOnUiThread.
	 */
	class Download_Pdfonlineqstns extends AsyncTask<String, String, String> {
		private ProgressDialog progressDialog;
		String result = null;

		@Override
		protected String doInBackground(String... f_url) {
			int count;
			try {
				// Recomputes the local name with the three-segment rule from the pdf click
				// handler, overwriting the shared filename and testPDFFile.
				fileName=f_url[0].split("/");
				String nm2 = "";
				String nm3 = "";

				if(fileName.length>=4)
				{
					nm2 = fileName[fileName.length - 2];
					nm3 = fileName[fileName.length - 3];

				}

				String nm4 = fileName[fileName.length - 1];
				filename = nm3+nm2+nm4;
				testPDFFile = new File("/sdcard/.braveRex/.sentqstns/" + filename);
				if (checkInternet) 
				{
					runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							progressDialog = new ProgressDialog(NoticeUpload_form.this);
							progressDialog.setMessage("Downloading file.....               Please wait...");
							progressDialog.setCancelable(false);
							// Cancel marks the task cancelled and deletes the file on disk; the
							// copy loop checks isCancelled and stops writing.
							progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									Download_Pdfonlineqstns.this.cancel(true);
									testPDFFile.delete();
								}
							});
							progressDialog.show();
						}
					});
					URL url = new URL(f_url[0]);
					URLConnection conection = url.openConnection();
					conection.connect();
					// getting file length
					int lenghtOfFile = conection.getContentLength();
					// input stream to read file - with 8k buffer
					InputStream input = new BufferedInputStream(url.openStream(),8192);
					// Output stream to write file
					OutputStream output = null;
					try {
					// Writes to the same path as testPDFFile, replacing any earlier copy.
					output = new FileOutputStream("/sdcard/.braveRex/.sentqstns/"+ filename);
					byte data[] = new byte[1024];
					// The percentage is total*100/length, for example 512000 of 1024000 bytes
					// gives 50. A length of -1 (unknown) gives negative values, and a length of 0
					// makes the long division throw ArithmeticException, which the outer catch
					// reports as "Unable to download document".
					long total = 0;
					while ((count = input.read(data)) != -1)
					{
						total += count;
						// publishing the progress....
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));
						// writing data to file
						if (isCancelled())
							break;
						output.write(data, 0, count);
					}
					// flushing output
					output.flush();
					} finally {
						// closing streams
						try {
							// The nested finally closes input even when closing output throws.
							if (output != null) {
								output.close();
							}
						} finally {
							input.close();
						}
					}
					// The viewer is launched only when the file exists on disk.
					if (testPDFFile.exists())
					{
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
						{
							Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
							Intent photoPickerIntent = new Intent(Intent.ACTION_VIEW);
							photoPickerIntent.setDataAndType(pdfURI, "application/pdf");
							photoPickerIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							photoPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							try
							{
								startActivity(photoPickerIntent);
							}
							catch (ActivityNotFoundException e)
							{
								showNoPdfViewerMessage();
							}
						} else {
							// Before N, a plain file URI can be handed to the viewer.
							Uri path = Uri.fromFile(testPDFFile);
							Intent photoPickerIntent = new Intent(Intent.ACTION_VIEW);
							photoPickerIntent.setDataAndType(path, "application/pdf");
							photoPickerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							try
							{
								startActivity(photoPickerIntent);
							}
							catch (ActivityNotFoundException e) {
								showNoPdfViewerMessage();
							}
						}
					}
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(NoticeUpload_form.this, "No Documents Available", Toast.LENGTH_LONG).show();
						}
					});
				}
			} catch (Exception e) {
				Log.e("Error: ", String.valueOf(e.getMessage()));
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(NoticeUpload_form.this, "Unable to download document", Toast.LENGTH_LONG).show();
					}
				});
			}
			// Runs after success or failure, so the download dialog is always dismissed.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if ((progressDialog != null && progressDialog.isShowing())) {
						progressDialog.dismiss();
					}
				}
			});
			return null;
		}
	}
	/**
	 * Same download-and-open steps as Download_Pdfonlineqstns. This one is started from the pdf
	 * text view with a URL built from AppConst.url_host plus "/FileStructure/" plus the stored
	 * path.
	 */
	class Download_Pdfonlinenotices extends AsyncTask<String, String, String> {
		private ProgressDialog progressDialog;
		String result = null;

		@Override
		protected String doInBackground(String... f_url) {
			int count;
			try {
				fileName=f_url[0].split("/");
				String nm2 = "";
				String nm3 = "";

				if(fileName.length>=4)
				{
					nm2 = fileName[fileName.length - 2];
					nm3 = fileName[fileName.length - 3];

				}

				String nm4 = fileName[fileName.length - 1];
				filename = nm3+nm2+nm4;
				testPDFFile = new File("/sdcard/.braveRex/.sentqstns/" + filename);
				if (checkInternet) 
				{
					runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							progressDialog = new ProgressDialog(NoticeUpload_form.this);
							progressDialog.setMessage("Downloading file.....               Please wait...");
							progressDialog.setCancelable(false);
							progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									Download_Pdfonlinenotices.this.cancel(true);
									testPDFFile.delete();
								}
							});
							progressDialog.show();
						}
					});
					URL url = new URL(f_url[0]);
					URLConnection conection = url.openConnection();
					conection.connect();
					// getting file length
					int lenghtOfFile = conection.getContentLength();
					// input stream to read file - with 8k buffer
					InputStream input = new BufferedInputStream(url.openStream(),8192);
					// Output stream to write file
					OutputStream output = null;
					try {
					output = new FileOutputStream("/sdcard/.braveRex/.sentqstns/"+ filename);
					byte data[] = new byte[1024];
					long total = 0;
					while ((count = input.read(data)) != -1)
					{
						total += count;
						// publishing the progress....
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));
						// writing data to file
						if (isCancelled())
							break;
						output.write(data, 0, count);
					}
					// flushing output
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
					if (testPDFFile.exists())
					{
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
						{
							Uri pdfURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", testPDFFile);
							Intent photoPickerIntent = new Intent(Intent.ACTION_VIEW);
							photoPickerIntent.setDataAndType(pdfURI, "application/pdf");
							photoPickerIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							photoPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							try
							{
								startActivity(photoPickerIntent);
							}
							catch (ActivityNotFoundException e)
							{
								showNoPdfViewerMessage();
							}
						} else {
							Uri path = Uri.fromFile(testPDFFile);
							Intent photoPickerIntent = new Intent(Intent.ACTION_VIEW);
							photoPickerIntent.setDataAndType(path, "application/pdf");
							photoPickerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							try
							{
								startActivity(photoPickerIntent);
							}
							catch (ActivityNotFoundException e) {
								showNoPdfViewerMessage();
							}
						}
					}
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(NoticeUpload_form.this, "No Documents Available", Toast.LENGTH_LONG).show();
						}
					});
				}
			} catch (Exception e) {
				Log.e("Error: ", String.valueOf(e.getMessage()));
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(NoticeUpload_form.this, "Unable to download document", Toast.LENGTH_LONG).show();
					}
				});
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if ((progressDialog != null && progressDialog.isShowing())) {
						progressDialog.dismiss();
					}
				}
			});
			return null;
		}
	}
	
	/***sending pdf file to server**/
	private class SendImageOrPdf extends UploadImage {

		/**
		 * Delegates to UploadImage.myUploadedfile unchanged; the caller ignores the returned JSON.
		 */
		@Override
		public JSONObject myUploadedfile(File filename, String displayName, String AssemblyID, String SessionID) {

			return super.myUploadedfile(filename, displayName, AssemblyID, SessionID);
		}
	}
	/**
	 * Runnable that carries a file and its upload name into a background thread. Save runs it on a
	 * joined thread and Send calls run directly; both call saveQuestion afterwards.
	 */
	private class SendImageOrPdfFileToserver implements Runnable
	{

		private File fileToSend; 
		private String fileName;
		private String uploadAssembly,uploadSession;

		public SendImageOrPdfFileToserver(File file, String displayName, String AssemblyID, String SessionID)
		{
			this.fileToSend = file; 
			this.fileName = displayName;
			this.uploadAssembly=AssemblyID;
			this.uploadSession=SessionID;
		}

		public void run() {
			// A null file skips the upload, so a notice saved without a new pick is still posted
			// and refers to its existing pdfDocName.
			if(fileToSend!=null){
				SendImageOrPdf sendImageOrPdf = new SendImageOrPdf();
				System.out.println("--Kiran---pdfFile"+fileToSend);
				System.out.println("--Kiran---Displayname"+fileName);
				System.out.println("--Kiran---"+uploadAssembly);
				System.out.println("--Kiran---"+uploadSession);
				// The upload result is discarded, so saveQuestion runs whether or not the upload
				// succeeded.
				sendImageOrPdf.myUploadedfile(fileToSend,fileName, uploadAssembly, uploadSession);
				

			}

		}


	}
	/**
	 * Fetches the member's signature JSON off the UI thread and shows the image from "signpath",
	 * or a bundled drawable when that path is empty.
	 */
	private class GetSignature implements Runnable{

		private String url;

		public GetSignature(String url) {
			// An empty URL leaves url null, so giveMeJsonObject is called with null.
			if(!url.isEmpty()){
				this.url = url;
			}
		}




		@Override
		public void run() {

				JSONParser jsonParser= new JSONParser();

				JSONObject jsonObject=jsonParser.giveMeJsonObject(url);
				// With no JSON, the signature view keeps what the layout set.
				if (jsonObject == null) return;

				try {
					
					// getString throws when signpath is missing; the catch below then leaves the
					// view unchanged.
					signurl=jsonObject.getString("signpath");
					runOnUiThread(new Runnable() {
						public void run() {
							if(!signurl.isEmpty())
							{
								// Only spaces are encoded, so "my sign.png" becomes
								// "my%20sign.png" and other characters pass through as they are.
								final String decodedURL = signurl.replaceAll("[ ]", "%20");
								imageLoader.DisplayImage(decodedURL,signature, null, null, false);
							}
							else
							{
								signature.setImageDrawable(context.getResources().getDrawable(R.drawable.signature));
							}
						}
					});

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	/**
	 * Posts the Toast to the UI thread because the download tasks call it from doInBackground.
	 */
	private void showNoPdfViewerMessage() {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(NoticeUpload_form.this, "No Application available to view PDF", Toast.LENGTH_LONG).show();
			}
		});
	}
}
