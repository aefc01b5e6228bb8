/*
 * Mutable holder for one grievance: two int fields and three strings, each with a direct getter
 * and setter. Unlike the other models here, it does not implement Serializable.
 */
package braverex.sbl.braverex.model;

public class MemberGrievance {

	/**
	 * Defaults to 0 when never set, because it is a primitive int.
	 */
	private int serialNumber;
	private String userPhoneNumber;
	/**
	 * Int status that is 0 until set. This class assigns no meaning to particular values.
	 */
	private int grievanceStatus;
	private String grievanceImageUrl;
	private String grievanceContent;

	public int getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(int serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getUserPhoneNumber() {
		return userPhoneNumber;
	}

	public void setUserPhoneNumber(String userPhoneNumber) {
		this.userPhoneNumber = userPhoneNumber;
	}

	public int getGrievanceStatus() {
		return grievanceStatus;
	}

	public void setGrievanceStatus(int grievanceStatus) {
		this.grievanceStatus = grievanceStatus;
	}

	public String getGrievanceImageUrl() {
		return grievanceImageUrl;
	}

	public void setGrievanceImageUrl(String grievanceImageUrl) {
		this.grievanceImageUrl = grievanceImageUrl;
	}

	public String getGrievanceContent() {
		return grievanceContent;
	}

	public void setGrievanceContent(String grievanceContent) {
		this.grievanceContent = grievanceContent;
	}

}
