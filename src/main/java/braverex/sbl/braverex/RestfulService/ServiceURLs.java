/*
 * Builds the full address strings for remote service calls, with one static method per endpoint
 * and no state kept in the class beyond the base values read from AppConst. Most methods append a
 * fixed endpoint path to AppConst.url_service, while the four PMIS methods append a longer path to
 * AppConst.url_host instead. A few methods take string arguments and join them into the path with
 * '/' separators in parameter order. The rest return a constant address, so any filter values must
 * be added by the caller. Some builders also print the address to standard output before returning
 * it, and the SV1 group near the end returns argument-free variants of earlier endpoints.
 */
package braverex.sbl.braverex.RestfulService;
import braverex.sbl.braverex.AppConst;

public class ServiceURLs {

    /**
     * Joins date, assemblyID, sessionID and membercode after /GetLaidBills in that order: for
     * arguments d, 1, 2 and m the result is url_service + "/GetLaidBills/d/1/2/m". Values are
     * inserted as given, and by Java string concatenation a null argument appears as the text null
     * in the path.
     */
    public static String GetLaidBillsServiceURL(String date,String assemblyID,String sessionID,String membercode)
    {
        String _serviceURL = AppConst.url_service + "/GetLaidBills/"+ date +"/"
        +assemblyID+ "/" +sessionID+ "/" +membercode;
        // Writes the assembled address to standard output on every call; the returned value is not
        // affected.
        System.out.println("--_serviceURL 2nd--"+_serviceURL);
        return _serviceURL;
    }

    /**
     * Builds url_service + "/GetNotLaidBillsMember/" followed by date, assemblyID and sessionID
     * joined with slashes. Unlike GetLaidBillsServiceURL, it has no member-code segment.
     */
    public static String GetDiscussBillsServiceURL(String date,String assemblyID,String sessionID)
    {
        String _serviceURL = AppConst.url_service + "/GetNotLaidBillsMember/"+date+"/"+assemblyID+"/"+sessionID;
        System.out.println("---_serviceURL_serviceURL--"+_serviceURL);
        return _serviceURL;
    }

    /**
     * Uses the same three-segment pattern against Get_Committee_SPM: arguments d, 1 and 2 give
     * url_service + "/Get_Committee_SPM/d/1/2".
     */
    public static String GetCommitteAgendsServiceURL(String date,String assemblyID,String sessionID)
    {
        String _serviceURL = AppConst.url_service + "/Get_Committee_SPM/"+date+"/"+assemblyID+"/"+sessionID;
        return _serviceURL;
    }

    /**
     * Puts date, assembly and session segments after Get_HouseCommittee_Sp.
     * Get_HouseCommittee_SpURLSV1 further down uses the same endpoint name with SV1 appended and
     * no segments.
     */
    public static String Get_HouseCommittee_SpURL(String date,String assemblyID,String sessionID)
    {
        String _serviceURL = AppConst.url_service + "/Get_HouseCommittee_Sp/"+date+"/"+assemblyID+"/"+sessionID;
        return _serviceURL;
    }
    /**
     * Each call reads AppConst.url_service at that moment and appends a constant path, so the
     * result follows whatever the base holds when the method runs.
     */
    public static String GetNoticeURL()
    {
        String _serviceURL = AppConst.url_service + "/GetNoticeBoardInfo";
        return _serviceURL;
    }
    public static String GetStarredQFullPDFURL()
    {
        String _serviceURL = AppConst.url_service + "/GetStarredQuestionsPDFByDate";
        return _serviceURL;
    }
    public static String GetUnStarredQFullPDFURL()
    {
        String _serviceURL = AppConst.url_service + "/GetUnstarredQuestionsPDFByDate";
        return _serviceURL;
    }
    /**
     * Returns exactly the same address as GetLOBPDF further down.
     */
    public static String GetLOBFullPDFURL()
    {
        String _serviceURL = AppConst.url_service + "/GetLOBDatePDFByDate";
        return _serviceURL;
    }
    public static String GetGrievanceMember()
    {
        String _serviceURL = AppConst.url_service + "/GetMemberGrievancesByTimespanByMember";
        return _serviceURL;
    }
    
