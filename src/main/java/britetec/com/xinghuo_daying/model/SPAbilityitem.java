package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class SPAbilityitem implements Serializable {
    private String abilityValue;
    private String analysis;
    private String name;
    private String score;
    private String scoreInfo;
    private String suggestion;
    private String totalScore;
    private String type;

    public String getAbilityValue() {
        return abilityValue;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScoreInfo() {
        return scoreInfo;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getType() {
        return type;
    }

}
