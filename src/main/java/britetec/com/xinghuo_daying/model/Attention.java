/*
 * Serializable record of four string fields. Only the comment and like counts have setters, so id
 * and listImg stay null unless filled by deserialization or reflection.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class Attention implements Serializable {
    private String commentNum;
    private String id;
    private String likeNum;
    private String listImg;

    /**
     * The count is a string, so any arithmetic on it needs parsing by the caller.
     */
    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getId() {
        return id;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getListImg() {
        return listImg;
    }

}
