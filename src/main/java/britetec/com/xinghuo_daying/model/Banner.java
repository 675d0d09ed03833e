/*
 * Read-only serializable banner entry: content id, id, image, title, url and an int jumpType.
 * There are no setters, so values come only from deserialization or reflection; absent ones read
 * null, or 0 for jumpType.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class Banner implements Serializable {
    private String contentId;
    private String id;
    private String img;
    private int jumpType;
    private String title;
    private String url;

    public String getContentId() {
        return contentId;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}
