package britetec.com.xinghuo_daying.model.giftpacks;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class ActivateCode implements Serializable {
    private String address;
    private String code;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
