/*
 * Serializable agenda-item record in which every field is a string: text, PDF location, several
 * serial numbers, COMId, meeting date, and assembly and session IDs. Setters assign directly with
 * no trimming or checks, so null and empty values are kept as given.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class CommitteAgendaDetailsInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String TextCOM;
	private String PDFLocation;
	/**
	 * SlNo, SrNo1 to SrNo3 and CombineSrNo are independent fields. Nothing here builds CombineSrNo
	 * from the others, so setting one never changes another.
	 */
	private String SlNo;
	private String SrNo1;
	private String SrNo2;
	private String SrNo3;
	private String COMId;
	/**
	 * Numbers and dates held as strings compare lexically. Without conversion, "10" sorts before
	 * "9".
	 */
	private String MeetingDate;
	private String CombineSrNo;
	private String AssemblyID;
	private String SessionID;
	
	public String getTextCOM() {
		return TextCOM;
	}
	public void setTextCOM(String textcom) {
		 this.TextCOM = textcom;
	}
	public String getPDFLocation() {
		return PDFLocation;
	}
	public void setPDFLocation(String pdflocation) {
		 this.PDFLocation = pdflocation;
	}
	public String getSlNo() {
		return SlNo;
	}
	/**
	 * The parameter is named sino, but the assignment targets SlNo.
	 */
	public void setSlNo(String sino) {
		 this.SlNo = sino;
	}
	public String getSrNo1() {
		return SrNo1;
	}
	public void setSrNo1(String srno1) {
		 this.SrNo1 = srno1;
	}
	public String getSrNo2() {
		return SrNo2;
	}
	public void setSrNo2(String srno2) {
		 this.SrNo2 = srno2;
	}
	public String getSrNo3() {
		return SrNo3;
	}
	public void setSrNo3(String srno3) {
		 this.SrNo3 = srno3;
	}
	public String getCOMId() {
		return COMId;
	}
	public void setCOMId(String comid) {
		 this.COMId = comid;
	}
	public String getMeetingDate() {
		return MeetingDate;
	}
	public void setMeetingDate(String meetingdate) {
		 this.MeetingDate = meetingdate;
	}
	public String getCombineSrNo() {
		return CombineSrNo;
	}
	public void setCombineSrNo(String combinesrNo) {
		 this.CombineSrNo = combinesrNo;
	}
	public String getAssemblyID() {
		return AssemblyID;
	}
	public void setAssemblyID(String assemblyID) {
		 this.AssemblyID = assemblyID;
	}
	public String getSessionID() {
		return SessionID;
	}
	public void setSessionID(String sessionID) {
		 this.SessionID = sessionID;
	}

	
}
