package braverex.sbl.braverex.common;

public class Constants {

    public static int LISTVIEW_COUNT=4,FORWARD_GRIEVANCE=0,CLOSED_GRIEVANCE=1,DISPOSED_GRIEVANCE=2,INPROGRESS_DRIEVANCE=3,NEWAPPLICATION=5,PAGECOUNT=10;
    public static String API_GET_GRIEVANCES="http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetMemberGrievancesByMember/";
    public static String API_SEARCH_GRIEVANCE="http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/SearchMemberGrievancesByMember";
    public static String API_SEARCH_REJECTED_GRIEVANCE="http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/SearchRejectedMemberGrievancesByMember";
    public static final String API_FORWARD_GRIEVANCE = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/ForwardGrievance";
    public static final String API_DISPOSE_GRIEVANCE = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/DisposeGrievanceByMemberPost";
    public static final String API_GET_GRIEVANCE_ACTIONS = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetGrievanceActions";
    public static final String API_GET_DISPOSE_GRIEVANCE = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetDisposedMemberGrievances/";
    public static final String API_WORK_IMAGES = "http://203.0.113.10/AndroidServiceSPBuild/AndroidService.svc/GetWorkProgressImages/";

}
