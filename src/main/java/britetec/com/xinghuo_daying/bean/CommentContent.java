/*
 * Holds one comment and its optional reply as read-only text, except the like count and status,
 * which have setters so a comment already shown can be updated in place.
 */
package britetec.com.xinghuo_daying.bean;

/**
 * A comment on a net class, with its likes and the teacher's reply.
 */
public class CommentContent {
    private String id;
    private String userName;
    private String userLogo;
    private String content;
    private String createTime;
    private int voteUp;
    private int commentStatus;
    /**
     * Stays null unless filled, so a comment without a reply gives null here and callers check it
     * before reading the reply's fields.
     */
    private Reply reply;

    /**
     * A reply carries no user name, only a picture, text and time, all read-only.
     */
    public static class Reply {
        private String userLogo;
        private String content;
        private String createTime;

        public String getUserLogo() {
            return userLogo;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getVoteUp() {
        return voteUp;
    }

    /**
     * Only voteUp and commentStatus can change after loading.
     */
    public void setVoteUp(int voteUp) {
        this.voteUp = voteUp;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public Reply getReply() {
        return reply;
    }
}
