/*
 * Request body naming a network course, a type and a user. The three fields are filled through
 * setters, and this class never reads them back.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ObtainNcBody implements Serializable {
    private String networkCourseId;
    private String type;
    private String userId;

    public void setNetworkCourseId(String networkCourseId) {
        this.networkCourseId = networkCourseId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