    public static String Forwardgrievance()
    {
        String _serviceURL = AppConst.url_service + "/ForwardGrievance";
        return _serviceURL;
    }
    /**
     * Appends the Mobile argument as the single path segment after GetLatestMobileVersion; for
     * example, x gives url_service + "/GetLatestMobileVersion/x".
     */
    public static String GetMobileAppURL(String Mobile)
    {
        String _serviceURL =
        		AppConst.url_service + "/GetLatestMobileVersion/"+Mobile;

        return _serviceURL;
    }
    /**
     * Appends type as one path segment; GetRulesDirectionsURLSV1 is the counterpart that takes no
     * segment.
     */
    public static String GetRulesDirectionsURL(String type)
    {
        String _serviceURL = AppConst.url_service + "/GetRulesAndDirection/"+type;
        return _serviceURL;
    }

    /**
     * Joins checkingReport and committeeID after /CommitteeDetails and prints the result.
     * Get_CommitteeDetailsURL builds the same shape against /Get_CommitteeDetails, so the two
     * results differ only in the endpoint name.
     */
    public static String GetCommitteeAgendaDirectionsURL(String checkingReport, String committeeID)
    {
        String _serviceURL = AppConst.url_service + "/CommitteeDetails/"+checkingReport+"/"+committeeID;
        System.out.println("--_serviceURL-dev-"+_serviceURL);
        return _serviceURL;
    }
    
    public static String Get_CommitteeDetailsURL(String checkingReport, String committeeID)
    {
        String _serviceURL = AppConst.url_service + "/Get_CommitteeDetails/"+checkingReport+"/"+committeeID;
        System.out.println("--_serviceURL-dev-"+_serviceURL);
        return _serviceURL;
    }

    /**
     * Prints the constant address before returning it, as the other logging builders in this class
     * do.
     */
    public static String GetRulesDirectionsCommitteeURL()
    {
        String _serviceURL = AppConst.url_service + "/GetCommitteeNotificationsDetails";
        System.out.println("---_serviceURL_serviceURL--"+_serviceURL);
        return _serviceURL;
    }
    public static String GetDescriptionVidhanSabhaCommitte()
    {
        String _serviceURL = AppConst.url_service + "/GetDescriptionVSCommitte";
        return _serviceURL;
    }
    public static String GetDescriptionCommitteSchedule()
    {
        String _serviceURL = AppConst.url_service + "/GetDescriptionCommitteSchedule";
        return _serviceURL;
    }
    public static String GetNewsURL()
    {
        String _serviceURL = AppConst.url_service + "/GetAllLatestNews";

        return _serviceURL;
    }
    
    public static String GetNewsCuttingsURL()
    {
        String _serviceURL = AppConst.url_service + "/PressClipingDetails";

        return _serviceURL;
    }
    
    public static String GetReimbursementDetails(){
		 String _serviceURL = AppConst.url_service + "/GetReimbursementBills";
	     return _serviceURL;
	}
    
    public static String GetNewsDetailURL()
    {
    	String _serviceURL = AppConst.url_service + "/GetAllLatestNewsById";
        return _serviceURL;
    }

