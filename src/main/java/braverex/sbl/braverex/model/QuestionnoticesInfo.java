/*
 * Serializable holder for a set of question-notice status values, all kept as strings. The getter
 * and setter pairs read or assign their fields directly, with no parsing, so counts or codes
 * arrive and leave as text.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class QuestionnoticesInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every status field is a String and starts null. Code that reads these values must handle
	 * null before parsing them as numbers.
	 */
	private String StatusType;
	private String StatusDiary;
	private String StatusAdmited;
	private String StatusRejected;
	private String StatusTypeChange;
	private String StatusClubbed;
	private String StatusBracked;
	private String StatusTimeBarred;
	private String StatusWithdrawbymember;
	private String StatusRaisedInHouse;
	private String StatusExcessQuestion;

	public String getStatusType() {
		return StatusType;
	}

	/**
	 * Setter parameters are lower-case forms of the field names. The explicit this prefix assigns
	 * the field, not the parameter.
	 */
	public void setStatusType(String statustype) {
		this.StatusType = statustype;
	}

	public String getStatusDiary() {
		return StatusDiary;
	}

	public void setStatusDiary(String statusdiary) {
		this.StatusDiary = statusdiary;
	}

	public String getStatusAdmited() {
		return StatusAdmited;
	}

	public void setStatusAdmited(String statusadmited) {
		this.StatusAdmited = statusadmited;
	}

	public String getStatusRejected() {
		return StatusRejected;
	}

	public void setStatusRejected(String statusrejected) {
		this.StatusRejected = statusrejected;
	}

	public String getStatusTypeChange() {
		return StatusTypeChange;
	}

	public void setStatusTypeChange(String statustypechange) {
		this.StatusTypeChange = statustypechange;
	}

	public String getStatusClubbed() {
		return StatusClubbed;
	}

	public void setStatusClubbed(String statusclubbed) {
		this.StatusClubbed = statusclubbed;
	}

	public String getStatusWithdrawbymember() {
		return StatusWithdrawbymember;
	}

	public void setStatusWithdrawbymember(String statuswithdrawbymember) {
		this.StatusWithdrawbymember = statuswithdrawbymember;
	}

}
