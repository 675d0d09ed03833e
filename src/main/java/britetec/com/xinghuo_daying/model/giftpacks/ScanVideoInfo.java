/*
 * Serializable bean with three string fields (ccid, detail, title), each readable through its own
 * getter; nothing in the class sets them.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import java.io.Serializable;

public class ScanVideoInfo implements Serializable {
    private String ccid;
    private String detail;
    private String title;

    public String getCcid() {
        return ccid;
    }

    public String getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

}
