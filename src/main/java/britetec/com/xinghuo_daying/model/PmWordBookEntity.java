package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class PmWordBookEntity implements Serializable {
    private String iconUrl;
    private String id;
    private String name;
    private String pmWordBookEntities;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPmWordBookEntities() {
        return pmWordBookEntities;
    }

}
