/*
 * Holds one reply: its text, the poster's nickname and images, and a creation date and time.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class Reply implements Serializable {
    /**
     * content and headerImg are public, so callers can also write them directly. headerImg has no
     * getter, and userLogo is a separate field.
     */
    public String content;
    public String headerImg;
    private String createDate;
    private String createTime;
    private String nickname;
    private String userLogo;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserLogo() {
        return userLogo;
    }

}
