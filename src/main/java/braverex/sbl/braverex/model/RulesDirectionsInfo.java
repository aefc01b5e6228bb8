/*
 * Holds one entry keyed by RulesDirecNumber, with a name, short title, type name and signed file
 * path, all Strings stored and returned unchanged.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class RulesDirectionsInfo  implements Serializable{

	 private static final long serialVersionUID = 1L;
	 /**
	  * Held as text, so in string order "10" sorts before "9".
	  */
	 private String RulesDirecNumber;
	 private String RulesDirecName;
	 private String ShortTitle;
	 private String TypeName;
	 private String SignedFilePath;
	 
	public String getRulesDirecNumber() {
		return RulesDirecNumber;
	}
	public void setRulesDirecNumber(String rulesDirecNumber) {
		RulesDirecNumber = rulesDirecNumber;
	}
	public String getRulesDirecName() {
		return RulesDirecName;
	}
	public void setRulesDirecName(String rulesDirecName) {
		RulesDirecName = rulesDirecName;
	}
	/**
	 * Only the path text is kept; nothing checks that the file exists.
	 */
	public String getSignedFilePath() {
		return SignedFilePath;
	}
	public void setSignedFilePath(String signedFilePath) {
		SignedFilePath = signedFilePath;
	}
	public String getShortTitle() {
		return ShortTitle;
	}
	public void setShortTitle(String shortTitle) {
		ShortTitle = shortTitle;
	}
	public String getTypeName() {
		return TypeName;
	}
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}
}
