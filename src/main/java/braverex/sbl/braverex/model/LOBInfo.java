/*
 * Serializable holder for three strings: a name, a file path and a value read by getSetSDate. Each
 * has a direct getter and setter with no checks.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class LOBInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String LOBName;
	private String SignedFilePath;
	/**
	 * The field's name starts with "set". Its accessors are therefore getSetSDate and setSetSDate,
	 * and renaming it changes those method names.
	 */
	private String setSDate;

	public String getLOBName() {
		return LOBName;
	}

	public void setLOBName(String lOBName) {
		LOBName = lOBName;
	}

	public String getSignedFilePath() {
		return SignedFilePath;
	}

	public void setSignedFilePath(String signedFilePath) {
		SignedFilePath = signedFilePath;
	}

	public String getSetSDate() {
		return setSDate;
	}

	public void setSetSDate(String setSDate) {
		this.setSDate = setSDate;
	}

}
