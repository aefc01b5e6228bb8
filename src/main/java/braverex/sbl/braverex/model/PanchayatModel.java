/*
 * Serializable pair of strings, PanchayatName and PanchayatID, reached only through accessors
 * named ConstituencyName and ConstituencyCode.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class PanchayatModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String PanchayatName;
	private String PanchayatID;

	/**
	 * Returns PanchayatName. getConstituencyCode returns PanchayatID.
	 */
	public String getConstituencyName() {
		return PanchayatName;
	}

	public void setConstituencyName(String panchayatName) {
		PanchayatName = panchayatName;
	}

	public String getConstituencyCode() {
		return PanchayatID;
	}

	public void setConstituencyCode(String panchayatID) {
		PanchayatID = panchayatID;
	}

}
