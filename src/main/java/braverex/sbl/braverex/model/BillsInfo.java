/*
 * Serializable bill record with number, name, signed-file path, short title, assembly ID and
 * session ID, all as strings, plus one int flag. Accessors only read and assign, so null and empty
 * strings pass through unchanged.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class BillsInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String BillNumber;
    private String BillName;
    private String SignedFilePath;
    private String ShortTitle;
    /**
     * Assembly and session IDs are strings here, while AssemblyData holds them as ints. Matching a
     * bill to an AssemblyData needs a conversion, for example Integer.parseInt("7") == 7.
     */
    private String AssemblyID;
    private String SessionID;
    /**
     * The flag is the only primitive field and starts at 0 when never set. This class attaches no
     * meaning to its values.
     */
    private int flag;

    public String getBillNumber() {
        return BillNumber;
    }

    public void setBillNumber(String billNumber) {
        BillNumber = billNumber;
    }

    public String getBillName() {
        return BillName;
    }

    public void setBillName(String billName) {
        BillName = billName;
    }

    public String getSignedFilePath() {
        return SignedFilePath;
    }

    public void setSignedFilePath(String signedFilePath) {
        SignedFilePath = signedFilePath;
    }

    public String getShortTitle() {
        return ShortTitle;
    }

    public void setShortTitle(String shortTitle) {
        ShortTitle = shortTitle;
    }

    public String getAssemblyID() {
        return AssemblyID;
    }

    public void setAssemblyID(String assemblyID) {
        AssemblyID = assemblyID;
    }

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String sessionID) {
        SessionID = sessionID;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
