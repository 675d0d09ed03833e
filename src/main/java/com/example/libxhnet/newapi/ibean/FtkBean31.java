package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class FtkBean31 implements Serializable {
    private static final long serialVersionUID = 1L;
    private String key;
    private String paperKey;
    private String name;
    private String questionCount;
    private String gradeName;
    private String year;
    private String count;
    private String isUpdated;
    private String paperTypeName;
    private String state;
    private String evalMode;
    private String userPracticeKey;
    /**
     * limitTime, answerType and difficulty, along with exerciseTime declared further down, are
     * outside the twelve-argument constructor, so they are null until their setters run.
     */
    private String limitTime;
    private String answerType;
    private String difficulty;
    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    /**
     * Declared among the methods rather than with the other fields; the placement has no effect on
     * behaviour, and the field serializes like the rest.
     */
    private String exerciseTime;

    public String getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public FtkBean31() {
        super();
    }

    /**
     * Twelve same-typed String arguments in declared order; a swapped pair such as questionCount
     * and count compiles silently and stores the wrong values.
     */
    public FtkBean31(String key, String paperKey, String name,
                     String questionCount, String gradeName, String year, String count,
                     String isUpdated, String paperTypeName, String state,
                     String evalMode, String userPracticeKey) {
        super();
        this.key = key;
        this.paperKey = paperKey;
        this.name = name;
        this.questionCount = questionCount;
        this.gradeName = gradeName;
        this.year = year;
        this.count = count;
        this.isUpdated = isUpdated;
        this.paperTypeName = paperTypeName;
        this.state = state;
        this.evalMode = evalMode;
        this.userPracticeKey = userPracticeKey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPaperKey() {
        return paperKey;
    }

    public void setPaperKey(String paperKey) {
        this.paperKey = paperKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * questionCount and count are separate Strings with no rule linking them in this class;
     * neither is parsed or checked.
     */
    public String getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * isUpdated is a flag held as text, so any value, or null, can be stored; callers decide what
     * counts as set.
     */
    public String getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        this.isUpdated = isUpdated;
    }

    public String getPaperTypeName() {
        return paperTypeName;
    }

    public void setPaperTypeName(String paperTypeName) {
        this.paperTypeName = paperTypeName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEvalMode() {
        return evalMode;
    }

    public void setEvalMode(String evalMode) {
        this.evalMode = evalMode;
    }

    /**
     * Spelled userPracticeKey here, matching FtkBean1f1f1, whereas Findex2studyBean1 and
     * FtkBean5f1 use userPractiseKey.
     */
    public String getUserPracticeKey() {
        return userPracticeKey;
    }

    public void setUserPracticeKey(String userPracticeKey) {
        this.userPracticeKey = userPracticeKey;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

}
