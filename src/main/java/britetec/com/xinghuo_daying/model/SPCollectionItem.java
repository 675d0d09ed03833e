/*
 * One collected entry: its id, its content type kept as a string, and its name. All three are
 * read-only here and null until filled.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class SPCollectionItem implements Serializable {
    private String contentType;
    private String id;

    public String getContentType() {
        return contentType;
    }

    public String getId() {
        return id;
    }

    /** The collected question's name, which its row shows. */
    private String name;

    public String getName() {
        return name;
    }
}
