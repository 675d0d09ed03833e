/*
 * A word group with an id, a name and its parent ids held as one string, all read-only here.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class WordGroup implements Serializable {
    private String id;
    private String name;
    private String parentIds;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentIds() {
        return parentIds;
    }

}
