package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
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
