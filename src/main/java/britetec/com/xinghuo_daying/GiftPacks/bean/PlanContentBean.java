/*
 * Plain holder of three strings with a getter and a setter each, no checks or defaults, so any of
 * them may be null until set.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

/**
 * The header row of the learning plan: title, content (HTML) and comment.
 */
public class PlanContentBean {
    private String title;
    private String content;
    private String comment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
