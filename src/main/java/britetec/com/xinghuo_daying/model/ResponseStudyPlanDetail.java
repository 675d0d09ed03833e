package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class ResponseStudyPlanDetail implements Serializable {
    private String content;
    private java.util.List<Course> courses;

    public String getContent() {
        return content;
    }

    public java.util.List<Course> getCourses() {
        return courses;
    }

}
