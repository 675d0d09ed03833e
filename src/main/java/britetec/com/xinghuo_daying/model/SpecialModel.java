/*
 * One special-practice item with its name, and its done count and total as strings. Its int
 * progress reads 0 until filled.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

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
