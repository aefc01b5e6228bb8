/*
 * Exercises three SQLite adapters on the application context. MemberInfoDbAdater holds a single
 * member, replaced by each add even through a new adapter instance. NewStarredQDBAdapter stores
 * questions under their date, clears one date with truncate and searches text within a date.
 * UpdatedDateStarredDBAdapter keeps one last-updated value per date, which is added once and then
 * updated in place.
 */
package braverex.sbl.braverex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import braverex.sbl.braverex.model.MemberInfo;
import braverex.sbl.braverex.model.QuestionsInfo;
import braverex.sbl.braverex.model.UpdatedInfo;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static MemberInfo member(String code, String name) {
        MemberInfo m = new MemberInfo();
        m.setMemberCode(code);
        m.setName(name);
        m.setDesignation("Member Legislative Assembly");
        return m;
    }

    private static QuestionsInfo question(String no, String subject, String date) {
        QuestionsInfo q = new QuestionsInfo();
        q.setQuestionNumber(no);
        q.setSubject(subject);
        q.setSDate(date);
        return q;
    }

    @Test
    public void memberTableKeepsOnlyTheLastMember() {
        MemberInfoDbAdater adapter = new MemberInfoDbAdater(context);
        // An empty table still yields a MemberInfo, not null, with a null member code.
        assertNull(adapter.getMember().getMemberCode());

        adapter.addNewMemberDetailsInDB(member("11", "First"));
        // A separate adapter instance writes the second member, so what is read back comes from
        // the table, not from an adapter's field.
        new MemberInfoDbAdater(context).addNewMemberDetailsInDB(member("22", "Second"));

        MemberInfo read = new MemberInfoDbAdater(context).getMember();
        assertEquals("22", read.getMemberCode());
        assertEquals("Second", read.getName());
    }

    @Test
    public void datedQuestionsAreReadBackByDateAndFoundByText() throws Exception {
        NewStarredQDBAdapter adapter = new NewStarredQDBAdapter(context);
        adapter.addStarredQDetailsInDB(new ArrayList<>(Arrays.asList(
                question("101", "Roads in the hills", "01/03/2026"),
                question("102", "School buildings", "01/03/2026"),
                question("201", "Water supply", "02/03/2026"))));

        // Two of the three questions carry 01/03/2026, so reads are filtered by date.
        assertEquals(2, adapter.getStarredQ("01/03/2026").size());
        // Truncating one date leaves the other in place.
        adapter.truncate("01/03/2026");
        assertEquals(0, adapter.getStarredQ("01/03/2026").size());
        // The search finds question 201 by one word of its subject, within its own date.
        ArrayList<QuestionsInfo> found = adapter.search("Water", "02/03/2026");
        assertEquals(1, found.size());
        assertEquals("201", found.get(0).getQuestionNumber());
    }

    @Test
    public void updatedDateIsAddedThenUpdated() throws Exception {
        UpdatedDateStarredDBAdapter adapter = new UpdatedDateStarredDBAdapter(context);
        // A date never added reads as null rather than as an empty record.
        assertNull(adapter.getUpdatedDate("01/03/2026"));
        UpdatedInfo info = new UpdatedInfo();
        info.setSessiondate("01/03/2026");
        info.setLastUpdated("10:00");
        adapter.addUpdatedDateDetailsInDB(info);
        info.setLastUpdated("11:30");
        adapter.updateUpdatedDate(info);
        assertEquals("11:30", adapter.getUpdatedDate("01/03/2026").getLastUpdated());
    }
}
