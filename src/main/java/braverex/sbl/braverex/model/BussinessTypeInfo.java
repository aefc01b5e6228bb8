/*
 * Serializable pair of an id and a display name for a business type, both kept as strings with no
 * validation; unset fields read back as null.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

/**
 * One business type that a notice can be given under.
 */
public class BussinessTypeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String BusinessId;
	private String BusinessName;

	public String getBusinessId() {
		return BusinessId;
	}

	public void setBusinessId(String businessId) {
		BusinessId = businessId;
	}

	public String getBusinessName() {
		return BusinessName;
	}

	public void setBusinessName(String businessName) {
		BusinessName = businessName;
	}
}
