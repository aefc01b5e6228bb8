/*
 * Record of one action on a grievance: officer name and designation, grievance code, action text
 * and date, status ID and code, and who made the update. Fields are public as well as reachable
 * through getters and setters. The setters only assign, so writing a field directly has the same
 * effect.
 */
package braverex.sbl.braverex.model;

/**
 * Not Serializable, so an instance cannot be written with Java serialization or passed where
 * Serializable is required, unlike GrievanceInfo.
 */
public class GrievanceAction {

    public String OfficerName;
    public String Designation;
    public String GrvCode;
    public String ActionTaken;
    public String ActionDate;
    /**
     * StatusId and StatusCode are both strings stored side by side, and nothing here keeps them
     * consistent with each other.
     */
    public String StatusId;
    public String StatusCode;
    public String UpdatedBy;

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getGrvCode() {
        return GrvCode;
    }

    public void setGrvCode(String grvCode) {
        GrvCode = grvCode;
    }



    public String getActionTaken() {
        return ActionTaken;
    }

    public void setActionTaken(String actionTaken) {
        ActionTaken = actionTaken;
    }



    public String getActionDate() {
        return ActionDate;
    }

    public void setActionDate(String actionDate) {
        ActionDate = actionDate;
    }



    public String getOfficerName() {
        return OfficerName;
    }

    public void setOfficerName(String officerName) {
        OfficerName = officerName;
    }



    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }



    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }



    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

}
