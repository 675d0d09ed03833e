/*
 * Holds one item with a name, question and note counts, a paper key, its own key, a type and a
 * creation date, all as strings. The constructor sets nothing, so each value is null until its
 * setter runs or the field is filled directly.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * Response item bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
public class FScjBean1 implements Serializable {

    public FScjBean1() {
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The count is kept as text, like noteCount, so parse it before comparing or adding, and
     * handle null.
     */
    private String questionCount;

    public String getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    private String noteCount;

    public String getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(String noteCount) {
        this.noteCount = noteCount;
    }

    private String paperKey;

    public String getPaperKey() {
        return paperKey;
    }

    public void setPaperKey(String paperKey) {
        this.paperKey = paperKey;
    }

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The date is stored as text in whatever format it arrives, and this class does no parsing.
     */
    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
