/*
 * Holds one area's code and name, the entries that City keeps in its list; both are null unless
 * filled by deserialization.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class Area implements Serializable {
    private String CODE;
    private String NAME;

    public String getCODE() {
        return CODE;
    }

    public String getNAME() {
        return NAME;
    }
}
