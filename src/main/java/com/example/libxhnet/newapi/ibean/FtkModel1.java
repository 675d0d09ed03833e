/*
 * Carries a set of string-valued filter settings, such as grade key, type, year, state, source and
 * exercise type, together with an action value, as one Serializable object. The constructors cover
 * growing subsets of these fields, and any field a constructor does not take stays null. step and
 * page have no constructor argument and can only be set through their setters. Every field is a
 * plain String, so the object imposes no format or range on any value.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * 题目筛选条件的实体类
 */
public class FtkModel1 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every field defaults to null, so an omitted filter reaches readers as null, not as an empty
     * string.
     */
    private String action;
    private String gradeKey;
    private String type;
    private String year;
    private String state;
    private String source;
    private String exerciseType;
    private String paperType;
    private String nameType;
    private String step;
    private String page;

    public FtkModel1() {

    }

    public FtkModel1(String action) {
        this.action = action;
    }

    /**
     * Sets only the six filter fields; action, paperType, nameType, step and page stay null.
     */
    public FtkModel1(String gradeKey, String type, String year, String state, String source, String exerciseType) {
        this.gradeKey = gradeKey;
        this.type = type;
        this.year = year;
        this.state = state;
        this.source = source;
        this.exerciseType = exerciseType;
    }


    /**
     * Same as the six-argument form with action added first; paperType, nameType, step and page
     * stay null.
     */
    public FtkModel1(String action, String gradeKey, String type, String year, String state, String source, String exerciseType) {
        this.action = action;
        this.gradeKey = gradeKey;
        this.type = type;
        this.year = year;
        this.state = state;
        this.source = source;
        this.exerciseType = exerciseType;
    }

    /**
     * Here paperType is the fifth argument, between year and state; because every parameter is a
     * String, passing values in the wrong order still compiles and silently puts them in the wrong
     * fields.
     */
    public FtkModel1(String action, String gradeKey, String type, String year, String paperType, String state, String source, String exerciseType) {
        this.action = action;
        this.gradeKey = gradeKey;
        this.type = type;
        this.year = year;
        this.paperType = paperType;
        this.state = state;
        this.source = source;
        this.exerciseType = exerciseType;
    }

    /**
     * Same order as the eight-argument constructor with nameType appended last; after it, only
     * step and page are still null.
     */
    public FtkModel1(String action, String gradeKey, String type, String year, String paperType, String state, String source, String exerciseType, String nameType) {
        this.action = action;
        this.gradeKey = gradeKey;
        this.type = type;
        this.year = year;
        this.paperType = paperType;
        this.state = state;
        this.source = source;
        this.exerciseType = exerciseType;
        this.nameType = nameType;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getGradeKey() {
        return gradeKey;
    }

    public void setGradeKey(String gradeKey) {
        this.gradeKey = gradeKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public String getNameType() {
        return nameType;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

}
