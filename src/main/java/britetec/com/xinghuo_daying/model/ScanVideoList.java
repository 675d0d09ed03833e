package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class ScanVideoList implements Serializable {
    private java.util.List<CaptionVideo> data;
    private int total;

    public java.util.List<CaptionVideo> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

}
