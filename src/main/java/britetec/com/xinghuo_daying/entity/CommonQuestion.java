/*
 * Read-only title and content pair, both null unless filled by deserialization.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class CommonQuestion implements Serializable {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

}
