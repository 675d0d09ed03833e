/*
 * Holds an id, a name and a data string, all read-only and null unless filled by reflection or
 * deserialization.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class BackMoneyDeliverInfo implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
