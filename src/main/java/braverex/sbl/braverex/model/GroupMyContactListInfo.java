/*
 * Holds one contact record as plain values: identity and phone fields, location ids and names, an
 * int flag and a boolean flag. Each exposed field has a getter and setter pair that reads or
 * assigns the field directly, with no validation, defaults or derived values. Setters store
 * whatever reference they are given, so null or empty strings are kept as they are. The class
 * implements Serializable, so instances can be written and read back by Java serialization.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class GroupMyContactListInfo implements Serializable {

	/**
	 * Keep this at 1L. Changing it makes data serialized under the old value fail to read back
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String UserCode;
	private String FirstName;
	private String LastName;
	private String MobileNumber;
	private String Address;
	private String AadhaarId;
	private String ProfilePic;

	/**
	 * Each id is stored apart from its matching name, and setting one never updates the other.
	 * Callers must set both to keep a record consistent.
	 */
	private String ConsistuencyId;
	private String Constituency;

	private String PanchayatId;
	private String Panchayat;

	private String WardNumber;
	private String District;

	private String AssemblyId;
	private String _groupName;
	private String _groupNumber;

	private String IMEICode;
	/**
	 * Plain int that is 0 until setIsGeneric is called. No values are given a meaning in this
	 * class.
	 */
	private int _isGeneric;
	/**
	 * False until setChecked(true) is called. It is per-instance state only and is not tied to any
	 * other field.
	 */
	private boolean checked;

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String userCode) {
		UserCode = userCode;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public String getMobileNumber() {
		return MobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		MobileNumber = mobileNumber;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getAadhaarId() {
		return AadhaarId;
	}

	public void setAadhaarId(String aadhaarId) {
		AadhaarId = aadhaarId;
	}

	public String getProfilePic() {
		return ProfilePic;
	}

	public void setProfilePic(String profilePic) {
		ProfilePic = profilePic;
	}

	public String getIMEICode() {
		return IMEICode;
	}

	/**
	 * The parameter name follows bean naming for the IMEICode field. The setter assigns it
	 * unchanged.
	 */
	public void setIMEICode(String iMEICode) {
		IMEICode = iMEICode;
	}

	public String getConstituency() {
		return Constituency;
	}

	public void setConstituency(String constituency) {
		Constituency = constituency;
	}

	public String getPanchayat() {
		return Panchayat;
	}

	public void setPanchayat(String panchayat) {
		Panchayat = panchayat;
	}

	public String getDistrict() {
		return District;
	}

	public void setDistrict(String district) {
		District = district;
	}

	public String getWardNumber() {
		return WardNumber;
	}

	public void setWardNumber(String wardNumber) {
		WardNumber = wardNumber;
	}

	/**
	 * @return the panchayatId
	 */
	public String getPanchayatId() {
		return PanchayatId;
	}

	/**
	 * @param panchayatId
	 *            the panchayatId to set
	 */
	public void setPanchayatId(String panchayatId) {
		PanchayatId = panchayatId;
	}

	/**
	 * @return the consistuencyId
	 */
	public String getConsistuencyId() {
		return ConsistuencyId;
	}

	/**
	 * @param consistuencyId
	 *            the consistuencyId to set
	 */
	public void setConsistuencyId(String consistuencyId) {
		ConsistuencyId = consistuencyId;
	}

	/**
	 * @return the assemblyId
	 */
	public String getAssemblyId() {
		return AssemblyId;
	}

	/**
	 * @param assemblyId
	 *            the assemblyId to set
	 */
	public void setAssemblyId(String assemblyId) {
		AssemblyId = assemblyId;
	}

	/**
	 * @return the _isGeneric
	 */
	public int getIsGeneric() {
		return _isGeneric;
	}

	/**
	 * @param isGeneric
	 *            the _isGeneric to set
	 */
	public void setIsGeneric(int isGeneric) {
		this._isGeneric = isGeneric;
	}

	/**
	 * @return the checked
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * @param checked
	 *            the checked to set
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
