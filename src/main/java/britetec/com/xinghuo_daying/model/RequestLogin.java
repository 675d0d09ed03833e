/*
 * Login request body holding a phone number and a password, both set through setters and never
 * read back by this class.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class RequestLogin implements Serializable {
    private String password;
    private String phone;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
