package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class FtkBean1f1f1 implements Serializable {
    private static final long serialVersionUID = 1L;
    private String paperKey;
    private String score;
    private String paperName;
    private String state;
    private String key;
    private String paperAnswerType;
    private String userPracticeKey;
    private String exerciseTime;
    private String createDate;

    /**
     * exerciseTime is the one field the eight-argument constructor does not set, so it stays null
     * unless setExerciseTime is called; its accessors sit above the constructors but act like the
     * rest.
     */
    public String getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public FtkBean1f1f1() {
        super();
    }

    /**
     * Eight same-typed String arguments in a fixed order, from paperKey through createDate;
     * swapping any two compiles and stores wrong data.
     */
    public FtkBean1f1f1(String paperKey, String score, String paperName,
                        String state, String key, String paperAnswerType,
                        String userPracticeKey, String createDate) {
        super();
        this.paperKey = paperKey;
        this.score = score;
        this.paperName = paperName;
        this.state = state;
        this.key = key;
        this.paperAnswerType = paperAnswerType;
        this.userPracticeKey = userPracticeKey;
        this.createDate = createDate;
    }

    public String getPaperKey() {
        return paperKey;
    }

    public void setPaperKey(String paperKey) {
        this.paperKey = paperKey;
    }

    /**
     * score and createDate are plain text, so any arithmetic or date comparison needs parsing by
     * the caller, which must handle null or malformed values.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPaperAnswerType() {
        return paperAnswerType;
    }

    public void setPaperAnswerType(String paperAnswerType) {
        this.paperAnswerType = paperAnswerType;
    }

    public String getUserPracticeKey() {
        return userPracticeKey;
    }

    public void setUserPracticeKey(String userPracticeKey) {
        this.userPracticeKey = userPracticeKey;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }


}
