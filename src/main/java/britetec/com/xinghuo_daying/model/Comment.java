/*
 * Serializable comment record with text, author details, praise state, pictures and a nested
 * replyList of the same type, so replies form a tree. Several fields are public and can be read or
 * written directly as well as through accessors. Counts and the praise flag are strings, and
 * replySuccess is the one method with logic, raising replyNum in place.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class Comment implements Serializable {
    public String content;
    private String createDate;
    public String headerImg;
    public String id;
    public String isPraise;
    private java.util.List<String> listImg;
    /** The comment's pictures, comma-separated. */
    public String imgs;
    /** The commenter, whom a reply is addressed to. */
    public String userId;
    private String nickname;
    public String praiseNum;
    /**
     * Nested replies of the same type; null when none were filled in.
     */
    private java.util.List<Comment> replyList;
    private String replyNum;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getId() {
        return id;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public java.util.List<String> getListImg() {
        return listImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public java.util.List<Comment> getReplyList() {
        return replyList;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    /** One more reply under this comment (after the user's reply went through). */
    public void replySuccess() {
        // A null or empty count is taken as zero: null gives "1" and "4" gives "5". A non-numeric
        // value such as "5+" makes Integer.parseInt throw NumberFormatException.
        replyNum = String.valueOf((replyNum == null || replyNum.isEmpty() ? 0 : Integer.parseInt(replyNum)) + 1);
    }
}
