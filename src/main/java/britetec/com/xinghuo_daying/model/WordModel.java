/*
 * A word category with an id, a name and an icon url, all read-only and null until filled.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class WordModel implements Serializable {
    private String iconUrl;
    private String id;
    private String name;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
