/*
 * Posts a caller-built JSON body for four list screens through JSONParser.load. Each call gives
 * JSONParser.load the row class and a callback that receives the parsed rows. The two dated
 * screens stamp each row with the sitting date, replace that date's rows in their local table, and
 * then show the list with a total. The reimbursement and committee agenda screens only show the
 * rows. The body is sent as the string from its toString.
 */
package braverex.sbl.braverex.RestfulService;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import braverex.sbl.braverex.CommitteeAgenda;
import braverex.sbl.braverex.MyHouseProceedingsNew;
import braverex.sbl.braverex.Reimbursement;
import braverex.sbl.braverex.StarredQuestions;
import braverex.sbl.braverex.adapter.CommitteAgendaAdapter;
import braverex.sbl.braverex.adapter.MyHouseProcAdapter;
import braverex.sbl.braverex.adapter.QuestionsAdapter;
import braverex.sbl.braverex.adapter.ReimbursementAdapter;
import braverex.sbl.braverex.database.MyHouseProceedingsDBAdapter;
import braverex.sbl.braverex.database.NewStarredQDBAdapter;
import braverex.sbl.braverex.model.CommitteAgendaInfo;
import braverex.sbl.braverex.model.MyHouseProInfo;
import braverex.sbl.braverex.model.QuestionsInfo;
import braverex.sbl.braverex.model.ReimbursementInfo;

/**
 * Sends the caller's JSON body (method "POST", application/json) off the UI thread and handles the
 * answer, a bare JSON array, as JSONParser does for its GET lists.
 */
public class JsonPost {

    public void getStarredquestionslist(final String date, final StarredQuestions act, String url, String method, JSONObject body,
                                        LinearLayout pb, final TextView total) {
        // Each row is stamped with the date before it is stored, so it lands under the same date
        // that truncate and later reads of that date use.
        JSONParser.load(act, url, method, body.toString(), QuestionsInfo.class, pb, null, rows -> {
            for (QuestionsInfo q : rows) q.setSDate(date);
            NewStarredQDBAdapter db = new NewStarredQDBAdapter(act);
            // The date's rows are cleared before the insert, so a repeated refresh replaces them
            // rather than adding duplicates, and rows of other dates stay.
            db.truncate(date);
            db.addStarredQDetailsInDB(rows);
            // The adapter is kept in a field on the activity as well as being set on the list.
            act.starredQAdapter = new QuestionsAdapter(act, rows, date);
            act.listView.setAdapter(act.starredQAdapter);
            total.setText("Total Questions : " + rows.size());
        });
    }

    public void getMyHouseProceedingslist(final String date, final MyHouseProceedingsNew act, String url, String method, JSONObject body,
                                          LinearLayout pb, final TextView total) {
        JSONParser.load(act, url, method, body.toString(), MyHouseProInfo.class, pb, null, rows -> {
            for (MyHouseProInfo p : rows) p.setSDate(date);
            MyHouseProceedingsDBAdapter db = new MyHouseProceedingsDBAdapter(act);
            db.truncate(date);
            db.addMyHouseProcDetailsInDB(rows);
            act.myHouseProcAdapter = new MyHouseProcAdapter(act, rows, date);
            act.listView.setAdapter(act.myHouseProcAdapter);
            total.setText("Total : " + rows.size());
        });
    }

    /**
     * This screen has no cache and no count: the rows are only shown.
     */
    public void getReimbursement(final Reimbursement act, String url, String method, JSONObject body, LinearLayout pb) {
        JSONParser.load(act, url, method, body.toString(), ReimbursementInfo.class, pb, null,
                rows -> act.listView.setAdapter(new ReimbursementAdapter(act, rows)));
    }

    public void getCommitteeAgenda(final CommitteeAgenda act, String url, String method, JSONObject body, LinearLayout pb) {
        JSONParser.load(act, url, method, body.toString(), CommitteAgendaInfo.class, pb, null,
                rows -> act.listView.setAdapter(new CommitteAgendaAdapter(act, rows)));
    }
}
