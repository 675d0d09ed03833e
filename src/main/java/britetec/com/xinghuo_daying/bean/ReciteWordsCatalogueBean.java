/*
 * Holds a word-list catalogue's id, name, icon address and two counts, the completed and the total
 * number, for reading only.
 */
package britetec.com.xinghuo_daying.bean;

/**
 * A word-list catalogue with the user's progress.
 */
public class ReciteWordsCatalogueBean {
    private String id;
    private String name;
    private String iconUrl;
    /**
     * No setter exists, so the counts can only be read here.
     */
    private int completeNum;
    private int totalNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
