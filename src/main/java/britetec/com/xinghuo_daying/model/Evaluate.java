/*
 * Holds one evaluation entry: a user name and icon, text content, a creation-time string, an id,
 * four int scores and a list of image paths, reached through getters and setters.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

public class Evaluate {
    /**
     * Stored as given; nothing here derives it from the other three scores. Int scores that are
     * never set read as 0.
     */
    private int averageScore;
    private String content;
    /**
     * A plain string; no date parsing or formatting happens in this class.
     */
    private String createtime;
    private int curriculumScore;
    private String id;
    /**
     * Public and also behind getImgList and setImgList, so direct writes and the setter change the
     * same reference; null until set.
     */
    public java.util.List<ImagePath> imgList;
    private int styleScore;
    private int thinkingScore;
    private String userName;
    /**
     * Has no access modifier, so it is package-private: other classes in this package can reach it
     * without the getter.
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
