package braverex.sbl.braverex.budget;

import java.io.Serializable;

/**
 * One entry of a budget folder listing: FileType "file" is a PDF document, anything else a folder.
 */
public class FolderAndDocInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String FileType;
	private String FileName;

	public String getFileType() {
		return FileType;
	}

	public void setFileType(String fileType) {
		FileType = fileType;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}
}
