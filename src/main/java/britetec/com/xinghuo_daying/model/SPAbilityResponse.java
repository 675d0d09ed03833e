/*
 * Ability summary response with a float score, four counts and a list of score items. Every member
 * is a plain getter and setter pair with no conversion, so the counts reach callers exactly as
 * given and an absent list stays null.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

public class SPAbilityResponse {

    private float score;
    /**
     * The counts are Strings, not ints, so any numeric use needs parsing by the caller.
     */
    private String collectionNum;
    private String recordNum;
    private String wrongWordNum;
    private String wrongQuestionNum;
    private List<SPAbilityitem> scoreList;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getWrongWordNum() {
        return wrongWordNum;
    }

    public void setWrongWordNum(String wrongWordNum) {
        this.wrongWordNum = wrongWordNum;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public String getWrongQuestionNum() {
        return wrongQuestionNum;
    }

    public void setWrongQuestionNum(String wrongQuestionNum) {
        this.wrongQuestionNum = wrongQuestionNum;
    }

    public String getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(String recordNum) {
        this.recordNum = recordNum;
    }

    public List<SPAbilityitem> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<SPAbilityitem> scoreList) {
        this.scoreList = scoreList;
    }

}
