package braverex.sbl.braverex.model;

import java.io.Serializable;

/**
 * Serializable record of one public work. Apart from isChecked, every field is a String, so
 * amounts, dates, progress and counts are kept as the given text. Nothing here parses, checks or
 * derives them.
 */
public class PublicWorksInfo implements Serializable {

	/**
	 * Stays at 1 so older serialized records still load. Fields added since then come back null,
	 * or false for isChecked.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * ConstituencyName and DistrictName are independent of any id field, and nothing fills one
	 * from another.
	 */
	private String ConstituencyName;
	/**
	 * Amounts are text, so comparing two of them as Strings orders "900" after "1000". Parse them
	 * before comparing or summing.
	 */
	private String SanctionedAmount;
	private String SubSanctionedAmount;
	private String WorkName;
	/**
	 * SchemeConstituencyId is an id string kept apart from ConstituencyName, and no link between
	 * them is checked.
	 */
	private String SchemeConstituencyId;
	/**
	 * WorkStatus, WorkStatusCode and WorkingStatus are three separate fields. Setting one leaves
	 * the other two unchanged.
	 */
	private String WorkStatus;
	private String Demand;
	private String DistrictName;
	private String Officer;
	/**
	 * Dates are stored as given text with no enforced format, so two records may hold different
	 * layouts.
	 */
	private String EstimatedCompletionDate;
	private String SanctionedDate;
	/**
	 * TotalExpenditure is not computed from the previous-year and current-year values. With 40 and
	 * 60 set, it still returns whatever was set, or null.
	 */
	private String ExpenditureDuringPreviousYear;
	private String ExpenditureDuringCurrentYear;
	private String TotalExpenditure;
	/**
	 * Likewise, TotalPhysicalProgress is set on its own and is never summed from the two progress
	 * fields here.
	 */
	private String PhysicalProgressUptoPreviousYear;
	/**
	 * Progress values are text too, so a percent sign or a decimal point passes through unchanged.
	 */
	private String PhysicalProgressDuringCurrentYear;
	private String TotalPhysicalProgress;
	private String WorkCode;
	private String WorkNatureName;
	/**
	 * The owner and executing department names are stored separately from DeptId and DeptName.
	 */
	private String OwnerDeptName;
	private String ExecutingDeptName;
	private String OfficeName;

	/**
	 * EstimatedAmount, like SanctionedAmount, is text with no numeric check.
	 */
	private String EstimatedAmount;
	/**
	 * ImageUrl is stored as a plain string, and nothing here loads or checks the address.
	 */
	private String ImageUrl;

	/**
	 * The count is held as a String, so callers must parse it before doing arithmetic.
	 */
	private String TotalWorks;
	/**
	 * The controlling authority id and name are set independently, and nothing checks that they
	 * match.
	 */
	private String ControllingAuthorityId;
	private String ControllingAuthorityName;
	private String DeptId;
	private String DeptName;

	/**
	 * Because the accessors are isChecked and setChecked, JavaBeans naming gives this the property
	 * name checked. It starts false.
	 */
	private boolean isChecked;
	private String WorkStatusCode;
	private String WorkingStatus;

	/**
	 * The panchayat name and code are set separately, and neither is looked up from the other.
	 */
	private String PanchayatName;
	private String PanchayatCode;

	/**
	 * The programme code and name are set separately, and nothing looks one up from the other.
	 */
	private String ProgrammeCode;
	private String ProgrammeName;

	/**
	 * YearText and YearValue are not derived from each other, so a caller must set both.
	 */
	private String YearText;
	private String YearValue;

	/**
	 * @return the yearText
	 */
	public String getYearText() {
		return YearText;
	}

	/**
	 * @param yearText
	 *            the yearText to set
	 */
	public void setYearText(String yearText) {
		YearText = yearText;
	}

	/**
	 * @return the yearValue
	 */
	public String getYearValue() {
		return YearValue;
	}

