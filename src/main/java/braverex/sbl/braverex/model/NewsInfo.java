/*
 * Serializable holder for four strings: a name, an id, a date and a file path. Each has a direct
 * getter and setter.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class NewsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String NewsName;
	private String NewsId;
	/**
	 * Held as raw text. No date format is parsed or enforced here, so comparisons and sorting act
	 * on strings.
	 */
	private String date;
	private String PDFpath;

	public String getNewsName() {
		return NewsName;
	}

	public void setNewsName(String newsName) {
		NewsName = newsName;
	}

	public String getNewsId() {
		return NewsId;
	}

	public void setNewsId(String newsId) {
		NewsId = newsId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPDFpath() {
		return PDFpath;
	}

	public void setPDFpath(String pDFpath) {
		PDFpath = pDFpath;
	}

}