    /**
     * The last segment is the four-letter literal text null, not a Java null reference, so this
     * always returns url_service + "/GetMemberDetails/null".
     */
    public static String GetMemberListURL()
    {
        String _serviceURL = AppConst.url_service + "/GetMemberDetails/null";

        return _serviceURL;
    }
    public static String GetList1952URL()
    {
        String _serviceURL = AppConst.url_service + "/GetBillsSince1952";

        return _serviceURL;
    }
    /**
     * GetHouseCommiteeName below returns this identical /GetCommitteReport address.
     */
    public static String GetCommiteeReports()
    {
    	String _serviceURL = AppConst.url_service + "/GetCommitteReport";

        return _serviceURL;
    }
    public static String GetHouseCommiteeName()
    {
        String _serviceURL = AppConst.url_service + "/GetCommitteReport";

        return _serviceURL;
    }
    public static String GetSalaryDetails()
    {
    	String _serviceURL = AppConst.url_service + "/GetSalaryBills";
        return _serviceURL;
    }
    public static String  GetGenericContacts()
    {
        String _serviceURL =  AppConst.url_service + "/GetGenericGroup";
        return _serviceURL;
    }
    /**
     * Panchayat comes before ConsistuencyId in the path, so swapping the arguments swaps the
     * segments: p and 7 give /GetUserInfoByPanchayat/p/7.
     */
    public static String GetMyContactsList(String Panchayat,String ConsistuencyId)
    {
    	String  _serviceURL = AppConst.url_service + "/GetUserInfoByPanchayat/"+Panchayat+"/"+ConsistuencyId;
        return _serviceURL;
    }
    /**
     * Single-segment form that takes only the panchayat value after /GetAllPanchayat/.
     */
    public static String GetMyPanchayatList(String Panchayat)
    {
    	String  _serviceURL = AppConst.url_service + "/GetAllPanchayat/"+Panchayat;
        return _serviceURL;
    }
    public static String GetContactslistshow()
    {
        String _serviceURL =  AppConst.url_service + "/GetContactList";
        return _serviceURL;
    }
    public static String GetContactslistGrievanceshow()
    {
        String _serviceURL =  AppConst.url_service + "/GetConstituencySpecificGroupMemberList";
        return _serviceURL;
    }
    public static String GetGrievanceContacts()
	{
		String _serviceURL =AppConst.url_service + "/GetConstituencySpecificGroup";
		return _serviceURL;
	}
	public static String GetConstituencySpecificContacts()
	{
			String _serviceURL =AppConst.url_service + "/GetConstituencyOfficialGroup";
			return _serviceURL;
	}
	public static String GetAssemblySessionList()
	{
		String	_serviceURL =AppConst.url_service + "/GetAssemblySessionList";
		return _serviceURL;
	}
	public static String GetCommitteeList()
	{
		String _serviceURL = AppConst.url_service + "/GetCommitteeList";
		return _serviceURL;
	}
	public static String GetLOB()
	{
		String _serviceURL = AppConst.url_service + "/GetLOBMember";
		return _serviceURL;
	}
	public static String Get_Count()
	{
		String _serviceURL = AppConst.url_service + "/Get_CountQuestionLimits";
		return _serviceURL;
	}
	/**
	 * Gives the same result as GetLOBFullPDFURL.
	 */
	public static String GetLOBPDF() {
		String _serviceURL=AppConst.url_service + "/GetLOBDatePDFByDate"; 
		return _serviceURL;
	}
	public static String GetStarredQ()
	{
		String _serviceURL = AppConst.url_service + "/GetStarredQuestionsMember";
		return _serviceURL;
	}
	public static String GetUnstarredQ()
	{
		String _serviceURL = AppConst.url_service + "/GetUnStarredQuestionsMember";
		return _serviceURL;
	}
	/**
	 * GetHouseProceeding returns this same string, while GetHouseProceedingPDFByDate returns it
	 * with a trailing slash.
	 */
	public static String GetHouseProceedingAllPDF()
	{
		String _serviceURL = AppConst.url_service + "/GetHouseProceedingPDFByDate";
		return _serviceURL;
	}
	/**
	 * GetBriefOfProceedingPDFByDate returns this address with a trailing slash added.
	 */
	public static String GetBriefofProceedingsAllPDF()
	{
		String _serviceURL = AppConst.url_service + "/GetBriefOfProceedingPDFByDate";
		return _serviceURL;
	}
	public static String GetMyHouseProceedings()
	{
		String _serviceURL = AppConst.url_service + "/GetHouseProceedingsPagewiseImg";
		return _serviceURL;
	}
	public static String GetMyStarredQuestions()
	{
		String _serviceURL = AppConst.url_service + "/GetMyStarredQuestionsMember";
		return _serviceURL;
	}
	public static String GetMyUnStarredQuestions()
	{
		String _serviceURL = AppConst.url_service + "/GetMyUnStarredQuestionsMember";
		return _serviceURL;
	}
	public static String GetFinancialYear()
	{
		String _serviceURL = AppConst.url_service + "/GetAllFinancialYears";
		return _serviceURL;
	}
	public static String GetControllingAuth()
	{
		String _serviceURL = AppConst.url_service + "/GetControllingAuthorityDetails";
		return _serviceURL;
	}
	public static String GetExecutingAgency()
	{
		String _serviceURL = AppConst.url_service + "/GetExecutingAgencyDetails";
		return _serviceURL;
	}
	public static String GetProgramme()
	{
		String _serviceURL = AppConst.url_service + "/GetProgrammesDetails";
		return _serviceURL;
	}
	public static String GetPanchayat()
	{
		String _serviceURL = AppConst.url_service + "/GetMemberPanchayats";
		return _serviceURL;
	}
	public static String GetStatus()
	{
		String _serviceURL = AppConst.url_service + "/GetWorkStatusDetails";
		return _serviceURL;
	}
	/**
	 * Uses AppConst.url_host rather than url_service, so this builder and the next three PMIS
	 * builders point at the PMISWebServiceN/PMISWCFService.svc path on the host instead of the
	 * main service base.
	 */
	public static String GetPMISMAIN()
	{
		String _serviceURL = AppConst.url_host + "/PMISWebServiceN/PMISWCFService.svc/GetAllDepartmentPost";
		return _serviceURL;
	}
	public static String GetPMISOffices()
	{
		String _serviceURL = AppConst.url_host + "/PMISWebServiceN/PMISWCFService.svc/GetAllOfficePost";
		return _serviceURL;
	}
	public static String GetPMISOfficerss()
	{
		String _serviceURL = AppConst.url_host + "/PMISWebServiceN/PMISWCFService.svc/GetAllDesignationPost";
		return _serviceURL;
	}
	public static String GetPMISOfficePost()
	{
		String _serviceURL = AppConst.url_host + "/PMISWebServiceN/PMISWCFService.svc/GetAllOfficeEmployeePost";
		return _serviceURL;
	}
	public static String GetPublicworksmainList()
	{
		String _serviceURL = AppConst.url_service + "/GetDepartmentWiseCummalativeWorksProgressDetails";
		return _serviceURL;
	}
	public static String GetPublicworksSubList()
	{
		String _serviceURL = AppConst.url_service + "/GetDepartmentWiseWorksProgressDetails";
		return _serviceURL;
	}
	public static String GetPublicworksDetail()
	{
				String _serviceURL = AppConst.url_service + "/GetWorksDetails";
				return _serviceURL;
	}

