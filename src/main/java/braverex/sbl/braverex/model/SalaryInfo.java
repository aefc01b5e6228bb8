/*
 * Holds one salary record: a date, basic salary, a set of allowance and deduction fields, a signed
 * file path and several totals. Every value is a String except Total, which is an int. No method
 * computes anything, so totalAllowances, totalDeductions, grandtotal and the GrandTot fields match
 * the component fields only if the caller derives and sets them.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class SalaryInfo implements Serializable{

	/**
	 * Fixed at 1L so serialized records remain readable after fields are added; new fields read
	 * back as null, or 0 for an int.
	 */
	private static final long serialVersionUID = 1L;
	private String SalaryDate;
	/**
	 * Amounts are text, so adding them needs parsing: "100" + "20" concatenates to "10020", while
	 * parsing both first gives 120.
	 */
	private String Basicsalary;
	private String Compallow;
	private String ConstAllow;
	private String OfficeAllow;
	private String DataOperatorAllow;
	private String HaltAllow;
	private String TelAllow;
	private String SumpAllow;
	private String OtherAllow;
	private String HouseRent;
	private String IncomeTax;
	/**
	 * Bean introspection names this property ROP; likewise HBAp, HBAi, MCAp and MCAi keep their
	 * capitals, since each getter name starts with two upper-case letters.
	 */
	private String ROP;
	private String OtherDed;
	private String HBAp;
	private String HBAi;
	private String SignedFilePath;
	/**
	 * A primitive int, so an unset Total reads 0 rather than null, unlike every other field here;
	 * callers cannot tell "never set" from a real zero.
	 */
	private int Total;
	/**
	 * These three totals and totalAllowances, totalDeductions and grandtotal are separate fields
	 * with no link, so setting one set leaves the other unchanged.
	 */
	private String GrandTotSum;
	private String GrandTotAllow;
	private String GrandTotDeduct;
	private String MCAp;
	private String MCAi;
	private String totalAllowances;
	private String totalDeductions;
	private String grandtotal;
	
	public String getTotalAllowances() {
		return totalAllowances;
	}
	public void setTotalAllowances(String totalAllowances) {
		// this. is required because the parameter has exactly the field's name; without it the
		// value would be assigned to the parameter itself and the field would stay null.
		this.totalAllowances = totalAllowances;
	}
	public String getConstAllow() {
		return ConstAllow;
	}
	public void setConstAllow(String constAllow) {
		ConstAllow = constAllow;
	}
	public String getOfficeAllow() {
		return OfficeAllow;
	}
	public void setOfficeAllow(String officeAllow) {
		OfficeAllow = officeAllow;
	}
	public String getDataOperatorAllow() {
		return DataOperatorAllow;
	}
	public void setDataOperatorAllow(String dataOperatorAllow) {
		DataOperatorAllow = dataOperatorAllow;
	}
	public String getTotalDeductions() {
		return totalDeductions;
	}
	public void setTotalDeductions(String totalDeductions) {
		this.totalDeductions = totalDeductions;
	}
	public String getGrandtotal() {
		return grandtotal;
	}
	public void setGrandtotal(String grandtotal) {
		this.grandtotal = grandtotal;
	}
	public String getBasicsalary() {
		return Basicsalary;
	}
	public void setBasicsalary(String basicsalary) {
		Basicsalary = basicsalary;
	}
	public String getCompallow() {
		return Compallow;
	}
	public void setCompallow(String compallow) {
		Compallow = compallow;
	}
	public String getHaltAllow() {
		return HaltAllow;
	}
	public void setHaltAllow(String haltAllow) {
		HaltAllow = haltAllow;
	}
	public String getTelAllow() {
		return TelAllow;
	}
	public void setTelAllow(String telAllow) {
		TelAllow = telAllow;
	}
	public String getSumpAllow() {
		return SumpAllow;
	}
	public void setSumpAllow(String sumpAllow) {
		SumpAllow = sumpAllow;
	}
	public String getOtherAllow() {
		return OtherAllow;
	}
	public void setOtherAllow(String otherAllow) {
		OtherAllow = otherAllow;
	}
	public String getHouseRent() {
		return HouseRent;
	}
	public void setHouseRent(String houseRent) {
		HouseRent = houseRent;
	}
	public String getIncomeTax() {
		return IncomeTax;
	}
	public void setIncomeTax(String incomeTax) {
		IncomeTax = incomeTax;
	}
	public String getROP() {
		return ROP;
	}
	public void setROP(String rOP) {
		ROP = rOP;
	}
	public String getOtherDed() {
		return OtherDed;
	}
	public void setOtherDed(String otherDed) {
		OtherDed = otherDed;
	}
	public String getHBAp() {
		return HBAp;
	}
	public void setHBAp(String hBAp) {
		HBAp = hBAp;
	}
	public String getHBAi() {
		return HBAi;
	}
	public void setHBAi(String hBAi) {
		HBAi = hBAi;
	}
	public String getSalaryDate() {
		return SalaryDate;
	}
	public void setSalaryDate(String salaryDate) {
		SalaryDate = salaryDate;
	}
	public String getSignedFilePath() {
		return SignedFilePath;
	}
	public void setSignedFilePath(String signedFilePath) {
		SignedFilePath = signedFilePath;
	}
	public int getTotal() {
		return Total;
	}
	/**
	 * Callers holding the String amounts must convert to int before calling this; a value with a
	 * decimal part does not fit this type.
	 */
	public void setTotal(int total) {
		Total = total;
	}
	public String getGrandTotSum() {
		return GrandTotSum;
	}
	public void setGrandTotSum(String grandTotSum) {
		GrandTotSum = grandTotSum;
	}
	public String getGrandTotAllow() {
		return GrandTotAllow;
	}
	public void setGrandTotAllow(String grandTotAllow) {
		GrandTotAllow = grandTotAllow;
	}
	public String getGrandTotDeduct() {
		return GrandTotDeduct;
	}
	public void setGrandTotDeduct(String grandTotDeduct) {
		GrandTotDeduct = grandTotDeduct;
	}
	public String getMCAp() {
		return MCAp;
	}
	public void setMCAp(String mCAp) {
		MCAp = mCAp;
	}
	public String getMCAi() {
		return MCAi;
	}
	public void setMCAi(String mCAi) {
		MCAi = mCAi;
	}
	

}
