/*
 * Describes one notice as 37 String fields covering identifiers, member, ministry and department
 * data, dates, file paths and flag-like values, each with a plain getter and setter that neither
 * validates nor converts. Several identifiers sit side by side (NoticeId, NoticeNumber,
 * ManualNoticeId, OnlineNoticeId, MainQuestionID, OnlineQuestionID, PaperLaidId, DiaryNumber), and
 * nothing ties them together, so a caller must set each one it relies on. Many field names match
 * UploadedQuestionsInfo, but the two classes share no supertype, so a change to one is not carried
 * over to the other.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class UploadedNotice_Info implements Serializable{

	/**
	 * Fixed at 1L so stored or transmitted notices stay readable when fields are added; a renamed
	 * field reads back as null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * NoticeNumber and NoticeId are independent fields; setting one leaves the other unchanged.
	 */
	private String NoticeNumber;
	private String AssemblyID;
	private String SessionID;
	private String MemberID;
	private String Subject;
	private String ManualNoticeId;
	private String NoticeDetail;
	private String NoticeTypeId;
	private String EventName;
	private String MinisterName;
	private String MinistryName;
	private String DepartmentID;
	private String DepartmentName;
	private String MainQuestionID;
	private String OnlineQuestionID;
	private String SendDate;
	private String Language;
	private String Priority;
	private String MinistryID;
	/**
	 * IsMobile, SaveIsMobile, SendIsMobile and IsHindi are Strings, not booleans, so a test such
	 * as equals("true") is false for "True" or "1"; comparisons must match the exact stored text.
	 */
	private String IsMobile;
	private String SaveIsMobile;
	private String SendIsMobile;
	/**
	 * PdfPath, OriMemFilePath and AttachedFilePath are three separate paths, and nothing here
	 * checks that any of them exists.
	 */
	private String PdfPath;
	/**
	 * fixedDate and submittoVS start in lower case, unlike the other fields, so their setters must
	 * use this. to reach the field.
	 */
	private String fixedDate;
	private String IsHindi;
	private String submittoVS;
	private String NoticeId;
	private String PaperLaidId;
	/**
	 * The name and path of the member's file are stored apart; nothing here joins them or checks
	 * that they refer to the same file.
	 */
	private String OriMemFileName;
	private String OriMemFilePath;
	private String AttachedFilePath;
	private String AttachedFileName;
	/**
	 * Submit date and time are two Strings, so ordering two notices from the same date needs the
	 * time field as well.
	 */
	private String MemberSubmitDate;
	private String MemberSubmitTime;
	private String OnlineNoticeId;
	private String SubmittedBy;
	private String DiaryNumber;
	
	public String getNoticeId() {
		return NoticeId;
	}
	public void setNoticeId(String noticeId) {
		NoticeId = noticeId;
	}
	public String getPaperLaidId() {
		return PaperLaidId;
	}
	public void setPaperLaidId(String paperLaidId) {
		PaperLaidId = paperLaidId;
	}
	public String getNoticeNumber() {
		return NoticeNumber;
	}
	public void setNoticeNumber(String noticeNumber) {
		NoticeNumber = noticeNumber;
	}
	public String getAssemblyID() {
		return AssemblyID;
	}
	public void setAssemblyID(String assemblyID) {
		AssemblyID = assemblyID;
	}
	public String getSessionID() {
		return SessionID;
	}
	public void setSessionID(String sessionID) {
		SessionID = sessionID;
	}
	public String getMemberID() {
		return MemberID;
	}
	public void setMemberID(String memberID) {
		MemberID = memberID;
	}
	public String getSubject() {
		return Subject;
	}
	public void setSubject(String subject) {
		Subject = subject;
	}
	public String getManualNoticeId() {
		return ManualNoticeId;
	}
	public void setManualNoticeId(String manualNoticeId) {
		ManualNoticeId = manualNoticeId;
	}
	public String getNoticeDetail() {
		return NoticeDetail;
	}
	public void setNoticeDetail(String noticeDetail) {
		NoticeDetail = noticeDetail;
	}
	public String getNoticeTypeId() {
		return NoticeTypeId;
	}
	public void setNoticeTypeId(String noticeTypeId) {
		NoticeTypeId = noticeTypeId;
	}
	public String getEventName() {
		return EventName;
	}
	public void setEventName(String eventName) {
		EventName = eventName;
	}
	public String getMinisterName() {
		return MinisterName;
	}
	public void setMinisterName(String ministerName) {
		MinisterName = ministerName;
	}
	public String getMinistryName() {
		return MinistryName;
	}
	public void setMinistryName(String ministryName) {
		MinistryName = ministryName;
	}
	public String getDepartmentID() {
		return DepartmentID;
	}
	public void setDepartmentID(String departmentID) {
		DepartmentID = departmentID;
	}
	public String getDepartmentName() {
		return DepartmentName;
	}
	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}
	public String getMainQuestionID() {
		return MainQuestionID;
	}
	public void setMainQuestionID(String mainQuestionID) {
		MainQuestionID = mainQuestionID;
	}
	public String getOnlineQuestionID() {
		return OnlineQuestionID;
	}
	public void setOnlineQuestionID(String onlineQuestionID) {
		OnlineQuestionID = onlineQuestionID;
	}
	public String getSendDate() {
		return SendDate;
	}
	public void setSendDate(String sendDate) {
		SendDate = sendDate;
	}
	public String getLanguage() {
		return Language;
	}
	public void setLanguage(String language) {
		Language = language;
	}
	public String getPriority() {
		return Priority;
	}
	public void setPriority(String priority) {
		Priority = priority;
	}
	public String getMinistryID() {
		return MinistryID;
	}
	public void setMinistryID(String ministryID) {
		MinistryID = ministryID;
	}
	/**
	 * The "is" getter prefix applies only to boolean properties, so for this String getter
	 * introspection names the property isMobile, not mobile.
	 */
	public String getIsMobile() {
		return IsMobile;
	}
	public void setIsMobile(String isMobile) {
		IsMobile = isMobile;
	}
	public String getSaveIsMobile() {
		return SaveIsMobile;
	}
	public void setSaveIsMobile(String saveIsMobile) {
		SaveIsMobile = saveIsMobile;
	}
	public String getSendIsMobile() {
		return SendIsMobile;
	}
	public void setSendIsMobile(String sendIsMobile) {
		SendIsMobile = sendIsMobile;
	}
	public String getPdfPath() {
		return PdfPath;
	}
	public void setPdfPath(String pdfPath) {
		PdfPath = pdfPath;
	}
	public String getFixedDate() {
		return fixedDate;
	}
	public void setFixedDate(String fixedDate) {
		// this. is required because the parameter shares the field's name; without it the
		// parameter would assign to itself and fixedDate would stay null.
		this.fixedDate = fixedDate;
	}
	public String getIsHindi() {
		return IsHindi;
	}
	public void setIsHindi(String isHindi) {
		IsHindi = isHindi;
	}
	public String getSubmittoVS() {
		return submittoVS;
	}
	public void setSubmittoVS(String submittoVS) {
		// this. is needed for the same reason as in setFixedDate: the parameter hides the field.
		this.submittoVS = submittoVS;
	}
	public String getOriMemFilePath() {
		return OriMemFilePath;
	}
	public void setOriMemFilePath(String oriMemFilePath) {
		OriMemFilePath = oriMemFilePath;
	}
	public String getOriMemFileName() {
		return OriMemFileName;
	}
	public void setOriMemFileName(String oriMemFileName) {
		OriMemFileName = oriMemFileName;
	}
	public String getAttachedFilePath() {
		return AttachedFilePath;
	}
	public void setAttachedFilePath(String attachedFilePath) {
		AttachedFilePath = attachedFilePath;
	}
	public String getAttachedFileName() {
		return AttachedFileName;
	}
	public void setAttachedFileName(String attachedFileName) {
		AttachedFileName = attachedFileName;
	}
	public String getMemberSubmitDate() {
		return MemberSubmitDate;
	}
	public void setMemberSubmitDate(String memberSubmitDate) {
		MemberSubmitDate = memberSubmitDate;
	}
	public String getMemberSubmitTime() {
		return MemberSubmitTime;
	}
	public void setMemberSubmitTime(String memberSubmitTime) {
		MemberSubmitTime = memberSubmitTime;
	}
	public String getOnlineNoticeId() {
		return OnlineNoticeId;
	}
	public void setOnlineNoticeId(String onlineNoticeId) {
		OnlineNoticeId = onlineNoticeId;
	}
	public String getSubmittedBy() {
		return SubmittedBy;
	}
	public void setSubmittedBy(String submittedBy) {
		SubmittedBy = submittedBy;
	}
	/**
	 * DiaryNumber also exists in UploadedQuestionsInfo; the two are separate fields in unrelated
	 * classes.
	 */
	public String getDiaryNumber() {
		return DiaryNumber;
	}
	public void setDiaryNumber(String diaryNumber) {
		DiaryNumber = diaryNumber;
	}
}
