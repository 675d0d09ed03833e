package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * Comment with content, creation time, author name and icon, an nmId, a like state held as a
 * string and an int like count.
 */
public class CommunityNewsComment implements Serializable {
    private String content;
    private String createtime;
    private String isLike;
    private int likeNum;
    private String nmId;
    private String userIcon;
    private String userName;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getIsLike() {
        return isLike;
    }

    /**
     * isLike and likeNum are the only fields with setters, so the like state and count can be
     * changed in place after loading.
     */
    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getNmId() {
        return nmId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

}
