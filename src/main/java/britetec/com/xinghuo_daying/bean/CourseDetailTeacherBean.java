/*
 * Holds a teacher's name, picture, tags and introduction as text, read through getters only; tags
 * is one string, not a list.
 */
package britetec.com.xinghuo_daying.bean;

/**
 * A teacher of a net class.
 */
public class CourseDetailTeacherBean {
    private String name;
    private String logo;
    private String tags;
    private String introduce;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getTags() {
        return tags;
    }

    public String getIntroduce() {
        return introduce;
    }
}
