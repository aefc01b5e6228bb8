package braverex.sbl.braverex.RestfulService;

public class ServiceURLs {

    public static String GetLaidBillsServiceURL(String date,String assemblyID,String sessionID,String membercode)
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetLaidBills/"+ date +"/"
        +assemblyID+ "/" +sessionID+ "/" +membercode;
        System.out.println("--_serviceURL 2nd--"+_serviceURL);
        return _serviceURL;
    }

    public static String GetDiscussBillsServiceURL(String date,String assemblyID,String sessionID)
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetNotLaidBillsMember/"+date+"/"+assemblyID+"/"+sessionID;
        System.out.println("---_serviceURL_serviceURL--"+_serviceURL);
        return _serviceURL;
    }

    public static String GetCommitteAgendsServiceURL(String date,String assemblyID,String sessionID)
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/Get_Committee_SPM/"+date+"/"+assemblyID+"/"+sessionID;
        return _serviceURL;
    }

    public static String Get_HouseCommittee_SpURL(String date,String assemblyID,String sessionID)
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/Get_HouseCommittee_Sp/"+date+"/"+assemblyID+"/"+sessionID;
        return _serviceURL;
    }
    public static String GetNoticeURL()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetNoticeBoardInfo";
        return _serviceURL;
    }
    public static String GetStarredQFullPDFURL()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetStarredQuestionsPDFByDate";
        return _serviceURL;
    }
    public static String GetUnStarredQFullPDFURL()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetUnstarredQuestionsPDFByDate";
        return _serviceURL;
    }
    public static String GetLOBFullPDFURL()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetLOBDatePDFByDate";
        return _serviceURL;
    }
    public static String GetGrievanceMember()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetMemberGrievancesByTimespanByMember";
        return _serviceURL;
    }
    
    public static String Forwardgrievance()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/ForwardGrievance";
        return _serviceURL;
    }
    public static String GetMobileAppURL(String Mobile)
    {
        String _serviceURL =
        		"http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetLatestMobileVersion/"+Mobile;

        return _serviceURL;
    }
    public static String GetRulesDirectionsURL(String type)
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetRulesAndDirection/"+type;
        return _serviceURL;
    }

    public static String GetCommitteeAgendaDirectionsURL(String checkingReport, String committeeID)
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/CommitteeDetails/"+checkingReport+"/"+committeeID;
        System.out.println("--_serviceURL-dev-"+_serviceURL);
        return _serviceURL;
    }
    
    public static String Get_CommitteeDetailsURL(String checkingReport, String committeeID)
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/Get_CommitteeDetails/"+checkingReport+"/"+committeeID;
        System.out.println("--_serviceURL-dev-"+_serviceURL);
        return _serviceURL;
    }

    public static String GetRulesDirectionsCommitteeURL()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetCommitteeNotificationsDetails";
        System.out.println("---_serviceURL_serviceURL--"+_serviceURL);
        return _serviceURL;
    }
    public static String GetDescriptionVidhanSabhaCommitte()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetDescriptionVSCommitte";
        return _serviceURL;
    }
    public static String GetDescriptionCommitteSchedule()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetDescriptionCommitteSchedule";
        return _serviceURL;
    }
    public static String GetNewsURL()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetAllLatestNews";

        return _serviceURL;
    }
    
    public static String GetNewsCuttingsURL()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/PressClipingDetails";

        return _serviceURL;
    }
    
    public static String GetReimbursementDetails(){
		 String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetReimbursementBills";
	     return _serviceURL;
	}
    
    public static String GetNewsDetailURL()
    {
    	String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetAllLatestNewsById";
        return _serviceURL;
    }

    public static String GetMemberListURL()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetMemberDetails/null";

        return _serviceURL;
    }
    public static String GetList1952URL()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetBillsSince1952";

        return _serviceURL;
    }
    public static String GetCommiteeReports()
    {
    	String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetCommitteReport";

        return _serviceURL;
    }
    public static String GetHouseCommiteeName()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetCommitteReport";

        return _serviceURL;
    }
    public static String GetSalaryDetails()
    {
    	String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetSalaryBills";
        return _serviceURL;
    }
    public static String  GetGenericContacts()
    {
        String _serviceURL =  "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetGenericGroup";
        return _serviceURL;
    }
    public static String GetMyContactsList(String Panchayat,String ConsistuencyId)
    {
    	String  _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetUserInfoByPanchayat/"+Panchayat+"/"+ConsistuencyId;
        return _serviceURL;
    }
    public static String GetMyPanchayatList(String Panchayat)
    {
    	String  _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetAllPanchayat/"+Panchayat;
        return _serviceURL;
    }
    public static String GetContactslistshow()
    {
        String _serviceURL =  "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetContactList";
        return _serviceURL;
    }
    public static String GetContactslistGrievanceshow()
    {
        String _serviceURL =  "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetConstituencySpecificGroupMemberList";
        return _serviceURL;
    }
    public static String GetGrievanceContacts()
	{
		String _serviceURL ="http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetConstituencySpecificGroup";
		return _serviceURL;
	}
	public static String GetConstituencySpecificContacts()
	{
			String _serviceURL ="http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetConstituencyOfficialGroup";
			return _serviceURL;
	}
	public static String GetAssemblySessionList()
	{
		String	_serviceURL ="http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetAssemblySessionList";
		return _serviceURL;
	}
	public static String GetCommitteeList()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetCommitteeList";
		return _serviceURL;
	}
	public static String GetLOB()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetLOBMember";
		return _serviceURL;
	}
	public static String Get_Count()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/Get_CountQuestionLimits";
		return _serviceURL;
	}
	public static String GetLOBPDF() {
		String _serviceURL="http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetLOBDatePDFByDate"; 
		return _serviceURL;
	}
	public static String GetStarredQ()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetStarredQuestionsMember";
		return _serviceURL;
	}
	public static String GetUnstarredQ()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetUnStarredQuestionsMember";
		return _serviceURL;
	}
	public static String GetHouseProceedingAllPDF()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetHouseProceedingPDFByDate";
		return _serviceURL;
	}
	public static String GetBriefofProceedingsAllPDF()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetBriefOfProceedingPDFByDate";
		return _serviceURL;
	}
	public static String GetMyHouseProceedings()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetHouseProceedingsPagewiseImg";
		return _serviceURL;
	}
	public static String GetMyStarredQuestions()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetMyStarredQuestionsMember";
		return _serviceURL;
	}
	public static String GetMyUnStarredQuestions()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetMyUnStarredQuestionsMember";
		return _serviceURL;
	}
	public static String GetFinancialYear()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetAllFinancialYears";
		return _serviceURL;
	}
	public static String GetControllingAuth()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetControllingAuthorityDetails";
		return _serviceURL;
	}
	public static String GetExecutingAgency()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetExecutingAgencyDetails";
		return _serviceURL;
	}
	public static String GetProgramme()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetProgrammesDetails";
		return _serviceURL;
	}
	public static String GetPanchayat()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetMemberPanchayats";
		return _serviceURL;
	}
	public static String GetStatus()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetWorkStatusDetails";
		return _serviceURL;
	}
	public static String GetPMISMAIN()
	{
		String _serviceURL = "http://203.0.113.10/PMISWebServiceN/PMISWCFService.svc/GetAllDepartmentPost";
		return _serviceURL;
	}
	public static String GetPMISOffices()
	{
		String _serviceURL = "http://203.0.113.10/PMISWebServiceN/PMISWCFService.svc/GetAllOfficePost";
		return _serviceURL;
	}
	public static String GetPMISOfficerss()
	{
		String _serviceURL = "http://203.0.113.10/PMISWebServiceN/PMISWCFService.svc/GetAllDesignationPost";
		return _serviceURL;
	}
	public static String GetPMISOfficePost()
	{
		String _serviceURL = "http://203.0.113.10/PMISWebServiceN/PMISWCFService.svc/GetAllOfficeEmployeePost";
		return _serviceURL;
	}
	public static String GetPublicworksmainList()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetDepartmentWiseCummalativeWorksProgressDetails";
		return _serviceURL;
	}
	public static String GetPublicworksSubList()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetDepartmentWiseWorksProgressDetails";
		return _serviceURL;
	}
	public static String GetPublicworksDetail()
	{
				String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetWorksDetails";
				return _serviceURL;
	}

	public static String GetGrievanceOTP() {
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/RegisteredGrievanceMember";
		return _serviceURL;
	}

	public static String GetGrievanceVerifyOTP() {
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/ValidateRegisteredGrievanceMember";
		return _serviceURL;
	}

	public static String GetAllDepartments() {

		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetAllDepartment";
		return _serviceURL;
	}
	public static String E_File() 
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetEFileDetails"; 
		return _serviceURL;
	}

	public static String E_FileUpload() 
	{
 		 return "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/UploadEfileMember?";
	}
	public static String E_FileUploadRemark() 
	{

		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/SaveEFileNotingDetailsByPost";
		return _serviceURL;
	}

	public static String GetBussinessTypeUrl() {
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetListOfBusinessTypeforNotice";
		return _serviceURL;
	}

	public static String GetHouseProceeding() {
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetHouseProceedingPDFByDate";
		return _serviceURL;
	}

	public static String GetMinisterList() {
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetMinisterList";
		return _serviceURL;
	}

	public static String GetProvisionalCalender() {
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetProvisonalCalender";
		return _serviceURL;
	}

	public static String GetRotationMinister() {
		String _serviceURL ="http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetRotationMinister";
		return _serviceURL;
	}
	public static String GetHouseProceedingPDFByDate() 
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetHouseProceedingPDFByDate/"; 
		return _serviceURL;
	}
	public static String GetBriefOfProceedingPDFByDate() 
	{
		String _serviceURL ="http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetBriefOfProceedingPDFByDate/";
		return _serviceURL;
	}
	public static String GetUploadedQstns() 
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetQuestions/";
		return _serviceURL;
	}
	
	public static String GetOnlineQuestionButtonShowURL() 
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetOnlineQuestionButtonShow";
		return _serviceURL;
	}
	
	public static String GetOnlineEntryPassURL() 
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetEntryPassesReport";
		return _serviceURL;
	}

	public static String GetQuestionReportStatusURL() 
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetQuestionReportStatus";
		return _serviceURL;
	}
	public static String URL_MEMBER_DETAILS() {
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetGrievanceRegisteredMemberDetails/null";
		return _serviceURL;
	}
	
	public static String Committe_Reports_By_Search() {
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetCommitteReportByASC";
		return _serviceURL;
	}
	/***************************
	 * SERVICE VERSION-1 URLS
	 *****************************************************************/
	
	public static String GetReimbursementDetailsSV1(){
		 String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetReimbursementBillsSV1";
	     return _serviceURL;
	}
	
	public static String GetRulesDirectionsURLSV1()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetRulesAndDirectionSV1";
        return _serviceURL;
    }
	
	public static String Get_HouseCommittee_SpURLSV1()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/Get_HouseCommittee_SpSV1";
        return _serviceURL;
    }
	
	public static String GetSalaryDetailsSV1()
    {
    	String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetSalaryBillsSV1";
        return _serviceURL;
    }
	
	public static String GetCommiteeReportsSV1()
    {
    	String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetCommitteReportSV1";
        return _serviceURL;
    }
	public static String GetOnlineEntryPassURLSV1() 
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetEntryPassesReportSV1";
		return _serviceURL;
	}
	
	public static String GetRotationMinisterSV1() {
		String _serviceURL ="http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetRotationMinisterSV1";
		return _serviceURL;
	}
	public static String GetStarredQSV1()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetStarredQuestionsMemberSV1";
		return _serviceURL;
	}
	public static String GetUnstarredQSV1()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetUnStarredQuestionsMemberSV1";
		return _serviceURL;
	}
	
	public static String GetMyHouseProceedingsSV1()
	{
		String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetHouseProceedingsPagewiseImgSV1";
		return _serviceURL;
	}
	
	public static String GetCommitteAgendsServiceURLSV1()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/Get_Committee_SPMSV1";
        return _serviceURL;
    }
	public static String GetDiscussBillsServiceURLSV1()
    {
        String _serviceURL = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetNotLaidBillsMemberSV1";
        System.out.println("---_serviceURL_serviceURL--"+_serviceURL);
        return _serviceURL;
    }
}
