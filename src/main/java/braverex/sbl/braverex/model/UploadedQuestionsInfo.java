/*
 * Holds one question record as 29 String fields with plain getters and setters that store and
 * return values unchanged. It repeats many notice fields from UploadedNotice_Info, such as the
 * assembly, session, member, ministry and department IDs, and adds QuestionType, MainQuestion,
 * ConstituencyName, EventId, SaveDate and QuestionID, which the notice record does not have. The
 * classes share no supertype, so they must be kept in step by hand.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class UploadedQuestionsInfo implements Serializable
{
	/**
	 * Fixed at 1L so serialized questions stay readable after fields are added; new fields
	 * deserialize as null.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * QuestionNumber, QuestionID, MainQuestionID and OnlineQuestionID are four independent
	 * identifiers; setting one never fills the others.
	 */
	private String QuestionNumber;
	private String AssemblyID;
	private String SessionID;
	private String MemberID;
	private String QuestionType;
	private String Subject;
	/**
	 * The question text is held separately from MainQuestionID, and nothing checks that the two
	 * agree.
	 */
	private String MainQuestion;
	private String ConstituencyName;
	private String EventId;
	private String EventName;
	private String MinisterName;
	private String MinistryName;
	private String DepartmentID;
	private String DepartmentName;
	private String MainQuestionID;
	private String OnlineQuestionID;
	private String MinistryID;
	/**
	 * These flags are text, so only the exact stored string matches; "true" and "TRUE" are
	 * different values.
	 */
	private String IsMobile;
	private String SaveIsMobile;
	private String SendIsMobile;
	/**
	 * Lower-case, unlike its neighbours, which is why its setter must use this.
	 */
	private String fixedDate;
	
	private String QuestionID;
	private String PdfPath;
	private String Language;
	private String Priority;
	/**
	 * Dates are text, so string order matches time order only when every value uses one
	 * fixed-width format with the largest unit first.
	 */
	private String SaveDate;
	private String SendDate;
	private String PaperLaidId;
	
	private String DiaryNumber;
	
	public String getSaveDate() {
		return SaveDate;
	}
	public void setSaveDate(String saveDate) {
		SaveDate = saveDate;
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
	public String getQuestionID() {
		return QuestionID;
	}
	public void setQuestionID(String questionID) {
		QuestionID = questionID;
	}
	public String getPaperLaidId() {
		return PaperLaidId;
	}
	public void setPaperLaidId(String paperLaidId) {
		PaperLaidId = paperLaidId;
	}
	public String getQuestionNumber() {
		return QuestionNumber;
	}
	public void setQuestionNumber(String questionNumber) {
		QuestionNumber = questionNumber;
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
	public String getQuestionType() {
		return QuestionType;
	}
	public void setQuestionType(String questionType) {
		QuestionType = questionType;
	}
	public String getSubject() {
		return Subject;
	}
	public void setSubject(String subject) {
		Subject = subject;
	}
	public String getMainQuestion() {
		return MainQuestion;
	}
	public void setMainQuestion(String mainQuestion) {
		MainQuestion = mainQuestion;
	}
	public String getConstituencyName() {
		return ConstituencyName;
	}
	public void setConstituencyName(String constituencyName) {
		ConstituencyName = constituencyName;
	}
	public String getEventId() {
		return EventId;
	}
	public void setEventId(String eventId) {
		EventId = eventId;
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
	public String getDiaryNumber() {
		return DiaryNumber;
	}
	public void setDiaryNumber(String diaryNumber) {
		DiaryNumber = diaryNumber;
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
	public String getMinistryID() {
		return MinistryID;
	}
	public void setMinistryID(String ministryID) {
		MinistryID = ministryID;
	}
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
		// Without this. the assignment would target the parameter of the same name, and fixedDate
		// would remain null.
		this.fixedDate = fixedDate;
	}

	

}