	/**
	 * Returns the RegisteredGrievanceMember endpoint; GetGrievanceVerifyOTP below returns
	 * ValidateRegisteredGrievanceMember on the same base.
	 */
	public static String GetGrievanceOTP() {
		String _serviceURL = AppConst.url_service + "/RegisteredGrievanceMember";
		return _serviceURL;
	}

	public static String GetGrievanceVerifyOTP() {
		String _serviceURL = AppConst.url_service + "/ValidateRegisteredGrievanceMember";
		return _serviceURL;
	}

	public static String GetAllDepartments() {

		String _serviceURL = AppConst.url_service + "/GetAllDepartment";
		return _serviceURL;
	}
	public static String E_File() 
	{
		String _serviceURL = AppConst.url_service + "/GetEFileDetails"; 
		return _serviceURL;
	}

	/**
	 * Returns the expression directly and ends with a question mark, so any text appended to the
	 * result falls into the query string. For example, appending a=b yields url_service +
	 * "/UploadEfileMember?a=b".
	 */
	public static String E_FileUpload() 
	{
 		 return AppConst.url_service + "/UploadEfileMember?";
	}
	public static String E_FileUploadRemark() 
	{

		String _serviceURL = AppConst.url_service + "/SaveEFileNotingDetailsByPost";
		return _serviceURL;
	}

	public static String GetBussinessTypeUrl() {
		String _serviceURL = AppConst.url_service + "/GetListOfBusinessTypeforNotice";
		return _serviceURL;
	}

	public static String GetHouseProceeding() {
		String _serviceURL = AppConst.url_service + "/GetHouseProceedingPDFByDate";
		return _serviceURL;
	}

	public static String GetMinisterList() {
		String _serviceURL = AppConst.url_service + "/GetMinisterList";
		return _serviceURL;
	}

	public static String GetProvisionalCalender() {
		String _serviceURL = AppConst.url_service + "/GetProvisonalCalender";
		return _serviceURL;
	}

	public static String GetRotationMinister() {
		String _serviceURL =AppConst.url_service + "/GetRotationMinister";
		return _serviceURL;
	}
	/**
	 * The trailing slash lets one path segment be appended directly. GetHouseProceedingAllPDF and
	 * GetHouseProceeding return the same path without it.
	 */
	public static String GetHouseProceedingPDFByDate() 
	{
		String _serviceURL = AppConst.url_service + "/GetHouseProceedingPDFByDate/"; 
		return _serviceURL;
	}
	public static String GetBriefOfProceedingPDFByDate() 
	{
		String _serviceURL =AppConst.url_service + "/GetBriefOfProceedingPDFByDate/";
		return _serviceURL;
	}
	/**
	 * Also ends with a slash, ready for a segment to be appended.
	 */
	public static String GetUploadedQstns() 
	{
		String _serviceURL = AppConst.url_service + "/GetQuestions/";
		return _serviceURL;
	}
	
