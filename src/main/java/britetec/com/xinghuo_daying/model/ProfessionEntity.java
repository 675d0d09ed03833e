package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class ProfessionEntity implements Serializable {
    private String childNum;
    private String id;
    private String name;
    private String professionEntities;
    private boolean show;
    private String type;

    public String getChildNum() {
        return childNum;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfessionEntities() {
        return professionEntities;
    }

    public boolean isShow() {
        return show;
    }

    public String getType() {
        return type;
    }

}
