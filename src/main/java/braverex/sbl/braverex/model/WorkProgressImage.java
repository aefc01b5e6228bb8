/*
 * Plain holder for one uploaded progress image: paths to a full-size file and a thumbnail, a file
 * name, a caption and an upload date, each kept as a String with a matching getter and setter and
 * no checks.
 */
package braverex.sbl.braverex.model;

public class WorkProgressImage{




	private String BigFilePath;

	public String getBigFilePath() {
		return BigFilePath;
	}

	public void setBigFilePath(String bigFilePath) {
		BigFilePath = bigFilePath;
	}

	public String getThumbFilePath() {
		return ThumbFilePath;
	}

	public void setThumbFilePath(String thumbFilePath) {
		ThumbFilePath = thumbFilePath;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public String getUploadDate() {
		return UploadDate;
	}

	public void setUploadDate(String uploadDate) {
		UploadDate = uploadDate;
	}

	public String getFileCaption() {
		return FileCaption;
	}

	public void setFileCaption(String fileCaption) {
		FileCaption = fileCaption;
	}

	private String ThumbFilePath;

	private String FileName;

	/**
	 * Held as text exactly as set, so no date parsing or validation happens here.
	 */
	private String UploadDate;

	private String FileCaption;


}
