/*
 * Serializable grievance record. It combines the citizen's application (number, content, image and
 * PDF URLs, timestamp, type and status), forwarding details (forward ID, officer code and date,
 * forwarded marker), address and coordinates, the officer's name and designation, and the latest
 * action with its date. Every accessor is a direct read or write with no validation, so nulls and
 * empty strings are kept unchanged. Several fields are declared between accessors rather than at
 * the top, which has no effect on behaviour.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class GrievanceInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * applicationStatus and applicationType are ints that default to 0, while StatusCode is a
     * separate string. Setting one never updates the others.
     */
    private int applicationStatus;
    /**
     * ForwardId stays 0 when setForwardId is never called.
     */
    private int ForwardId;
    private String citizenName;
    private String applicationNumber;
    private String applicationImageURL;
    private String applicationPdfURL;
    private String applicationContent;
    private String applicationTimestamp;
    /**
     * memberCode and userCode are separate strings, each with its own setter and getter further
     * down.
     */
    private String memberCode;

    private String userCode;
    private int applicationType;
    private String GrievanceCode;
    private String OfficerCode;
    private String ForwardDate;
    /**
     * isForwarded is a string rather than a boolean, so callers compare text. Its setter is named
     * setIsForworded and its getter getIsForwarded, and both act on this field.
     */
    private String isForwarded;
    private String Result;
    private String address;
    private String location;

    private String StatusCode;
    /**
     * Coordinates are strings, so numeric use needs parsing. lontitude is reached through
     * setLongtitude and getLongtitude.
     */
    private String latitude;
    private String lontitude;

    private String userName;
    /**
     * Defaults to false and is read through isChecked() and changed through setChecked. Because it
     * is not transient, Java serialization writes it along with the record data.
     */
    private boolean isChecked;

    private String modifiedDate;
    private String officerName;
    private String officerDesignation;
    /**
     * count is a string, so a total such as "3" must be parsed before any arithmetic.
     */
    private String count;
    /**
     * statusModifiedDate, modifiedDate and ForwardDate are independent strings, and setting one
     * leaves the others as they were.
     */
    private String statusModifiedDate;

    public String getStatusModifiedDate() {
        return statusModifiedDate;
    }

    public void setStatusModifiedDate(String statusModifiedDate) {
        this.statusModifiedDate = statusModifiedDate;
    }

    public String getActionTaken() {
        return actionTaken;
    }

    public void setActionTaken(String actionTaken) {
        this.actionTaken = actionTaken;
    }

    /**
     * actionTaken and actionDate use the same names as GrievanceAction's fields, but this class
     * holds its own values and refers to no GrievanceAction.
     */
    private String actionTaken;

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    private String actionDate;

    public String getUserProfilePic() {
        return userProfilePic;
    }

    public void setUserProfilePic(String userProfilePic) {
        this.userProfilePic = userProfilePic;
    }

    private String userProfilePic;

    public String getUserMobileNumber() {
        return userMobileNumber;
    }

    public void setUserMobileNumber(String userMobileNumber) {
        this.userMobileNumber = userMobileNumber;
    }

    private String userMobileNumber;

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter setItemChecked is simply the new value stored in isChecked.
     */
    public void setChecked(boolean setItemChecked) {
        this.isChecked = setItemChecked;
    }

    public String getApplicationNumber() {
        return applicationNumber;
    }

    public void setApplicationNumber(String applicationNumber) {
        this.applicationNumber = applicationNumber;
    }

    public int getApplicationStatus() {
        return applicationStatus;
    }

    public void setApplicationStatus(int applicationStatus) {
        this.applicationStatus = applicationStatus;
    }

    public String getApplicationImageURL() {
        return applicationImageURL;
    }

    public void setApplicationImageURL(String applicationImageURL) {
        this.applicationImageURL = applicationImageURL;
    }

    public String getApplicationPdfURL() {
        return applicationPdfURL;
    }

    public void setApplicationPdfURL(String applicationPdfURL) {
        this.applicationPdfURL = applicationPdfURL;
    }

    public String getApplicationTimestamp() {
        return applicationTimestamp;
    }

    public void setApplicationTimestamp(String applicationTimestamp) {
        this.applicationTimestamp = applicationTimestamp;
    }

    public int getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(int applicationType) {
        this.applicationType = applicationType;
    }

    public String getApplicationContent() {
        return applicationContent;
    }

    public void setApplicationContent(String applicationContent) {
        this.applicationContent = applicationContent;
    }
    /**
     * Getter and setter for member code
     */

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setIsForworded(String isForwarded) {
        this.isForwarded = isForwarded;
    }

    public String getIsForwarded() {
        return isForwarded;
    }

    public void setLatitude(String lat) {
        this.latitude = lat;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * The parameter ong is the new value, and it is stored in lontitude.
     */
    public void setLongtitude(String ong) {
        this.lontitude = ong;
    }

    public String getLongtitude() {
        return lontitude;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    /**
     * Returns the int field named setGrievanceId, declared just below. The accessors use
     * grievance-ID names while the field carries the setter-like name.
     */
    public int getGrievanceId() {
        return setGrievanceId;
    }

    public void setGrievanceId(int setGrievanceId) {
        this.setGrievanceId = setGrievanceId;
    }

    /**
     * Defaults to 0 until setGrievanceId runs, so a stored 0 cannot be told apart from an ID that
     * was never set.
     */
    private int setGrievanceId;

    public int getForwardId() {
        return ForwardId;
    }

    public void setForwardId(int forwardId) {
        ForwardId = forwardId;
    }

    public String getCitizenName() {
        return citizenName;
    }

    public void setCitizenName(String citizenName) {
        this.citizenName = citizenName;
    }

    public String getOfficerCode() {
        return OfficerCode;
    }

    public void setOfficerCode(String officerCode) {
        OfficerCode = officerCode;
    }

    public String getForwardDate() {
        return ForwardDate;
    }

    public void setForwardDate(String forwardDate) {
        ForwardDate = forwardDate;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getGrievanceCode() {
        return GrievanceCode;
    }

    public void setGrievanceCode(String grievanceCode) {
        GrievanceCode = grievanceCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getOfficerName() {
        return officerName;
    }

    public void setOfficerName(String officerName) {
        this.officerName = officerName;
    }

    public String getOfficerDesignation() {
        return officerDesignation;
    }

    public void setOfficerDesignation(String officerDesignation) {
        this.officerDesignation = officerDesignation;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }


}
