package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class HomePageInfo implements Serializable {
    private String rcList;
    private String riList;
    private String rnList;
    private String rvList;

    public String getRcList() {
        return rcList;
    }

    public String getRiList() {
        return riList;
    }

    public String getRnList() {
        return rnList;
    }

    public String getRvList() {
        return rvList;
    }

}
