/*
 * Holds a delivery address with the receiver's real name and phone. isDef is the only field
 * callers can change.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ReceiveAddress implements Serializable {
    private String detailAddress;
    /**
     * isDef is a String, not a boolean, so comparisons go by its text and must allow null.
     */
    private String isDef;
    private String phone;
    private String realName;

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getIsDef() {
        return isDef;
    }

    public void setIsDef(String isDef) {
        this.isDef = isDef;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

}
