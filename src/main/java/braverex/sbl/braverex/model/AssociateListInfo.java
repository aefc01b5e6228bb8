/*
 * Plain serializable bean holding five text fields of one associate; each getter returns exactly
 * what its setter last stored, and any field never set reads back as null. No checks or formatting
 * are applied, so callers must validate or trim values themselves.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

/**
 * One associate's contact details, as AssociateListAdapter shows them.
 */
public class AssociateListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Name;
	private String Designation;
	private String AadharID;
	private String Mobile;
	private String Email;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getDesignation() {
		return Designation;
	}

	public void setDesignation(String designation) {
		Designation = designation;
	}

	public String getAadharID() {
		return AadharID;
	}

	public void setAadharID(String aadharID) {
		AadharID = aadharID;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}
}
