/*
 * A post's title and content, both strings returned exactly as stored and null when unset.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class PostDetail implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

}
