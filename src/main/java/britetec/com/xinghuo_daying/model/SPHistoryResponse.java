/*
 * Pairs a list of history records with a total count; data stays null, not empty, if it was never
 * filled.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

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
