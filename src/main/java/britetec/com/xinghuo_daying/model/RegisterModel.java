package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class RegisterModel implements Serializable {
    private String phone;
    private String password;
    private String code;

    /** An account (phone number), its password and the SMS code sent to it. */
    public RegisterModel(String phone, String password, String code) {
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

}
