/*
 * Serializable holder for update and version fields. Every value is a string with a plain getter
 * and setter, and nothing here parses, compares or validates the values.
 */
package braverex.sbl.braverex.model;

import java.io.Serializable;

public class AppUpdateInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the field
     * set stays compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Default serialization records fields by name. Renaming any of these capitalized fields would
     * make old serialized data lose that value on reading.
     */
    private String Major;
    private String Minor;
    private String Build;
    private String VersionDate;
    private String LatestVersion;

    public String getMajor() {
        return Major;
    }

    public void setMajor(String major) {
        Major = major;
    }

    public String getMinor() {
        return Minor;
    }

    public void setMinor(String minor) {
        Minor = minor;
    }

    public String getBuild() {
        return Build;
    }

    public void setBuild(String build) {
        Build = build;
    }

    public String getVersionDate() {
        return VersionDate;
    }

    public void setVersionDate(String versionDate) {
        VersionDate = versionDate;
    }

    public String getLatestVersion() {
        return LatestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        LatestVersion = latestVersion;
    }
}
