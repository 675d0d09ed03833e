/*
 * A popup's id, image, title and target url, with jumpType held as a string rather than an int.
 * Every field is read-only here.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import java.io.Serializable;

public class PopupBean implements Serializable {
    private String id;
    private String img;
    private String jumpType;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}
