/*
 * A news article's details: title, subtitle, createtime, image path, the h5content body, and
 * counters and flags for comments, likes, follows and favourites.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class NewsDetail implements Serializable {
    /**
     * commentNum is an int but count is a string, so the two counters are read differently;
     * commentNum reads 0 when absent.
     */
    private int commentNum;
    private String count;
    private String createtime;
    /**
     * h5content is returned exactly as stored, with no escaping or trimming.
     */
    private String h5content;
    private String imgPath;
    /**
     * isFollow, isLike and isPnColl are string flags compared as text, while likeType is an int
     * code that defaults to 0.
     */
    private String isFollow;
    private String isLike;
    private String isPnColl;
    private int likeType;
    private String subtitle;
    private String title;

    public int getCommentNum() {
        return commentNum;
    }

    public String getCount() {
        return count;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getH5content() {
        return h5content;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getIsPnColl() {
        return isPnColl;
    }

    public int getLikeType() {
        return likeType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

}
