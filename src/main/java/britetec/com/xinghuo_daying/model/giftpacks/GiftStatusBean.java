/*
 * Holds a single gift status string with a getter and setter; nothing checks its value.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

public class GiftStatusBean {
    private String giftStatus;

    public String getGiftStatus() {
        return giftStatus;
    }

    public void setGiftStatus(String giftStatus) {
        this.giftStatus = giftStatus;
    }
}
