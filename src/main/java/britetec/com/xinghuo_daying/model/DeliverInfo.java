/*
 * Serializable pair of strings, logCode and logName, readable only through their getters, with no
 * setters.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class DeliverInfo implements Serializable {
    private String logCode;
    private String logName;

    public String getLogCode() {
        return logCode;
    }

    public String getLogName() {
        return logName;
    }

}
