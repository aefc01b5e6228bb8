package braverex.sbl.braverex.model;

import java.io.Serializable;

/**
 * Serializable holder of one member's profile. Every field is a String that stays null until its
 * setter runs, and nothing is validated or derived.
 */
public class MemberInfo implements Serializable {

	/**
	 * Kept at 1 so that streams written before a field change still read back. Fields missing from
	 * older data come back null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The token is serialized with the rest of the object, so anything that writes this object out
	 * writes the token too.
	 */
	private String Token;

	private String MemberCode;
	private String Name;
	/**
	 * Each Local field is stored beside its plain counterpart, and setting one never updates the
	 * other.
	 */
	private String NameLocal;

	private String ShimlaAddress;
	private String PermanentAddress;

	private String Email;
	private String PartyName;
	private String PartyNameLocal;
	private String Designation;

	private String ConstituencyName;
	/**
	 * ConstutuencyNameLocal and ConstutuencyCode are not filled from ConstituencyName. Each comes
	 * only from its own setter.
	 */
	private String ConstutuencyNameLocal;

	/**
	 * The id is held as text, so leading zeros and spacing survive exactly as given.
	 */
	private String AadharID;
	private String ConstutuencyCode;
	/**
	 * The mobile number is stored as given, with no format or length check here.
	 */
	private String Mobile;
	private String ImageUrl;

	/**
	 * @return the memberCode
	 */
	public String getMemberCode() {
		return MemberCode;
	}

	/**
	 * @param memberCode
	 *            the memberCode to set
	 */
	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		Name = name;
	}

	/**
	 * @return the nameLocal
	 */
	public String getNameLocal() {
		return NameLocal;
	}

	/**
	 * @param nameLocal
	 *            the nameLocal to set
	 */
	public void setNameLocal(String nameLocal) {
		NameLocal = nameLocal;
	}

	/**
	 * @return the shimlaAddress
	 */
	public String getShimlaAddress() {
		return ShimlaAddress;
	}

	/**
	 * @param shimlaAddress
	 *            the shimlaAddress to set
	 */
	public void setShimlaAddress(String shimlaAddress) {
		ShimlaAddress = shimlaAddress;
	}

	/**
	 * @return the permanentAddress
	 */
	public String getPermanentAddress() {
		return PermanentAddress;
	}

	/**
	 * @param permanentAddress
	 *            the permanentAddress to set
	 */
	public void setPermanentAddress(String permanentAddress) {
		PermanentAddress = permanentAddress;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return Email;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		Email = email;
	}

	/**
	 * @return the partyName
	 */
	public String getPartyName() {
		return PartyName;
	}

	/**
	 * @param partyName
	 *            the partyName to set
	 */
	public void setPartyName(String partyName) {
		PartyName = partyName;
	}

	/**
	 * @return the partyNameLocal
	 */
	public String getPartyNameLocal() {
		return PartyNameLocal;
	}

	/**
	 * @param partyNameLocal
	 *            the partyNameLocal to set
	 */
	public void setPartyNameLocal(String partyNameLocal) {
		PartyNameLocal = partyNameLocal;
	}

	/**
	 * @return the designation
	 */
	public String getDesignation() {
		return Designation;
	}

	/**
	 * @param designation
	 *            the designation to set
	 */
	public void setDesignation(String designation) {
		Designation = designation;
	}

	/**
	 * @return the constituencyName
	 */
	public String getConstituencyName() {
		return ConstituencyName;
	}

	/**
	 * @param constituencyName
	 *            the constituencyName to set
	 */
	public void setConstituencyName(String constituencyName) {
		ConstituencyName = constituencyName;
	}

	/**
	 * @return the constutuencyNameLocal
	 */
	public String getConstutuencyNameLocal() {
		return ConstutuencyNameLocal;
	}

	/**
	 * @param constutuencyNameLocal
	 *            the constutuencyNameLocal to set
	 */
	public void setConstutuencyNameLocal(String constutuencyNameLocal) {
		ConstutuencyNameLocal = constutuencyNameLocal;
	}

	/**
	 * @return the aadharID
	 */
	public String getAadharID() {
		return AadharID;
	}

	/**
	 * @param aadharID
	 *            the aadharID to set
	 */
	public void setAadharID(String aadharID) {
		AadharID = aadharID;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return ImageUrl;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return Mobile;
	}

	/**
	 * @param mobile
	 *            the mobile to set
	 */
	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getConstutuencyCode() {
		return ConstutuencyCode;
	}

	public void setConstutuencyCode(String constutuencyCode) {
		ConstutuencyCode = constutuencyCode;
	}

	/**
	 * @return the token
	 */
	public String getToken() {
		return Token;
	}

	/**
	 * @param token
	 *            the token to set
	 */
	public void setToken(String token) {
		Token = token;
	}

}
