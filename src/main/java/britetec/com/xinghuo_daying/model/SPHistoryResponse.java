package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class SPHistoryResponse implements Serializable {
    private java.util.List<SPHistoryItem> data;
    private int total;

    public java.util.List<SPHistoryItem> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

}
