package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class TeacherInfoBean implements Serializable {
    private String introduce;
    private String logo;
    private String name;
    private String tags;

    public String getIntroduce() {
        return introduce;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }

}
