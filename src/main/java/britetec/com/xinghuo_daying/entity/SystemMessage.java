/*
 * A system message: id, title, intro, content, image, push time, and a jumpType with a contentId
 * that names what the message points to.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class SystemMessage implements Serializable {
    private String content;
    private String contentId;
    private String id;
    private String img;
    private String intro;
    /**
     * jumpType and contentId are plain strings; nothing here maps a jumpType to a screen, so
     * readers decide what each value means.
     */
    private String jumpType;
    private String pushTime;
    private String title;

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIntro() {
        return intro;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getTitle() {
        return title;
    }

}