	/**
	 * @param yearValue
	 *            the yearValue to set
	 */
	public void setYearValue(String yearValue) {
		YearValue = yearValue;
	}

	/**
	 * @return the controllingAuthorityId
	 */
	public String getControllingAuthorityId() {
		return ControllingAuthorityId;
	}

	/**
	 * @param controllingAuthorityId
	 *            the controllingAuthorityId to set
	 */
	public void setControllingAuthorityId(String controllingAuthorityId) {
		ControllingAuthorityId = controllingAuthorityId;
	}

	/**
	 * @return the controllingAuthorityName
	 */
	public String getControllingAuthorityName() {
		return ControllingAuthorityName;
	}

	/**
	 * @param controllingAuthorityName
	 *            the controllingAuthorityName to set
	 */
	public void setControllingAuthorityName(String controllingAuthorityName) {
		ControllingAuthorityName = controllingAuthorityName;
	}

	/**
	 * @return the deptId
	 */
	public String getDeptId() {
		return DeptId;
	}

	/**
	 * @param deptId
	 *            the deptId to set
	 */
	public void setDeptId(String deptId) {
		DeptId = deptId;
	}

	/**
	 * @return the deptName
	 */
	public String getDeptName() {
		return DeptName;
	}

	/**
	 * @param deptName
	 *            the deptName to set
	 */
	public void setDeptName(String deptName) {
		DeptName = deptName;
	}

	/**
	 * @return the programmeCode
	 */
	public String getProgrammeCode() {
		return ProgrammeCode;
	}

	/**
	 * @param programmeCode
	 *            the programmeCode to set
	 */
	public void setProgrammeCode(String programmeCode) {
		ProgrammeCode = programmeCode;
	}

	/**
	 * @return the programmeName
	 */
	public String getProgrammeName() {
		return ProgrammeName;
	}

	/**
	 * @param programmeName
	 *            the programmeName to set
	 */
	public void setProgrammeName(String programmeName) {
		ProgrammeName = programmeName;
	}

	/**
	 * @return the panchayatCode
	 */
	public String getPanchayatCode() {
		return PanchayatCode;
	}

	/**
	 * @param panchayatCode
	 *            the panchayatCode to set
	 */
	public void setPanchayatCode(String panchayatCode) {
		PanchayatCode = panchayatCode;
	}

	/**
	 * @return the panchayatName
	 */
	public String getPanchayatName() {
		return PanchayatName;
	}

	/**
	 * @param panchayatName
	 *            the panchayatName to set
	 */
	public void setPanchayatName(String panchayatName) {
		PanchayatName = panchayatName;
	}

	public String getWorkingStatus() {
		return WorkingStatus;
	}

	public void setWorkingStatus(String workingStatus) {
		WorkingStatus = workingStatus;
	}

	/**
	 * @return the workStatusCode
	 */
	public String getWorkStatusCode() {
		return WorkStatusCode;
	}

	/**
	 * @param workStatusCode
	 *            the workStatusCode to set
	 */
	public void setWorkStatusCode(String workStatusCode) {
		WorkStatusCode = workStatusCode;
	}

	/**
	 * @return the isChecked
	 */
	public boolean isChecked() {
		// Returns the selection flag, which is false for a freshly made record.
		return isChecked;
	}

	/**
	 * @param isChecked
	 *            the isChecked to set
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * @return the totalWorks
	 */
	public String getTotalWorks() {
		return TotalWorks;
	}

	/**
	 * @param totalWorks
	 *            the totalWorks to set
	 */
	public void setTotalWorks(String totalWorks) {
		TotalWorks = totalWorks;
	}

	/**
	 * @return the sanctionedAmount
	 */
	public String getSanctionedAmount() {
		return SanctionedAmount;
	}

