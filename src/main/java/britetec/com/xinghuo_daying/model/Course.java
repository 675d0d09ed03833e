/*
 * Read-only serializable networkCourseId and networkCourseName pair; with no setters, values come
 * only from deserialization.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class Course implements Serializable {
    private String networkCourseId;
    private String networkCourseName;

    public String getNetworkCourseId() {
        return networkCourseId;
    }

    public String getNetworkCourseName() {
        return networkCourseName;
    }

}
