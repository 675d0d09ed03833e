/*
 * A request to activate a code, carrying the code and an address. It has setters only, so it is
 * built to be sent.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import java.io.Serializable;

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
