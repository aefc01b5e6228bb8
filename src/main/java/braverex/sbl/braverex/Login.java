package braverex.sbl.braverex;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import braverex.sbl.braverex.RestfulService.JSONParser;
import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.common.AppUpdater;
import braverex.sbl.braverex.common.PrefStore;
import braverex.sbl.braverex.config.Configuration;
import braverex.sbl.braverex.database.MemberInfoDbAdater;
import braverex.sbl.braverex.model.MemberInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The launcher. The member types a mobile number, the service sends an OTP to the member it
 * belongs to, and once the OTP is verified the member is stored and the home screen for the
 * designation opens. A member already signed in goes straight to that screen.
 */
public class Login extends Activity {
	public static boolean checkInternet;
	private EditText mobile, otp;
	private Button signIn;
	private PrefStore prefStore;
	private MemberInfo member;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkInternet = new Configuration(this).haveNetworkConnection();
		// The update check: a newer version on the service is downloaded from APK_DOWNLOAD_PATH without asking.
		if (AppUpdater.verifyLatest(this))
			((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(Uri.parse(AppConst.APK_DOWNLOAD_PATH)));
		prefStore = new PrefStore(this);
		if (prefStore.getBooleanValue(AppConst.IS_LOGGED_IN, false)) {
			openHome(this);
			return;
		}
		setContentView(R.layout.login);
		setTitle("Sign in");
		mobile = (EditText) findViewById(R.id.mobile);
		otp = (EditText) findViewById(R.id.otp);
		signIn = (Button) findViewById(R.id.signin);
		signIn.setOnClickListener(v -> {
			boolean verify = otp.getVisibility() == View.VISIBLE;
			String text = (verify ? otp : mobile).getText().toString().trim();
			if (text.isEmpty()) {
				Toast.makeText(this, verify ? "Please enter the OTP" : "Please enter your mobile number", Toast.LENGTH_LONG).show();
			} else {
				new SignInTask().execute(verify ? AppConst.StringVal_II : AppConst.StringVal, text);
			}
		});
	}

	/** Opens the stored member's home screen (the Speaker has his own) in place of from. */
	static void openHome(Activity from) {
		MemberInfo memberInfo = new MemberInfoDbAdater(from).getMember();
		from.startActivity(new Intent(from, "Speaker".equals(memberInfo.getDesignation()) ? SpeakerSessionpage.class : SessionPage.class));
		from.finish();
	}

	private static MemberInfo toMember(JSONObject o) {
		MemberInfo m = new MemberInfo();
		m.setMemberCode(o.optString("MemberCode"));
		m.setName(o.optString("Name"));
		m.setMobile(o.optString("Mobile"));
		m.setDesignation(o.optString("Designation"));
		m.setEmail(o.optString("Email"));
		m.setAadharID(o.optString("AadharID"));
		m.setConstituencyName(o.optString("ConstituencyName"));
		m.setConstutuencyCode(o.optString("ConstutuencyCode"));
		m.setImageUrl(o.optString("ImageUrl"));
		m.setToken(o.optString("Token"));
		return m;
	}

	/**
	 * Parameters: the step, AppConst.StringVal (send an OTP for a mobile number) or
	 * AppConst.StringVal_II (verify an OTP), and the text typed. The result is the message shown.
	 */
	private class SignInTask extends AsyncTask<String, Void, String> {
		private String step, status;

		@Override
		protected String doInBackground(String... p) {
			step = p[0];
			JSONParser parser = new JSONParser();
			String url;
			if (AppConst.StringVal.equals(step)) {
				JSONArray members = parser.getDataRest(AppConst.url_service + "/GetMemberDetails/" + Uri.encode(p[1]));
				if (members == null) return "No Connection Available";
				member = null;
				for (int i = 0; i < members.length() && member == null; i++) {
					JSONObject o = members.optJSONObject(i);
					if (o != null && p[1].equals(o.optString("Mobile"))) member = toMember(o);
				}
				if (member == null) return "This mobile number is not registered";
				url = ServiceURLs.GetGrievanceOTP() + "/" + member.getMemberCode();
			} else {
				url = ServiceURLs.GetGrievanceVerifyOTP() + "/" + p[1] + "/" + member.getMemberCode();
			}
			JSONObject answer = parser.giveMeJsonObject(url);
			if (answer == null) return "No Connection Available";
			status = answer.optString("ResponseStatus");
			JSONObject result = answer.optJSONObject("ResponseResult");
			return result == null ? status : result.optString("Message", status);
		}

		@Override
		protected void onPostExecute(String message) {
			Toast.makeText(Login.this, message, Toast.LENGTH_LONG).show();
			if (!"Success".equals(status)) return;
			if (AppConst.StringVal.equals(step)) {
				mobile.setEnabled(false);
				otp.setVisibility(View.VISIBLE);
				signIn.setText("Verify");
			} else {
				new MemberInfoDbAdater(Login.this).addNewMemberDetailsInDB(member);
				prefStore.setBooleanValue(AppConst.IS_LOGGED_IN, true);
				openHome(Login.this);
			}
		}
	}
}
