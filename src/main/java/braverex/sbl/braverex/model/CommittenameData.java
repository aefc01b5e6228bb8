/*
 * Minimal serializable pair of committee ID and name strings with plain accessors.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class CommittenameData implements Serializable{
 
	private static final long serialVersionUID = 1L;
	/**
	 * The field is CommitteeID here but CommitteeId in CommitteAgendaInfo, so the accessor names
	 * differ between the two classes.
	 */
	private String CommitteeID;
	private String CommitteeName;
    

	
	
	public String getCommitteeID() {
		return CommitteeID;
	}
	public void setCommitteeID(String committeeID) {
		CommitteeID = committeeID;
	}
	public String getCommitteeName() {
		return CommitteeName;
	}
	public void setCommitteeName(String committeeName) {
		CommitteeName = committeeName;
	}
	
		
	
}
