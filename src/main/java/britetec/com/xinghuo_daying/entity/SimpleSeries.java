package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class SimpleSeries implements Serializable {
    private java.util.List<Object> dataInfo;
    private String type;

    public java.util.List<Object> getDataInfo() {
        return dataInfo;
    }

    public String getType() {
        return type;
    }

}
