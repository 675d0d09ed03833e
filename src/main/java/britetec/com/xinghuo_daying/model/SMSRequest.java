package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class SMSRequest implements Serializable {
    private String phone;
    private String type;

    public SMSRequest() {
    }

    /** The phone and the SMS kind as a number, as the change-password screen sends them. */
    public SMSRequest(String phone, int type) {
        this.phone = phone;
        this.type = String.valueOf(type);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The SMS kind as a number (1 register, 2 reset password, ...). */
    public void setType(int type) {
        this.type = String.valueOf(type);
    }

}
