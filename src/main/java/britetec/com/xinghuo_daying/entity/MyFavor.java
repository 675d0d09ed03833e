/*
 * A favourite item with string ids (productId, nrlId), text fields (name, brief, networkLiveTime),
 * an isPo string flag and int fields isLimitFree, state and type. It has getters only, so it is
 * read-only once filled.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class MyFavor implements Serializable {
    private String brief;
    private String imgPath;
    /**
     * The int fields default to 0 when absent, which cannot be told apart from an explicit 0; the
     * string fields default to null instead.
     */
    private int isLimitFree;
    private String isPo;
    private String name;
    private String networkLiveTime;
    private String nrlId;
    private String productId;
    private int state;
    private int type;

    public String getBrief() {
        return brief;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getIsLimitFree() {
        return isLimitFree;
    }

    public String getIsPo() {
        return isPo;
    }

    public String getName() {
        return name;
    }

    public String getNetworkLiveTime() {
        return networkLiveTime;
    }

    public String getNrlId() {
        return nrlId;
    }

    public String getProductId() {
        return productId;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

}
