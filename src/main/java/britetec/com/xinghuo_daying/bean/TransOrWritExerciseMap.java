/*
 * Holds one translation or writing exercise: its text, reference answer, analysis, difficulty and
 * flags, plus two counts.
 */
package britetec.com.xinghuo_daying.bean;

/**
 * A translation or writing exercise with its reference and analysis.
 */
public class TransOrWritExerciseMap {
    private String id;
    private String title;
    private String content;
    private String reference;
    private String analysis;
    private String analysisUrl;
    private String difficultyLevel;
    /**
     * hasReport and isCollect are Strings, not booleans, so callers compare their text.
     */
    private String hasReport;
    private String isCollect;
    private int currentNum;
    private int totalNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getReference() {
        return reference;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getAnalysisUrl() {
        return analysisUrl;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public String getHasReport() {
        return hasReport;
    }

    public String getIsCollect() {
        return isCollect;
    }

    /**
     * This is the only setter, so the collect flag is the one value callers can change on the held
     * object.
     */
    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
