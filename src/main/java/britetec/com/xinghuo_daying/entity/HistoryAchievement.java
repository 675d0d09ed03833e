/*
 * Read-only name and int type; type reads 0 when never filled, the Java default.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class HistoryAchievement implements Serializable {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

}
