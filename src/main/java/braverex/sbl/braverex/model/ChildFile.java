/*
 * File subclass that only forwards four constructor forms to java.io.File, adding no fields or
 * behaviour of its own.
 */
package braverex.sbl.braverex.model;

import java.io.File;
import java.io.Serializable;
import java.net.URI;

public class ChildFile extends File implements Serializable {

    public ChildFile(URI uri) {
        super(uri);
    }

    public ChildFile(String dirPath, String name) {
        super(dirPath, name);
    }

    /**
     * java.io.File already implements Serializable, so declaring the UID pins this subclass's
     * stream version.
     */
    private static final long serialVersionUID = 1L;

    public ChildFile(String pathname) {
        super(pathname);
    }

    public ChildFile(File parent, String child) {
        super(parent, child);
    }
}
