package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * Start-up settings of the earlier version (the init reply's dataInfo): the service phone, the
 * share page and the Alipay page addresses.
 */
public class InitInfo implements Serializable {
    private String phone;
    private String shareUrl;
    private String alipayURL;

    public String getPhone() {
        return phone;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getAlipayURL() {
        return alipayURL;
    }
}
