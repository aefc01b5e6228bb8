/*
 * Serializable record holding an int assembly ID, an int session ID, a session name, and session
 * start and end dates as strings. No ordering or validation of the two dates is done here.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class AssemblyData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Both numeric IDs default to 0 until set. An object that was never filled in therefore reads
	 * the same as one whose IDs really are 0.
	 */
	private int    assemblyId;
	private int   SessionID;
	private String sessionDate;
	private String sessionEndDate;
	private String  SessionName;

	public int getAssemblyId() {
		return assemblyId;
	}

	public void setAssemblyId(int assemblyId) {
		this.assemblyId = assemblyId;
	}
	
	public int getSessionID() {
		return SessionID;
	}

	public void setSessionID(int sessionID) {
		SessionID = sessionID;
	}

	public String getSessionDate() {
		return sessionDate;
	}

	public void setSessionDate(String sessionDate) {
		this.sessionDate = sessionDate;
	}

	public String getSessionEndDate() {
		return sessionEndDate;
	}

	public void setSessionEndDate(String sessionEndDate) {
		this.sessionEndDate = sessionEndDate;
	}

	public String getSessionName() {
		return SessionName;
	}

	public void setSessionName(String sessionName) {
		SessionName = sessionName;
	}
	
	
}
