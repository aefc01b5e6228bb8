/*
 * Holds two limits and a last date as Strings, with plain accessors and no check that the limits
 * are numeric or that the date parses.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class TOTInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String StarredLimit;
	private String UnstarredLimit;
	private String LastDate;
	
	public String getStarredLimit() {
		return StarredLimit;
	}
	/**
	 * The parameter differs from the field only in case, so the assignment reaches the field
	 * without this.
	 */
	public void setStarredLimit(String starredlimit) {
		StarredLimit = starredlimit;
	}
	public String getUnstarredLimit() {
		return UnstarredLimit;
	}
	public void setUnstarredLimit(String unstarredlimit) {
		UnstarredLimit = unstarredlimit;
	}
	public String getLastDate() {
		return LastDate;
	}
	public void setLastDate(String lastdate) {
		LastDate = lastdate;
	}
}
