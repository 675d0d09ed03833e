package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class SpecialModel implements Serializable {
    private String id;

    private String total;
    private int progress;
    private String didNum;
    private String name;

    public String getId() {
        return id;
    }

    public String getTotal() {
        return total;
    }

    public int getProgress() {
        return progress;
    }

    public String getDidNum() {
        return didNum;
    }

    public String getName() {
        return name;
    }
}
