/*
 * Shared list indices, counts and service endpoint URLs for the grievance screens, each URL built
 * from AppConst.url_service when the class loads.
 */
package braverex.sbl.braverex.common;
import braverex.sbl.braverex.AppConst;

public class Constants {

    /**
     * The four indices 0 to 3 match LISTVIEW_COUNT of 4. These fields are not final, so any code
     * can reassign them at runtime.
     */
    public static int LISTVIEW_COUNT=4,FORWARD_GRIEVANCE=0,CLOSED_GRIEVANCE=1,DISPOSED_GRIEVANCE=2,INPROGRESS_DRIEVANCE=3,NEWAPPLICATION=5,PAGECOUNT=10;
    /**
     * URLs ending in "/" expect a path segment, such as an id, to be appended by the caller.
     */
    public static String API_GET_GRIEVANCES=AppConst.url_service + "/GetMemberGrievancesByMember/";
    public static String API_SEARCH_GRIEVANCE=AppConst.url_service + "/SearchMemberGrievancesByMember";
    public static String API_SEARCH_REJECTED_GRIEVANCE=AppConst.url_service + "/SearchRejectedMemberGrievancesByMember";
    public static final String API_FORWARD_GRIEVANCE = AppConst.url_service + "/ForwardGrievance";
    public static final String API_DISPOSE_GRIEVANCE = AppConst.url_service + "/DisposeGrievanceByMemberPost";
    public static final String API_GET_GRIEVANCE_ACTIONS = AppConst.url_service + "/GetGrievanceActions";
    public static final String API_GET_DISPOSE_GRIEVANCE = AppConst.url_service + "/GetDisposedMemberGrievances/";
    public static final String API_WORK_IMAGES = AppConst.url_service + "/GetWorkProgressImages/";

}
