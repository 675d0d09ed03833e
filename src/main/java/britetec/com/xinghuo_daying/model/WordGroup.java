package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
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
