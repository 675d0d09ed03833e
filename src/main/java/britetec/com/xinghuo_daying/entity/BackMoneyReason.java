/*
 * Read-only id and name pair, both null unless filled by deserialization.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class BackMoneyReason implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
