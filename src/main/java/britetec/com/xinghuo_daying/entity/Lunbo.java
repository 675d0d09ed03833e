/*
 * Read-only entry with an image path, a jumpType string and several possible targets (linkUrl,
 * url, nrlId, nvId). Nothing here ties a jumpType value to one of those targets, so whoever reads
 * the entry must pick the target that matches.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class Lunbo implements Serializable {
    private String id;
    private String imgPath;
    private String jumpType;
    private String linkUrl;
    private String nrlId;
    private String nvId;
    private String url;

    public String getId() {
        return id;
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

    public String getNrlId() {
        return nrlId;
    }

    public String getNvId() {
        return nvId;
    }

    public String getUrl() {
        return url;
    }

}
