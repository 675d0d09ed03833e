package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class FtkBean5f1 implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Spelled userPractiseKey, matching Findex2studyBean1 rather than the userPracticeKey of
     * FtkBean31.
     */
    private String userPractiseKey;

    private String key;
    private String paperKey;
    private String name;
    private String score;
    /**
     * sort and score are text, so ordering entries by either must parse them; comparing the raw
     * Strings would put "10" before "9".
     */
    private String sort;

    public FtkBean5f1() {
        super();
    }

    /**
     * Six same-typed Strings in declared order; swapping any two compiles and stores wrong data.
     */
    public FtkBean5f1(String userPractiseKey, String key, String paperKey,
                      String name, String score, String sort) {
        super();
        this.userPractiseKey = userPractiseKey;
        this.key = key;
        this.paperKey = paperKey;
        this.name = name;
        this.score = score;
        this.sort = sort;
    }

    public String getUserPractiseKey() {
        return userPractiseKey;
    }

    public void setUserPractiseKey(String userPractiseKey) {
        this.userPractiseKey = userPractiseKey;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }


}
