/*
 * Sends one message to several numbers through the device's SMS app. The numbers come from the
 * "MessagesNumber" extra and are shown in the "To" line. On send, the typed text goes into an
 * ACTION_SENDTO smsto: intent for whatever app handles it, and the screen closes only once that
 * app has started. Up acts like back.
 */
package braverex.sbl.braverex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/** One message to every ticked number ("MessagesNumber"), handed to the SMS app. */
public class MyContactConstituencyMessaging extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_messaging);
        setTitle("Home|Contacts|Message");
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra must be present, because the next line joins it for display.
        final ArrayList<String> numbers = getIntent().getStringArrayListExtra("MessagesNumber");
        ((TextView) findViewById(R.id.listname)).setText("To : " + TextUtils.join(", ", numbers));
        final EditText message = (EditText) findViewById(R.id.msg);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = message.getText().toString().trim();
                // Text that is empty after trimming, such as "   ", stops here with a toast and
                // nothing is sent.
                if (text.isEmpty()) {
                    Toast.makeText(MyContactConstituencyMessaging.this, "Please type a message", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The numbers are joined with ';' into one recipient list, so ["111", "222"] gives
                // "smsto:111;222"; the text travels in the "sms_body" extra.
                Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + TextUtils.join(";", numbers)));
                sms.putExtra("sms_body", text);
                try {
                    startActivity(sms);
                    // finish only follows a successful start. When no app handles the intent, the
                    // exception skips it and the screen stays open with the text still typed.
                    finish();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MyContactConstituencyMessaging.this, "No Application available to send SMS", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }
}
