/*
 * Delivery tracking data: a logistics code and name plus a list of DeliverInfoItem entries, each a
 * timed step.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class DeliverInfo implements Serializable {
    private java.util.List<DeliverInfoItem> data;
    private String logCode;
    private String logName;

    /**
     * Returns the stored list itself, not a copy, or null when unset.
     */
    public java.util.List<DeliverInfoItem> getData() {
        return data;
    }

    public String getLogCode() {
        return logCode;
    }

    public String getLogName() {
        return logName;
    }

}
