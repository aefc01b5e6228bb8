/*
 * Serializable e-file record of number, subject, status and ID strings, with plain accessors.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class EfileInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String EfileNumber;
	private String EfileSubject;
	/**
	 * Status is free text, and no set of allowed values is enforced here.
	 */
	private String Status;	
	/**
	 * EfileId and EfileNumber are separate fields, so an instance can hold either one without the
	 * other.
	 */
	private String EfileId;

	public String getEfileNumber() {
		return EfileNumber;
	}

	public void setEfileNumber(String efileNumber) {
		EfileNumber = efileNumber;
	}

	public String getEfileSubject() {
		return EfileSubject;
	}

	public void setEfileSubject(String efileSubject) {
		EfileSubject = efileSubject;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}
	
	public String getEfileId() {
		return EfileId;
	}

	public void setEfileId(String efileId) {
		EfileId = efileId;
	}
}
