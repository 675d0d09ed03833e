/*
 * Read-only serializable title and content pair; with no setters, both stay null unless filled by
 * deserialization.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class BannerDetail implements Serializable {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

}
