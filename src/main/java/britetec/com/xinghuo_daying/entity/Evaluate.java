/*
 * Carries one review entry: its text, a creation time string, an id, the reviewer's name and icon,
 * a list of attached images and four integer scores.
 */
package britetec.com.xinghuo_daying.entity;

import java.util.List;

/**
 * 评论
 */
public class Evaluate {

    /**
     * averageScore is stored as set; nothing here computes it from the curriculum, style and
     * thinking scores.
     */
    private int averageScore;
    private String content;
    /**
     * createtime is kept as a String, with no parsing or format check.
     */
    private String createtime;
    private int curriculumScore;
    private String id;
    /**
     * imgList is public, so code can read or replace it without the accessors; it stays null until
     * assigned.
     */
    public List<ImagePath> imgList;
    private int styleScore;
    private int thinkingScore;
    private String userName;
    /**
     * userIcon has package access, so classes in this package can reach it directly as well as
     * through getUserIcon.
     */
    String userIcon;

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }


    public List<ImagePath> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImagePath> imgList) {
        this.imgList = imgList;
    }

    public int getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getCurriculumScore() {
        return curriculumScore;
    }

    public void setCurriculumScore(int curriculumScore) {
        this.curriculumScore = curriculumScore;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public int getStyleScore() {
        return styleScore;
    }

    public void setStyleScore(int styleScore) {
        this.styleScore = styleScore;
    }

    public int getThinkingScore() {
        return thinkingScore;
    }

    public void setThinkingScore(int thinkingScore) {
        this.thinkingScore = thinkingScore;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
