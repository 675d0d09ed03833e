package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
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
