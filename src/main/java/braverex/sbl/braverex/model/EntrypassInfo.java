/*
 * Serializable summary of one entry-pass category. It holds the category ID and name, the totals
 * requested, issued and verified, and the issue and verification dates, all as strings. Field
 * declarations are scattered around the accessors, but Java resolves fields regardless of where
 * they are declared.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class EntrypassInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String StatusEntryPassCategoryID;

    public String getStatusEntryName() {
        return StatusEntryName;
    }

    /**
     * Setter parameters are capitalized and differ from the field names. Each one still assigns
     * through this. to its matching StatusEntry field.
     */
    public void setStatusEntryName(String Name) {
        this.StatusEntryName = Name;
    }

    /**
     * This field is declared after the getter that reads it, which compiles because field position
     * within the class does not matter.
     */
    private String StatusEntryName;

    public String getStatusEntryPassCategoryID() {
        return StatusEntryPassCategoryID;
    }

    public void setStatusEntryPassCategoryID(String PassCategoryID) {
        this.StatusEntryPassCategoryID = PassCategoryID;
    }

    /**
     * Totals are strings, so arithmetic needs parsing first. Adding "12" and "5" with + gives
     * "125", not 17.
     */
    public String getStatusEntryTotalRequest() {
        return StatusEntryTotalRequest;
    }

    public void setStatusEntryTotalRequest(String TotalRequest) {
        this.StatusEntryTotalRequest = TotalRequest;
    }

    public String getStatusEntryTotalIssued() {
        return StatusEntryTotalIssued;
    }

    public void setStatusEntryTotalIssued(String TotalIssued) {
        this.StatusEntryTotalIssued = TotalIssued;
    }

    public String getStatusEntryIssuedOn() {
        return StatusEntryIssuedOn;
    }

    public void setStatusEntryIssuedOn(String IssuedOn) {
        this.StatusEntryIssuedOn = IssuedOn;
    }

    public String getStatusEntryVerifiedOn() {
        return StatusEntryVerifiedOn;
    }

    public void setStatusEntryVerifiedOn(String VerifiedOn) {
        this.StatusEntryVerifiedOn = VerifiedOn;
    }

    public String getStatusEntryTotalVerified() {
        return StatusEntryTotalVerified;
    }

    public void setStatusEntryTotalVerified(String TotalVerified) {
        this.StatusEntryTotalVerified = TotalVerified;
    }

    /**
     * These remaining fields are declared after their accessors and all start null.
     */
    private String StatusEntryTotalRequest;
    private String StatusEntryTotalIssued;
    private String StatusEntryIssuedOn;
    private String StatusEntryVerifiedOn;
    private String StatusEntryTotalVerified;
}
