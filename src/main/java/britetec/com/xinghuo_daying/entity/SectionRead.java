package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class SectionRead implements Serializable {
    private String name;
    private java.util.List<Object> passList;

    public String getName() {
        return name;
    }

    public java.util.List<Object> getPassList() {
        return passList;
    }

}
