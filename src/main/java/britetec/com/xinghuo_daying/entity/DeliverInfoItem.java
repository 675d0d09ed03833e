/*
 * One tracking step: a context text and its time, both raw strings with no parsing or checks.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class DeliverInfoItem implements Serializable {
    private String context;
    private String time;

    public String getContext() {
        return context;
    }

    public String getTime() {
        return time;
    }

}
