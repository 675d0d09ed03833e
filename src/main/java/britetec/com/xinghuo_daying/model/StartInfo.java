package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class StartInfo implements Serializable {
    private String serviceMobile;
    private String startImg;

    public String getServiceMobile() {
        return serviceMobile;
    }

    public String getStartImg() {
        return startImg;
    }

}
