/*
 * Serializable bean whose single shape serves four list levels: a row fills only the fields of its
 * level and leaves the others null. All values, post counts and dates included, are held as
 * strings exactly as set, so any arithmetic or date handling needs parsing by the caller, and
 * nothing here checks that counts are numeric.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

/**
 * One row of the offices and officials lists: a department, an office, a designation or an official,
 * each filling the fields of its own level.
 */
public class PMISInfo implements Serializable {

	/**
	 * Fixed at 1, so serialized rows stay readable across builds as long as field changes remain
	 * compatible; change it only when the stored form must break.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Department level: id and name with the sanctioned and filled post totals, both strings, so
	 * totals of 12 and 9 are stored as "12" and "9" and their difference of 3 can only be computed
	 * after parsing.
	 */
	private String DeptId;
	private String DeptName;
	private String SanctionedPost;
	private String FilledPost;
	/**
	 * Office level repeats the department pattern with its own id, name and pair of post totals.
	 */
	private String OfficeId;
	private String OfficeName;
	private String SanctionedPostOffices;
	private String FilledPostOffices;
	/**
	 * Designation level: id and name with sanctioned and filled officer counts, again as strings.
	 */
	private String DesignationId;
	private String DesignationName;
	private String SancPostOfficers;
	private String FillPostOfficers;
	/**
	 * Official level: service and personal details of one person, from employee code through
	 * Aadhaar id; DesignationName above and Designation here are separate fields, so setting one
	 * does not fill the other.
	 */
	private String EmpCode;
	private String Name;
	private String DateOfJoining;
	private String Email;
	private String Designation;
	private String Mobile;
	/**
	 * Held as a plain path string; nothing here checks that it points to an existing file.
	 */
	private String FilePath;
	private String DateOfBirth;
	private String BloodGroup;
	private String PermanentAddress;
	private String AadhaarId;

	public String getDeptId() {
		return DeptId;
	}

	public void setDeptId(String deptId) {
		DeptId = deptId;
	}

	public String getDeptName() {
		return DeptName;
	}

	public void setDeptName(String deptName) {
		DeptName = deptName;
	}

	public String getSanctionedPost() {
		return SanctionedPost;
	}

	public void setSanctionedPost(String sanctionedPost) {
		SanctionedPost = sanctionedPost;
	}

	public String getFilledPost() {
		return FilledPost;
	}

	public void setFilledPost(String filledPost) {
		FilledPost = filledPost;
	}

	public String getOfficeId() {
		return OfficeId;
	}

	public void setOfficeId(String officeId) {
		OfficeId = officeId;
	}

	public String getOfficeName() {
		return OfficeName;
	}

	public void setOfficeName(String officeName) {
		OfficeName = officeName;
	}

	public String getSanctionedPostOffices() {
		return SanctionedPostOffices;
	}

	public void setSanctionedPostOffices(String sanctionedPostOffices) {
		SanctionedPostOffices = sanctionedPostOffices;
	}

	public String getFilledPostOffices() {
		return FilledPostOffices;
	}

	public void setFilledPostOffices(String filledPostOffices) {
		FilledPostOffices = filledPostOffices;
	}

	public String getDesignationId() {
		return DesignationId;
	}

	public void setDesignationId(String designationId) {
		DesignationId = designationId;
	}

	public String getDesignationName() {
		return DesignationName;
	}

	public void setDesignationName(String designationName) {
		DesignationName = designationName;
	}

	public String getSancPostOfficers() {
		return SancPostOfficers;
	}

	public void setSancPostOfficers(String sancPostOfficers) {
		SancPostOfficers = sancPostOfficers;
	}

	public String getFillPostOfficers() {
		return FillPostOfficers;
	}

	public void setFillPostOfficers(String fillPostOfficers) {
		FillPostOfficers = fillPostOfficers;
	}

	public String getEmpCode() {
		return EmpCode;
	}

	public void setEmpCode(String empCode) {
		EmpCode = empCode;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getDateOfJoining() {
		return DateOfJoining;
	}

	public void setDateOfJoining(String dateOfJoining) {
		DateOfJoining = dateOfJoining;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getDesignation() {
		return Designation;
	}

	public void setDesignation(String designation) {
		Designation = designation;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getFilePath() {
		return FilePath;
	}

	public void setFilePath(String filePath) {
		FilePath = filePath;
	}

	public String getDateOfBirth() {
		return DateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		DateOfBirth = dateOfBirth;
	}

	public String getBloodGroup() {
		return BloodGroup;
	}

	public void setBloodGroup(String bloodGroup) {
		BloodGroup = bloodGroup;
	}

	public String getPermanentAddress() {
		return PermanentAddress;
	}

	public void setPermanentAddress(String permanentAddress) {
		PermanentAddress = permanentAddress;
	}

	public String getAadhaarId() {
		return AadhaarId;
	}

	public void setAadhaarId(String aadhaarId) {
		AadhaarId = aadhaarId;
	}
}