	/**
	 * @param sanctionedAmount
	 *            the sanctionedAmount to set
	 */
	public void setSanctionedAmount(String sanctionedAmount) {
		SanctionedAmount = sanctionedAmount;
	}

	/**
	 * @return the schemeConstituencyId
	 */
	public String getSchemeConstituencyId() {
		return SchemeConstituencyId;
	}

	/**
	 * @param schemeConstituencyId
	 *            the schemeConstituencyId to set
	 */
	public void setSchemeConstituencyId(String schemeConstituencyId) {
		SchemeConstituencyId = schemeConstituencyId;
	}

	/**
	 * @return the workName
	 */
	public String getWorkName() {
		return WorkName;
	}

	/**
	 * @param workName
	 *            the workName to set
	 */
	public void setWorkName(String workName) {
		WorkName = workName;
	}

	/**
	 * @return the subSanctionedAmount
	 */
	public String getSubSanctionedAmount() {
		return SubSanctionedAmount;
	}

	/**
	 * @param subSanctionedAmount
	 *            the subSanctionedAmount to set
	 */
	public void setSubSanctionedAmount(String subSanctionedAmount) {
		SubSanctionedAmount = subSanctionedAmount;
	}

	/**
	 * @return the workStatus
	 */
	public String getWorkStatus() {
		return WorkStatus;
	}

	/**
	 * @param workStatus
	 *            the workStatus to set
	 */
	public void setWorkStatus(String workStatus) {
		WorkStatus = workStatus;
	}

	/**
	 * @return the demand
	 */
	public String getDemand() {
		return Demand;
	}

	/**
	 * @param demand
	 *            the demand to set
	 */
	public void setDemand(String demand) {
		Demand = demand;
	}

	/**
	 * @return the districtName
	 */
	public String getDistrictName() {
		return DistrictName;
	}

	/**
	 * @param districtName
	 *            the districtName to set
	 */
	public void setDistrictName(String districtName) {
		DistrictName = districtName;
	}

	/**
	 * @return the officer
	 */
	public String getOfficer() {
		return Officer;
	}

	/**
	 * @param officer
	 *            the officer to set
	 */
	public void setOfficer(String officer) {
		Officer = officer;
	}

	/**
	 * @return the estimatedCompletionDate
	 */
	public String getEstimatedCompletionDate() {
		return EstimatedCompletionDate;
	}

	/**
	 * @param estimatedCompletionDate
	 *            the estimatedCompletionDate to set
	 */
	public void setEstimatedCompletionDate(String estimatedCompletionDate) {
		EstimatedCompletionDate = estimatedCompletionDate;
	}

	/**
	 * @return the sanctionedDate
	 */
	public String getSanctionedDate() {
		return SanctionedDate;
	}

	/**
	 * @param sanctionedDate
	 *            the sanctionedDate to set
	 */
	public void setSanctionedDate(String sanctionedDate) {
		SanctionedDate = sanctionedDate;
	}

	/**
	 * @return the expenditureDuringPreviousYear
	 */
	public String getExpenditureDuringPreviousYear() {
		return ExpenditureDuringPreviousYear;
	}

	/**
	 * @param expenditureDuringPreviousYear
	 *            the expenditureDuringPreviousYear to set
	 */
	public void setExpenditureDuringPreviousYear(
			String expenditureDuringPreviousYear) {
		ExpenditureDuringPreviousYear = expenditureDuringPreviousYear;
	}

	/**
	 * @return the expenditureDuringCurrentYear
	 */
	public String getExpenditureDuringCurrentYear() {
		return ExpenditureDuringCurrentYear;
	}

	/**
	 * @param expenditureDuringCurrentYear
	 *            the expenditureDuringCurrentYear to set
	 */
	public void setExpenditureDuringCurrentYear(
			String expenditureDuringCurrentYear) {
		ExpenditureDuringCurrentYear = expenditureDuringCurrentYear;
	}

	/**
	 * @return the totalExpenditure
	 */
	public String getTotalExpenditure() {
		return TotalExpenditure;
	}

