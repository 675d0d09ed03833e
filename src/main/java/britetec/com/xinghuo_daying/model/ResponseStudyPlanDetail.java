/*
 * Study plan detail holding its text content and a list of Course entries. Course is a type
 * outside this file, and the list is null if never filled.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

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
