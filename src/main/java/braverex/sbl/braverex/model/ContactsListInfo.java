/*
 * Serializable bean for one contact, carrying text details, two group codes and a selection flag;
 * setters store values unchanged and getters return them, with no validation.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

/**
 * One contact of a group; checked marks it for a forward or a message.
 */
public class ContactsListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ContactName;
	private String ContactNumber;
	private String LandLine;
	private String Email;
	private String Designation;
	private String Location;
	private String AadhaarId;
	/**
	 * Two group codes coexist: GRGroupCode is text and GroupCode an int, so an unset GroupCode
	 * reads as 0 rather than null, and nothing here keeps the two in step.
	 */
	private String GRGroupCode;
	private int GroupCode;
	/**
	 * Starts false on each new instance; as a non-transient field it is also carried through
	 * serialization, so a serialized copy keeps its ticked state.
	 */
	private boolean checked;

	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String contactName) {
		ContactName = contactName;
	}

	public String getContactNumber() {
		return ContactNumber;
	}

	public void setContactNumber(String contactNumber) {
		ContactNumber = contactNumber;
	}

	public String getLandLine() {
		return LandLine;
	}

	public void setLandLine(String landLine) {
		LandLine = landLine;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getDesignation() {
		return Designation;
	}

	public void setDesignation(String designation) {
		Designation = designation;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public String getAadhaarId() {
		return AadhaarId;
	}

	public void setAadhaarId(String aadhaarId) {
		AadhaarId = aadhaarId;
	}

	public String getGRGroupCode() {
		return GRGroupCode;
	}

	public void setGRGroupCode(String gRGroupCode) {
		GRGroupCode = gRGroupCode;
	}

	public int getGroupCode() {
		return GroupCode;
	}

	public void setGroupCode(int groupCode) {
		GroupCode = groupCode;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
