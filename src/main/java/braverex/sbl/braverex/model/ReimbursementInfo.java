/*
 * Carries one reimbursement bill entry as ten String fields with plain accessors. Amounts and
 * dates are held as text, and nothing links GrossAmount to SanctionAmount or checks either, so
 * callers must parse values before doing arithmetic or sorting.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class ReimbursementInfo implements Serializable{

	/**
	 * Fixed at 1L so serialized objects stay readable when fields change; a renamed field
	 * deserializes as null.
	 */
	private static final long serialVersionUID = 1L;
	private String SlNo;
	private String BillPresentedDate;
	private String BillType;
	private String BillStatus;
	private String SanctionNumber;
	/**
	 * Amounts compare as strings: "1000".compareTo("999") is negative because '1' precedes '9', so
	 * a numeric ordering needs parsing first.
	 */
	private String SanctionAmount;
	private String SignedFilePath;
	private String GrossAmount;
	private String Month;
	private String SanctionDate;
	
	/**
	 * Introspection names this property slNo, while the field is SlNo; mapping by field name and
	 * mapping by property name see different keys.
	 */
	public String getSlNo() {
		return SlNo;
	}
	public void setSlNo(String slNo) {
		SlNo = slNo;
	}
	public String getMonth() {
		return Month;
	}
	public void setMonth(String month) {
		// this. is optional here because the parameter month differs from the field Month in case,
		// and Java names are case-sensitive.
		this.Month = month;
	}
	public String getBillPresentedDate() {
		return BillPresentedDate;
	}
	public void setBillPresentedDate(String billPresentedDate) {
		BillPresentedDate = billPresentedDate;
	}
	public String getBillType() {
		return BillType;
	}
	public void setBillType(String billType) {
		BillType = billType;
	}
	public String getBillStatus() {
		return BillStatus;
	}
	public void setBillStatus(String billStatus) {
		BillStatus = billStatus;
	}
	public String getSanctionNumber() {
		return SanctionNumber;
	}
	public void setSanctionNumber(String sanctionNumber) {
		SanctionNumber = sanctionNumber;
	}
	public String getSanctionAmount() {
		return SanctionAmount;
	}
	public void setSanctionAmount(String sanctionAmount) {
		SanctionAmount = sanctionAmount;
	}
	public String getSanctionDate() {
		return SanctionDate;
	}
	public void setSanctionDate(String sanctionDate) {
		SanctionDate = sanctionDate;
	}
	public String getSignedFilePath() {
		return SignedFilePath;
	}
	public void setSignedFilePath(String signedFilePath) {
		SignedFilePath = signedFilePath;
	}
	public String getGrossAmount() {
		return GrossAmount;
	}
	public void setGrossAmount(String grossAmount) {
		GrossAmount = grossAmount;
	}
}
