package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class Ftk2Bean1 implements Serializable {
    private static final long serialVersionUID = 1L;
    private String exerciseKey;
    private String paperKey;
    private String questionKey;
    private String materialKey;

    /**
     * The only constructor, so every instance starts from all four keys; being same-typed Strings
     * they must be passed in the declared order, and null is accepted for any of them without a
     * check.
     */
    public Ftk2Bean1(String exerciseKey, String paperKey,
                     String questionKey, String materialKey) {
        super();
        this.exerciseKey = exerciseKey;
        this.paperKey = paperKey;
        this.questionKey = questionKey;
        this.materialKey = materialKey;
    }

    public String getExerciseKey() {
        return exerciseKey;
    }

    public void setExerciseKey(String exerciseKey) {
        this.exerciseKey = exerciseKey;
    }

    public String getPaperKey() {
        return paperKey;
    }

    public void setPaperKey(String paperKey) {
        this.paperKey = paperKey;
    }

    public String getQuestionKey() {
        return questionKey;
    }

    public void setQuestionKey(String questionKey) {
        this.questionKey = questionKey;
    }

    public String getMaterialKey() {
        return materialKey;
    }

    public void setMaterialKey(String materialKey) {
        this.materialKey = materialKey;
    }

}
