/*
 * Serializable holder for a ministry id, a name and a designation, all strings. Each has a getter
 * and setter that read or assign the field directly.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class MinisterListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String, so ids are compared as text and never parsed as numbers.
	 */
	private String MinistryID;
	private String MinisterName;
	private String Designation;

	public String getMinistryID() {
		return MinistryID;
	}

	public void setMinistryID(String ministryID) {
		MinistryID = ministryID;
	}

	public String getMinisterName() {
		return MinisterName;
	}

	public void setMinisterName(String ministerName) {
		MinisterName = ministerName;
	}

	public String getDesignation() {
		return Designation;
	}

	public void setDesignation(String designation) {
		Designation = designation;
	}

}
