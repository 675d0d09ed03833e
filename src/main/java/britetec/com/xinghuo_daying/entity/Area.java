package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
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
