package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class NewTypeListen implements Serializable {
    private String name;
    private String rnqtplist;

    public String getName() {
        return name;
    }

    public String getRnqtplist() {
        return rnqtplist;
    }

}
