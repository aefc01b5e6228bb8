/*
 * Serializable holder for five string fields and a list of page strings, each with a direct getter
 * and setter.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyHouseProInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String EditedVersion;
	/**
	 * Stored as a String rather than a number, so any numeric handling is left to callers.
	 */
	private String pageNumber;

	private String EventName;
	private String ViewTime;
	private String SDate;
	/**
	 * Null until setPages is called. The setter keeps the caller's list itself, and getPages
	 * returns that same list. A change made through either reference is therefore seen by every
	 * holder of the object.
	 */
	private ArrayList<String> Pages;

	public String getEditedVersion() {
		return EditedVersion;
	}

	public void setEditedVersion(String editedVersion) {
		EditedVersion = editedVersion;
	}

	public String getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public String getEventName() {
		return EventName;
	}

	public void setEventName(String eventName) {
		EventName = eventName;
	}

	public String getViewTime() {
		return ViewTime;
	}

	public void setViewTime(String viewTime) {
		ViewTime = viewTime;
	}

	public String getSDate() {
		return SDate;
	}

	public void setSDate(String sDate) {
		SDate = sDate;
	}

	public ArrayList<String> getPages() {
		return Pages;
	}

	public void setPages(ArrayList<String> pages) {
		Pages = pages;
	}

}
