/*
 * Serializable group record holding number and name strings plus an int _isGeneric. Its accessors
 * drop the leading underscore from the field names.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class GroupContactsInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String _groupNumber;
    private String _groupName;
    /**
     * _isGeneric is an int rather than a boolean. It defaults to 0, and setIsGeneric accepts any
     * int, not only 0 or 1.
     */
    private int _isGeneric;

    public String getGroupNumber() {
        return _groupNumber;
    }

    public void setGroupNumber(String _groupNumber) {
        this._groupNumber = _groupNumber;
    }

    public String getGroupName() {
        return _groupName;
    }

    public void setGroupName(String _groupName) {
        this._groupName = _groupName;
    }

    public int getIsGeneric() {
        return _isGeneric;
    }

    public void setIsGeneric(int _isGeneric) {
        this._isGeneric = _isGeneric;
    }

}
