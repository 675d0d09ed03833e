/*
 * One explanation entry: its id, title, text, a url, a visit count as a string, and the id and int
 * type of the content it points to. Everything is read-only here.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class SpecialExplain implements Serializable {
    private String content;
    private String contentId;
    private int contentType;
    private String id;
    private String url;

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    private String title;
    private String visitNum;

    public String getTitle() {
        return title;
    }

    public String getVisitNum() {
        return visitNum;
    }
}
