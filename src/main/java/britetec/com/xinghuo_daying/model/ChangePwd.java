/*
 * Password-change request whose setters store the MD5 hash of each input, so the getters return
 * hashes, never the plaintext.
 */
package britetec.com.xinghuo_daying.model;

import britetec.com.xinghuo_daying.utils.MD5Utils;

public class ChangePwd {
    private String oldPwd;

    private String password;

    private String confirmPwd;


    public String getOldPwd() {
        return oldPwd;
    }

    /**
     * Each setter hashes its argument once, so passing an already hashed value would hash it
     * again.
     */
    public void setOldPwd(String oldPwd) {
        this.oldPwd = MD5Utils.getMD5String(oldPwd);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = MD5Utils.getMD5String(password);
    }

    public String getConfirmPwd() {
        return confirmPwd;
    }

    public void setConfirmPwd(String confirmPwd) {
        this.confirmPwd = MD5Utils.getMD5String(confirmPwd);
    }
}
