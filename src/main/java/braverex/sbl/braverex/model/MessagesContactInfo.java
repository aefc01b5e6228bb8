/*
 * Serializable pair of strings, UserName and UserMobile, reached only through accessors named
 * ConstituencyName and ConstituencyCode.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class MessagesContactInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String UserMobile;
	private String UserName;

	/**
	 * Returns UserName, despite the method name. getConstituencyCode likewise returns UserMobile.
	 */
	public String getConstituencyName() {
		return UserName;
	}

	public void setConstituencyName(String panchayatName) {
		UserName = panchayatName;
	}

	public String getConstituencyCode() {
		return UserMobile;
	}

	public void setConstituencyCode(String panchayatID) {
		UserMobile = panchayatID;
	}

}
