package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.util.List;

/**
 * The recommended learning plan: its title, text (content, comment) and courses.
 */
public class RecommendBean {
    private String title;
    private String content;
    private String comment;
    private List<NetCourseBean> courseList;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getComment() {
        return comment;
    }

    public List<NetCourseBean> getCourseList() {
        return courseList;
    }
}
