/*
 * Serializable pair of strings, a name and a signed-file path, each with a direct getter and
 * setter.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class NotifyInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String NotifyName;
	private String SignedFilePath;

	public String getNotifyName() {
		return NotifyName;
	}

	public void setNotifyName(String notifyName) {
		NotifyName = notifyName;
	}

	public String getSignedFilePath() {
		return SignedFilePath;
	}

	public void setSignedFilePath(String signedFilePath) {
		SignedFilePath = signedFilePath;
	}

}
