/*
 * One ability entry: name and int type, a score against a total score, an ability value, and text
 * for the score, its analysis and a suggestion. Only score can be changed after the object is
 * filled, and the floats read 0 when a value was never set.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class SPAbilityitem implements Serializable {
    private float abilityValue;
    private String analysis;
    private String name;
    private float score;
    private String scoreInfo;
    private String suggestion;
    private float totalScore;
    private int type;

    public float getAbilityValue() {
        return abilityValue;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getName() {
        return name;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getScoreInfo() {
        return scoreInfo;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public int getType() {
        return type;
    }

}