	/**
	 * @param totalExpenditure
	 *            the totalExpenditure to set
	 */
	public void setTotalExpenditure(String totalExpenditure) {
		TotalExpenditure = totalExpenditure;
	}

	/**
	 * @return the physicalProgressUptoPreviousYear
	 */
	public String getPhysicalProgressUptoPreviousYear() {
		return PhysicalProgressUptoPreviousYear;
	}

	/**
	 * @param physicalProgressUptoPreviousYear
	 *            the physicalProgressUptoPreviousYear to set
	 */
	public void setPhysicalProgressUptoPreviousYear(
			String physicalProgressUptoPreviousYear) {
		PhysicalProgressUptoPreviousYear = physicalProgressUptoPreviousYear;
	}

	/**
	 * @return the physicalProgressDuringCurrentYear
	 */
	public String getPhysicalProgressDuringCurrentYear() {
		return PhysicalProgressDuringCurrentYear;
	}

	/**
	 * @param physicalProgressDuringCurrentYear
	 *            the physicalProgressDuringCurrentYear to set
	 */
	public void setPhysicalProgressDuringCurrentYear(
			String physicalProgressDuringCurrentYear) {
		PhysicalProgressDuringCurrentYear = physicalProgressDuringCurrentYear;
	}

	/**
	 * @return the totalPhysicalProgress
	 */
	public String getTotalPhysicalProgress() {
		return TotalPhysicalProgress;
	}

	/**
	 * @param totalPhysicalProgress
	 *            the totalPhysicalProgress to set
	 */
	public void setTotalPhysicalProgress(String totalPhysicalProgress) {
		TotalPhysicalProgress = totalPhysicalProgress;
	}

	/**
	 * @return the workCode
	 */
	public String getWorkCode() {
		return WorkCode;
	}

	/**
	 * @param workCode
	 *            the workCode to set
	 */
	public void setWorkCode(String workCode) {
		WorkCode = workCode;
	}

	/**
	 * @return the workNatureName
	 */
	public String getWorkNatureName() {
		return WorkNatureName;
	}

	/**
	 * @param workNatureName
	 *            the workNatureName to set
	 */
	public void setWorkNatureName(String workNatureName) {
		WorkNatureName = workNatureName;
	}

	/**
	 * @return the ownerDeptName
	 */
	public String getOwnerDeptName() {
		return OwnerDeptName;
	}

	/**
	 * @param ownerDeptName
	 *            the ownerDeptName to set
	 */
	public void setOwnerDeptName(String ownerDeptName) {
		OwnerDeptName = ownerDeptName;
	}

	/**
	 * @return the executingDeptName
	 */
	public String getExecutingDeptName() {
		return ExecutingDeptName;
	}

	/**
	 * @param executingDeptName
	 *            the executingDeptName to set
	 */
	public void setExecutingDeptName(String executingDeptName) {
		ExecutingDeptName = executingDeptName;
	}

	/**
	 * @return the officeName
	 */
	public String getOfficeName() {
		return OfficeName;
	}

	/**
	 * @param officeName
	 *            the officeName to set
	 */
	public void setOfficeName(String officeName) {
		OfficeName = officeName;
	}

	/**
	 * @return the constituencyName
	 */
	public String getConstituencyName() {
		return ConstituencyName;
	}

	/**
	 * @param constituencyName
	 *            the constituencyName to set
	 */
	public void setConstituencyName(String constituencyName) {
		ConstituencyName = constituencyName;
	}

	/**
	 * @return the estimatedAmount
	 */
	public String getEstimatedAmount() {
		return EstimatedAmount;
	}

	/**
	 * @param estimatedAmount
	 *            the estimatedAmount to set
	 */
	public void setEstimatedAmount(String estimatedAmount) {
		EstimatedAmount = estimatedAmount;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return ImageUrl;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

}
