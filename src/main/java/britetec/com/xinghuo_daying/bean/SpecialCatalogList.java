/*
 * Holds one practice category's name, icon address, training type and its completed and total
 * counts, read only through getters.
 */
package britetec.com.xinghuo_daying.bean;

/**
 * A special-practice category of the home page.
 */
public class SpecialCatalogList {
    private String name;
    private String iconUrl;
    /**
     * trainingType is kept as text and returned unchanged.
     */
    private String trainingType;
    private int completeNum;
    private int totalNum;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTrainingType() {
        return trainingType;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
