/*
 * Pairs a list of caption videos with a total count; data stays null, not empty, if it was never
 * filled.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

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
