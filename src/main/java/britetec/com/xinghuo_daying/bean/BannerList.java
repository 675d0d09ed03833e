/*
 * Holds one banner's picture, name, jump type and addresses as text, each read through a getter
 * only; nothing here changes a value after it is filled, and a field never filled reads as null.
 */
package britetec.com.xinghuo_daying.bean;

/**
 * A banner of the home page data.
 */
public class BannerList {
    private String id;
    private String name;
    private String imgPath;
    private String jumpType;
    private String linkUrl;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getUrl() {
        return url;
    }
}
