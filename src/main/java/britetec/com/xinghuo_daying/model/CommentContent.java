/*
 * Read-only serializable comment view: an int commentStatus, text, creation time, user logo and
 * name, and a voteUp string. It has no setters, so values come only from deserialization; absent
 * ones read null, or 0 for commentStatus.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class CommentContent implements Serializable {
    private int commentStatus;
    private String content;
    private String createTime;
    private String userLogo;
    private String userName;
    private String voteUp;

    public int getCommentStatus() {
        return commentStatus;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getUserName() {
        return userName;
    }

    public String getVoteUp() {
        return voteUp;
    }

}
