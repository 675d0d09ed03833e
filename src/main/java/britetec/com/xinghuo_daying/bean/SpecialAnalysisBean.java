/*
 * Holds an analysis entry's content id, title and visit count, read only through getters.
 */
package britetec.com.xinghuo_daying.bean;

/**
 * A special-practice analysis entry.
 */
public class SpecialAnalysisBean {
    private String contentId;
    private String title;
    /**
     * visitNum is a String and is returned as stored.
     */
    private String visitNum;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getVisitNum() {
        return visitNum;
    }
}