	public static String GetOnlineQuestionButtonShowURL() 
	{
		String _serviceURL = AppConst.url_service + "/GetOnlineQuestionButtonShow";
		return _serviceURL;
	}
	
	public static String GetOnlineEntryPassURL() 
	{
		String _serviceURL = AppConst.url_service + "/GetEntryPassesReport";
		return _serviceURL;
	}

	public static String GetQuestionReportStatusURL() 
	{
		String _serviceURL = AppConst.url_service + "/GetQuestionReportStatus";
		return _serviceURL;
	}
	/**
	 * Like GetMemberListURL, ends with the literal text null as its last path segment.
	 */
	public static String URL_MEMBER_DETAILS() {
		String _serviceURL = AppConst.url_service + "/GetGrievanceRegisteredMemberDetails/null";
		return _serviceURL;
	}
	
	public static String Committe_Reports_By_Search() {
		String _serviceURL = AppConst.url_service + "/GetCommitteReportByASC";
		return _serviceURL;
	}
	/***************************
	 * SERVICE VERSION-1 URLS
	 *****************************************************************/
	
	public static String GetReimbursementDetailsSV1(){
		 // Each SV1 builder appends SV1 to an earlier endpoint name and takes no arguments, even
		 // where the earlier builder, such as GetRulesDirectionsURL or Get_HouseCommittee_SpURL,
		 // puts values into the path.
		 String _serviceURL = AppConst.url_service + "/GetReimbursementBillsSV1";
	     return _serviceURL;
	}
	
	public static String GetRulesDirectionsURLSV1()
    {
        String _serviceURL = AppConst.url_service + "/GetRulesAndDirectionSV1";
        return _serviceURL;
    }
	
	public static String Get_HouseCommittee_SpURLSV1()
    {
        // Compare Get_HouseCommittee_SpURL, which embeds date, assembly and session in the path.
        String _serviceURL = AppConst.url_service + "/Get_HouseCommittee_SpSV1";
        return _serviceURL;
    }
	
	public static String GetSalaryDetailsSV1()
    {
    	String _serviceURL = AppConst.url_service + "/GetSalaryBillsSV1";
        return _serviceURL;
    }
	
	public static String GetCommiteeReportsSV1()
    {
    	String _serviceURL = AppConst.url_service + "/GetCommitteReportSV1";
        return _serviceURL;
    }
	public static String GetOnlineEntryPassURLSV1() 
	{
		String _serviceURL = AppConst.url_service + "/GetEntryPassesReportSV1";
		return _serviceURL;
	}
	
	public static String GetRotationMinisterSV1() {
		String _serviceURL =AppConst.url_service + "/GetRotationMinisterSV1";
		return _serviceURL;
	}
	public static String GetStarredQSV1()
	{
		String _serviceURL = AppConst.url_service + "/GetStarredQuestionsMemberSV1";
		return _serviceURL;
	}
	public static String GetUnstarredQSV1()
	{
		String _serviceURL = AppConst.url_service + "/GetUnStarredQuestionsMemberSV1";
		return _serviceURL;
	}
	
	public static String GetMyHouseProceedingsSV1()
	{
		String _serviceURL = AppConst.url_service + "/GetHouseProceedingsPagewiseImgSV1";
		return _serviceURL;
	}
	
	public static String GetCommitteAgendsServiceURLSV1()
    {
        // Counterpart of GetCommitteAgendsServiceURL without its three path segments.
        String _serviceURL = AppConst.url_service + "/Get_Committee_SPMSV1";
        return _serviceURL;
    }
	public static String GetDiscussBillsServiceURLSV1()
    {
        String _serviceURL = AppConst.url_service + "/GetNotLaidBillsMemberSV1";
        // Among the SV1 builders, this is the only one that prints its address to standard output.
        System.out.println("---_serviceURL_serviceURL--"+_serviceURL);
        return _serviceURL;
    }
}
