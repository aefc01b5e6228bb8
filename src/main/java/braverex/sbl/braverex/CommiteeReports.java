/*
 * Only the hooks change: onCreate, refresh and the PDF handling all come from BILLSDiscused, which
 * calls these overrides for the heading, address, cache folder, cached rows and stamp.
 */
package braverex.sbl.braverex;

import braverex.sbl.braverex.RestfulService.ServiceURLs;
import braverex.sbl.braverex.database.CommitteeReportsDBAdapter;
import braverex.sbl.braverex.database.UpdateDateCommiteeDBAdapter;
import braverex.sbl.braverex.model.BillsInfo;
import braverex.sbl.braverex.model.UpdatedInfo;

import java.util.ArrayList;

/**
 * The committee reports laid in the stored assembly and session, with their PDFs: the
 * bills-to-be-discussed screen over the committee reports' cache and address.
 */
public class CommiteeReports extends BILLSDiscused {

	@Override
	String heading() {
		return "Committee Reports";
	}

	@Override
	String url() {
		// Assembly and session are appended as path parts, so assembly 13, session 1 gives the
		// reports base followed by /13/1.
		return ServiceURLs.Committe_Reports_By_Search() + "/" + assemblyID + "/" + sessionId;
	}

	@Override
	String folder() {
		// This ends in a slash, so each PDF lands inside /sdcard/.braveRex/.commitee/ under its
		// localName.
		return ".commitee/";
	}

	@Override
	ArrayList<BillsInfo> cached() throws Exception {
		return new CommitteeReportsDBAdapter(this).getCommitteReports(assemblyID, sessionId);
	}

	@Override
	void store(ArrayList<BillsInfo> reports) {
		CommitteeReportsDBAdapter db = new CommitteeReportsDBAdapter(this);
		db.truncate(assemblyID, sessionId);
		db.addCommitteReportsDetailsInDB(reports);
	}

	@Override
	UpdatedInfo readStamp() throws Exception {
		return new UpdateDateCommiteeDBAdapter(this).getUpdatedDate(assemblyID, sessionId);
	}

	@Override
	void saveStamp(UpdatedInfo stamp, boolean isNew) throws Exception {
		UpdateDateCommiteeDBAdapter db = new UpdateDateCommiteeDBAdapter(this);
		if (isNew) db.addUpdatedDateCommiteeDetailsInDB(stamp); else db.updateUpdatedDate(stamp);
	}
}
