package braverex.sbl.braverex.model;

import java.io.Serializable;

public class OnlineButtonInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The show flag is a String, not a boolean, so callers must compare its text. It is null until
	 * set.
	 */
	private String OnlineQuestionButtonShow;
	/**
	 * The assembly and session ids are text and are set independently of the flag.
	 */
	private String AssemblyID;
	private String SessionID;

	/**
	 * @return the onlineQuestionButtonShow
	 */
	public String getOnlineQuestionButtonShow() {
		return OnlineQuestionButtonShow;
	}

	/**
	 * @param onlineQuestionButtonShow
	 *            the onlineQuestionButtonShow to set
	 */
	public void setOnlineQuestionButtonShow(String onlineQuestionButtonShow) {
		OnlineQuestionButtonShow = onlineQuestionButtonShow;
	}

	/**
	 * @return the assemblyID
	 */
	public String getAssemblyID() {
		return AssemblyID;
	}

	/**
	 * @param assemblyID
	 *            the assemblyID to set
	 */
	public void setAssemblyID(String assemblyID) {
		AssemblyID = assemblyID;
	}

	/**
	 * @return the sessionID
	 */
	public String getSessionID() {
		return SessionID;
	}

	/**
	 * @param sessionID
	 *            the sessionID to set
	 */
	public void setSessionID(String sessionID) {
		SessionID = sessionID;
	}

}
