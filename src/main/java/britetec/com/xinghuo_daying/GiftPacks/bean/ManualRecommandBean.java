package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.util.List;

/**
 * One study plan to choose from: its title, text (content, comment), section, id and courses.
 */
public class ManualRecommandBean {
    private String id;
    private String title;
    private String content;
    private String comment;
    private String section;
    private List<CourseBean> courseList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getComment() {
        return comment;
    }

    public String getSection() {
        return section;
    }

    public List<CourseBean> getCourseList() {
        return courseList;
    }
}
