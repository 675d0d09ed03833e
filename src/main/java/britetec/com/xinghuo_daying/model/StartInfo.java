/*
 * Launch data made of a service phone number and a start picture. The nested picture carries an
 * image, a title, content, a url, a content id and an int jumpType. startImg stays null if it was
 * never filled, so check it before reading the picture.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class StartInfo implements Serializable {
    private String serviceMobile;
    private StartImg startImg;

    public String getServiceMobile() {
        return serviceMobile;
    }

    public StartImg getStartImg() {
        return startImg;
    }

    /** The start picture and where a tap on it leads (jumpType 1..7). */
    public static class StartImg implements Serializable {
        private String img;
        private int jumpType;
        private String title;
        private String content;
        private String url;
        private String contentId;

        public String getImg() {
            return img;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getContentId() {
            return contentId;
        }
    }

}
