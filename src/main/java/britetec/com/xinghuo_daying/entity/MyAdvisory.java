/*
 * An entry with a title, an image path, a ptime, an nId and a comment count. commentNum is a
 * string, so it must be parsed before any arithmetic, and it is null when absent.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class MyAdvisory implements Serializable {
    private String commentNum;
    private String imgPath;
    private String ptime;
    private String title;
    private String nId;

    public String getCommentNum() {
        return commentNum;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getPtime() {
        return ptime;
    }

    public String getTitle() {
        return title;
    }

    public String getnId() {
        return nId;
    }

}
