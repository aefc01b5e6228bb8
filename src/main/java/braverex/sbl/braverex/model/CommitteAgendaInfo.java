/*
 * Serializable meeting summary that links a COMId to a committee's ID, name and abbreviation,
 * together with the meeting date and time. All fields are strings.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class CommitteAgendaInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String COMId;
	private String MeetingDate;
	private String CommitteeName;
	/**
	 * Date and time are kept as separate strings, so getting a single point in time requires
	 * parsing and joining both.
	 */
	private String Meetingtime;
	private String Abbreviation;
	private String CommitteeId;

	public String getMeetingDate() {
		return MeetingDate;
	}

	public void setMeetingDate(String meetingdate) {
		MeetingDate = meetingdate;
	}

	public String getMeetingtime() {
		return Meetingtime;
	}

	public void setMeetingtime(String meetingtime) {
		Meetingtime = meetingtime;
	}

	public String getCommitteeName() {
		return CommitteeName;
	}

	public void setCommitteeName(String committeename) {
		CommitteeName = committeename;
	}

	public String getAbbreviation() {
		return Abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		Abbreviation = abbreviation;
	}

	public String getCOMId() {
		return COMId;
	}

	/**
	 * The parameter has the same name as the field, so this. is needed. A bare COMId = COMId would
	 * assign the parameter to itself and leave the field null.
	 */
	public void setCOMId(String COMId) {
		this.COMId = COMId;
	}

	public String getCommitteeId() {
		return CommitteeId;
	}
	
	public void setCommitteeId(String committeeId) {
		this.CommitteeId = committeeId;
	}
}
