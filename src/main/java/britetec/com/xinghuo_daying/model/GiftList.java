/*
 * Read-only serializable gift entry: a name and an int giftType that reads 0 when not filled.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class GiftList implements Serializable {
    private String giftName;
    private int giftType;

    public String getGiftName() {
        return giftName;
    }

    public int getGiftType() {
        return giftType;
    }

}
