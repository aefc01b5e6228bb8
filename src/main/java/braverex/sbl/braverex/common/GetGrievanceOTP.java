/*
 * Drives activation of the online grievance system by OTP. onContinue either opens
 * NewGrievancesActivity directly when the "registered" preference is set, or asks the user and
 * starts this task. This task requests an OTP for the member code, shows the server message, and
 * on "Success" prompts for the OTP. The inner VerifyOTPTask sends that OTP and, on success, stores
 * "registered" and opens the grievance screen. The context must be an Activity because both
 * success paths cast it to finish it.
 */
package braverex.sbl.braverex.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.publicgrievance.NewGrievancesActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGrievanceOTP extends AsyncTask<String, String,String> {

	public String user_text;
	 public static final String PREFS_NAME = "MyPrefsFile";
     /**
      * ResponseResult and ResponseStatus are filled in doInBackground and read by onPostExecute on
      * the UI thread.
      */
     public String ResponseResult; 
     public String ResponseStatus;  
     private Context context;
     private JSONObject ResponseResultObj;
     private PrefStore prefstore;
     private MemberInfo memberInfo;
     
     /**
      * Loads the member from the local database once. Its member code is then used to build both
      * the OTP request URL and the verify URL.
      */
     public GetGrievanceOTP(Context ctx){
    	 
    	  this.context=ctx;
    	  MemberInfoDbAdater memberInfoDbAdapter=new MemberInfoDbAdater(context);
		  memberInfo=memberInfoDbAdapter.getMember();
    	  this.prefstore = new PrefStore(context);
    	 
     }
     
	    @Override
	    protected String doInBackground(String... uri) {
	         try {
	             JSONParser jParser = new JSONParser();
	            JSONObject json=jParser.giveMeJsonObject(uri[0]);
	            ResponseStatus=json.getString("ResponseStatus");
	            ResponseResultObj=json.getJSONObject("ResponseResult");
	           
	            if(ResponseResultObj.has("Message")){
	             	ResponseResult=ResponseResultObj.getString("Message");
	            }
	        } catch(JSONException e){
	                e.printStackTrace();
	                ResponseResult="Unable to process the server response";
	        }
	        return ResponseResult;
	    }
	    
	    @Override
	    protected void onPostExecute(String result){
	      super.onPostExecute(result);
	      Toast.makeText(context, ResponseResult, Toast.LENGTH_LONG).show(); 
	      if("Success".equals(ResponseStatus)){
	    	
	    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
	    	final EditText input = new EditText(context);
	    	 // Masks the typed OTP the way a password field does.
	    	 input.setTransformationMethod(PasswordTransformationMethod.getInstance());
	    	alertDialogBuilder.setView(input);
	    			alertDialogBuilder.setTitle("OTP");
	    			  alertDialogBuilder
	    				.setCancelable(false)
	    				.setPositiveButton("Activate",new DialogInterface.OnClickListener() {
	    				  public void onClick(DialogInterface dialog,int id) {
	    					     user_text = input.getText().toString();
	    						  Configuration config=new Configuration(context);
					      		  if(config.haveNetworkConnection()) {
					      		  // An empty OTP only shows a toast. The dialog closes after the
					      		  // button click, so the user has to start the flow again.
					      		  if(user_text.length()!=0){
					        		  // For example, OTP 4821 and member code 77 give the verify
					        		  // base followed by "/4821/77".
					        		  String url=ServiceURLs.GetGrievanceVerifyOTP()+"/"+user_text+"/"+ memberInfo.getMemberCode();
									  VerifyOTPTask vrt = new VerifyOTPTask(context);
									  vrt.execute(url);
					      		  }else{
					      			  Toast.makeText(context, "Please enter the OTP", Toast.LENGTH_LONG).show();
					      		  }
					      		  }else{
									  	Toast.makeText(context, "No Connection Available", Toast.LENGTH_LONG).show();
									  }
					      		 
	    				  }
	    				})
	    		  .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog,int id) {
	    				dialog.cancel();
	    			}
	    		  });
	    			AlertDialog alertDialog = alertDialogBuilder.create();
	    			alertDialog.show();
	      }
	    }
	    
	    /**
	     * The "registered" flag is written only by VerifyOTPTask after a successful verification.
	     */
	    public void onContinue() {
	    	boolean registered = new PrefStore(context).getBooleanValue("registered", false);
  			if(registered){
  				Intent intent = new Intent(context, NewGrievancesActivity.class);
  		      	context.startActivity(intent);  
  		      	((Activity) context).finish();
  			}else{
		    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		    	    alertDialogBuilder.setTitle("Do you want to activate Online Grievance System?...")
		    		.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
		    		  public void onClick(DialogInterface dialog,int id) {
		    			  Configuration config=new Configuration(context);
		    	      		// Without a network this branch does nothing and shows no message.
		    	      		if(config.haveNetworkConnection()) {
		    	      		  String url=ServiceURLs.GetGrievanceOTP()+"/"+ memberInfo.getMemberCode();
		    	      		  
		    	      			// A new instance is created because an AsyncTask can be executed
		    	      			// only once.
		    	      			GetGrievanceOTP rt = new GetGrievanceOTP(context);
		    	      			rt.execute(url);
		    	      		}  
		    		  }
		    		})
		    	    .setNegativeButton("No",new DialogInterface.OnClickListener() {
		    		  public void onClick(DialogInterface dialog,int id) {
		    			  dialog.cancel();
		    		  }
		    		}).show();
  			}
	    }
	    
	    /**
	     * Its fields shadow the outer ones, so the verify response never overwrites the OTP
	     * request's status or message.
	     */
	    private class VerifyOTPTask extends AsyncTask<String, String,String> {

	    	 public String ResponseResult; 
	         public String ResponseStatus;  
	         private JSONObject ResponseResultObj;
	    	  public VerifyOTPTask(Context ctx){
		    	 // Replaces the outer task's context, which later Toast, preference and navigation
		    	 // calls then use.
		    	 GetGrievanceOTP.this.context=ctx;
		     }
		     
			    @Override
			    protected String doInBackground(String... uri) {
			         try {
			        	 JSONParser jParser = new JSONParser();
					      JSONObject json=jParser.giveMeJsonObject(uri[0]);
					      ResponseStatus=json.getString("ResponseStatus");
					      ResponseResultObj=json.getJSONObject("ResponseResult");
					     
					      if(ResponseResultObj.has("Message")){
					       	ResponseResult=ResponseResultObj.getString("Message");
					      }
			        } catch(JSONException e){
			                e.printStackTrace();
			                ResponseResult="Unable to process the server response";
			        }
			        return ResponseResult;
			    }
			    
			    @Override
			    protected void onPostExecute(String result){
			      super.onPostExecute(result);
			      Toast.makeText(context, ResponseResult, Toast.LENGTH_LONG).show(); 
			      if("Success".equals(ResponseStatus)){
			        	// Persisting the flag lets later calls to onContinue skip the OTP flow.
			        	prefstore.setBooleanValue("registered", true);
			        	Intent intent = new Intent(context, NewGrievancesActivity.class);
			      		context.startActivity(intent);  
			      		((Activity) context).finish();
			      }
			    }
			    
			    
	    }

}
