package britetec.com.xinghuo_daying.GiftPacks.bean;

/**
 * A translation or writing exercise: the task (content), the model answer (reference), its
 * analysis, and the difficulty the user rated it ("0" not rated yet, "1" to "3").
 */
public class WriteTransBean {
    private String content;
    private String reference;
    private String analysis;
    private String difficultyLevel;

    public String getContent() {
        return content;
    }

    public String getReference() {
        return reference;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }
}
