/*
 * Serializable wrapper for a single language string with a direct getter and setter.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class LanguageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Language;

	public String getLanguage() {
		return Language;
	}

	public void setLanguage(String language) {
		Language = language;
	}

}
