/*
 * Request holding the old phone number with its SMS code and the new number with its code, set
 * only by the constructor.
 */
package britetec.com.xinghuo_daying.model;

public class ChangePhone {
    private String oldPhone;
    private String oldSmsCode;
    private String phone;
    private String smsCode;

    public ChangePhone(String oldPhone, String oldSmsCode, String phone, String smsCode) {
        this.oldPhone = oldPhone;
        this.oldSmsCode = oldSmsCode;
        this.phone = phone;
        this.smsCode = smsCode;
    }

}
