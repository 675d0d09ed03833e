package britetec.com.xinghuo_daying.bean;

import java.io.Serializable;

/**
 * The video that goes with a scanned listening item; an empty id means there is none.
 */
public class ScanVideo implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
