/*
 * Mutable Java bean that carries a set of keys and names from one screen to the next. Implementing
 * Serializable lets instances be written with Java serialization, and every field is a String, so
 * the whole object serializes. Each getter returns its field and each setter replaces it, with no
 * validation, trimming or copying, so two setters can leave fields that do not belong together,
 * such as a catalogKey from another book.
 */
package com.example.libxhnet.oldapi.bean;

import java.io.Serializable;

/**
 * 打开电子书/听力/练习页面的参数：书、目录、资源与练习记录的 key 等。
 * A Java bean: Kotlin callers use both the property form and setX()/getX().
 */
public class EBookParam implements Serializable {
    /**
     * All fields start as "". A getter returns null only after null was passed to its setter,
     * because the setters accept null.
     */
    private String key = "";
    private String type = "";
    private String name = "";
    private String bookKey = "";
    private String catalogKey = "";
    private String catalogName = "";
    private String resourceKey = "";
    /**
     * This name is all lower case, so its accessors are getUserpractisekey and setUserpractisekey
     * and the Kotlin property is userpractisekey, unlike userPracticeKey in ExerciseFrameItem.
     */
    private String userpractisekey = "";
    private String matpKey = "";
    private String wordKey = "";
    private String questionKey = "";
    private String courseKey = "";
    private String netCourseKey = "";
    private String netCourseVideoKey = "";
    private String from = "";

    /**
     * Accessors follow the getX/setX pattern, so Kotlin sees each pair as one property, for
     * example getBookKey and setBookKey as bookKey.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBookKey() {
        return bookKey;
    }

    public void setBookKey(String bookKey) {
        this.bookKey = bookKey;
    }

    public String getCatalogKey() {
        return catalogKey;
    }

    public void setCatalogKey(String catalogKey) {
        this.catalogKey = catalogKey;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getUserpractisekey() {
        return userpractisekey;
    }

    public void setUserpractisekey(String userpractisekey) {
        this.userpractisekey = userpractisekey;
    }

    public String getMatpKey() {
        return matpKey;
    }

    public void setMatpKey(String matpKey) {
        this.matpKey = matpKey;
    }

    public String getWordKey() {
        return wordKey;
    }

    public void setWordKey(String wordKey) {
        this.wordKey = wordKey;
    }

    public String getQuestionKey() {
        return questionKey;
    }

    public void setQuestionKey(String questionKey) {
        this.questionKey = questionKey;
    }

    public String getCourseKey() {
        return courseKey;
    }

    public void setCourseKey(String courseKey) {
        this.courseKey = courseKey;
    }

    public String getNetCourseKey() {
        return netCourseKey;
    }

    public void setNetCourseKey(String netCourseKey) {
        this.netCourseKey = netCourseKey;
    }

    public String getNetCourseVideoKey() {
        return netCourseVideoKey;
    }

    public void setNetCourseVideoKey(String netCourseVideoKey) {
        this.netCourseVideoKey = netCourseVideoKey;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
