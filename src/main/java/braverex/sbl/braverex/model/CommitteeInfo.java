/*
 * Serializable committee record with number, name, a local-name variant, abbreviation, short
 * title, and assembly and session IDs, all as strings, plus an int flag. Its ShortTitle,
 * AssemblyID, SessionID and flag fields match BillsInfo in name and type, though the two classes
 * share no supertype.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class CommitteeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String CommitteeNumber;
	private String CommitteeName;
	/**
	 * CommitteeNameLocal is stored separately from CommitteeName, so setting one leaves the other
	 * unchanged.
	 */
	private String CommitteeNameLocal;
	private String Abbreviation;
	private String ShortTitle;
	private String AssemblyID;
	private String SessionID;
	/**
	 * The flag defaults to 0 when never set, and this class gives it no meaning.
	 */
	private int flag;

	public String getCommitteeNumber() {
		return CommitteeNumber;
	}

	public void setCommitteeNumber(String committeeNumber) {
		CommitteeNumber = committeeNumber;
	}

	public String getCommitteeName() {
		return CommitteeName;
	}

	public void setCommitteeName(String committeeName) {
		CommitteeName = committeeName;
	}

	public String getCommitteeNameLocal() {
		return CommitteeNameLocal;
	}

	public void setCommitteeNameLocal(String committeeNameLocal) {
		CommitteeNameLocal = committeeNameLocal;
	}

	public String getAbbreviation() {
		return Abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		Abbreviation = abbreviation;
	}

	public String getShortTitle() {
		return ShortTitle;
	}

	public void setShortTitle(String shortTitle) {
		ShortTitle = shortTitle;
	}

	public String getAssemblyID() {
		return AssemblyID;
	}

	public void setAssemblyID(String assemblyID) {
		AssemblyID = assemblyID;
	}

	public String getSessionID() {
		return SessionID;
	}

	public void setSessionID(String sessionID) {
		SessionID = sessionID;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

}
