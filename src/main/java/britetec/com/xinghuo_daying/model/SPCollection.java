/*
 * Pairs a list of collected items with a total count; data stays null, not empty, if it was never
 * filled.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class SPCollection implements Serializable {
    private java.util.List<SPCollectionItem> data;
    private int total;

    public java.util.List<SPCollectionItem> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

}
