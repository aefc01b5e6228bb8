/*
 * Holds one question record as ten String properties with plain getters and setters; nothing is
 * validated, converted or derived, so each value leaves the object exactly as the caller set it,
 * null included.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class QuestionsInfo implements Serializable
{
	/**
	 * Fixed at 1L, so default Java serialization still reads older streams after fields are added
	 * or removed: added fields come back null and dropped ones are ignored, while a renamed field
	 * silently loses its value.
	 */
	private static final long serialVersionUID = 1L;
	private String QuestionNumber;
	private String Subject;
	private String MemberName;
	private String MinisterName;
	private String DepartmentName;
	/**
	 * Bean introspection names this property SDate, not sDate, because the getter name's first two
	 * letters after "get" are both capitals; getSubject, by contrast, yields subject.
	 */
	private String SDate;
	private String SupplimentaryFilePath;
	private String QuestionDetail;
	private String SignedFilePath;
	/**
	 * Kept as text; any parsing into a date or time happens outside this class.
	 */
	private String ViewTime;
	
	public String getSignedFilePath() {
		return SignedFilePath;
	}
	public void setSignedFilePath(String signedFilePath) {
		SignedFilePath = signedFilePath;
	}
	public String getQuestionNumber() {
		return QuestionNumber;
	}
	public void setQuestionNumber(String questionNumber) {
		QuestionNumber = questionNumber;
	}
	public String getSubject() {
		return Subject;
	}
	public void setSubject(String subject) {
		Subject = subject;
	}
	public String getMemberName() {
		return MemberName;
	}
	public void setMemberName(String memberName) {
		MemberName = memberName;
	}
	public String getMinisterName() {
		return MinisterName;
	}
	public void setMinisterName(String ministerName) {
		MinisterName = ministerName;
	}
	public String getDepartmentName() {
		return DepartmentName;
	}
	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}
	public String getSDate() {
		return SDate;
	}
	public void setSDate(String date) {
		SDate = date;
	}
	public String getSupplimentaryFilePath() {
		return SupplimentaryFilePath;
	}
	public void setSupplimentaryFilePath(String supplimentaryFilePath) {
		SupplimentaryFilePath = supplimentaryFilePath;
	}
	public String getQuestionDetail() {
		return QuestionDetail;
	}
	public void setQuestionDetail(String questionDetail) {
		QuestionDetail = questionDetail;
	}
	public String getViewTime() {
		return ViewTime;
	}
	public void setViewTime(String viewTime) {
		ViewTime = viewTime;
	}
	

}
