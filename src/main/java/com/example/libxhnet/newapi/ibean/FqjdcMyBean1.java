/*
 * Holds one word-study progress record as plain mutable state. Several overloaded constructors
 * fill growing prefixes of the same fields, and getters and setters read or replace each field on
 * its own. All keys, dates and the status are strings with no parsing or checks, so any format
 * rules live with whoever fills the object. Fields that the chosen constructor does not take stay
 * null, or false for collected, until a setter is called. It implements Serializable, so an
 * instance can be written out and read back as a whole.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * 背词进程记录
 */
public class FqjdcMyBean1 implements Serializable{

    /**
     * Fixed serialization version; changing it stops instances serialized under the old value from
     * being read back into this class.
     */
    private static final long serialVersionUID = 1L;
    private String classifyCatalogRelationKey;//单词分类关系表主键
    private String word; //单词
    private String wordClassifyKey;//词汇分类表主键
    private String wordClassifyName;//词汇分类名称
    private String createDate;//时间
    private String appUserCommentKey;//app用户单词关联主键
    private String status; //用户单词状态
    /**
     * Not filled by the five-, six- or seven-argument constructors; only the eight-argument
     * constructor or setContent sets it.
     */
    private String content;
    /**
     * No constructor takes this, so it stays null until setParaphrase is called.
     */
    private String paraphrase;
    /**
     * Primitive, so it starts false rather than null, and no constructor sets it.
     */
    private boolean collected;
    /**
     * Like paraphrase, reachable only through its setter.
     */
    private String gradeKey;//年级主键

    /**
     * Leaves every field at its default, for code that fills the object through setters.
     */
    public FqjdcMyBean1() {
    }

    /**
     * Skips wordClassifyName, status and content, so all three stay null; createDate is stored
     * exactly as given, with no date parsing.
     */
    public FqjdcMyBean1(
            String classifyCatalogRelationKey,
            String word,
            String wordClassifyKey,
            String createDate,
            String appUserCommentKey) {
        this.classifyCatalogRelationKey = classifyCatalogRelationKey;
        this.word = word;
        this.wordClassifyKey = wordClassifyKey;
        this.createDate = createDate;
        this.appUserCommentKey = appUserCommentKey;
    }

    /**
     * Same as the five-argument form plus wordClassifyName; status and content remain null.
     */
    public FqjdcMyBean1(
            String classifyCatalogRelationKey,
            String word,
            String wordClassifyKey,
            String wordClassifyName,
            String createDate,
            String appUserCommentKey) {
        this.classifyCatalogRelationKey = classifyCatalogRelationKey;
        this.word = word;
        this.wordClassifyKey = wordClassifyKey;
        this.wordClassifyName = wordClassifyName;
        this.createDate = createDate;
        this.appUserCommentKey = appUserCommentKey;
    }

    /**
     * Same as the six-argument form plus status, which is stored as free text.
     */
    public FqjdcMyBean1(
            String classifyCatalogRelationKey,
            String word,
            String wordClassifyKey,
            String wordClassifyName,
            String createDate,
            String appUserCommentKey,
            String status) {
        this.classifyCatalogRelationKey = classifyCatalogRelationKey;
        this.word = word;
        this.wordClassifyKey = wordClassifyKey;
        this.wordClassifyName = wordClassifyName;
        this.createDate = createDate;
        this.appUserCommentKey = appUserCommentKey;
        this.status = status;
    }

    /**
     * Widest constructor: everything the seven-argument form sets plus content; paraphrase,
     * collected and gradeKey still need their setters.
     */
    public FqjdcMyBean1(
            String classifyCatalogRelationKey,
            String word,
            String wordClassifyKey,
            String wordClassifyName,
            String createDate,
            String appUserCommentKey,
            String status,
            String content) {
        this.classifyCatalogRelationKey = classifyCatalogRelationKey;
        this.word = word;
        this.wordClassifyKey = wordClassifyKey;
        this.wordClassifyName = wordClassifyName;
        this.createDate = createDate;
        this.appUserCommentKey = appUserCommentKey;
        this.status = status;
        this.content = content;
    }

    public String getGradeKey() {
        return gradeKey;
    }

    public void setGradeKey(String gradeKey) {
        this.gradeKey = gradeKey;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getParaphrase() {
        return paraphrase;
    }

    public void setParaphrase(String paraphrase) {
        this.paraphrase = paraphrase;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWordClassifyName() {
        return wordClassifyName;
    }

    public void setWordClassifyName(String wordClassifyName) {
        this.wordClassifyName = wordClassifyName;
    }

    public String getClassifyCatalogRelationKey() {
        return classifyCatalogRelationKey;
    }

    public void setClassifyCatalogRelationKey(String classifyCatalogRelationKey) {
        this.classifyCatalogRelationKey = classifyCatalogRelationKey;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getWordClassifyKey() {
        return wordClassifyKey;
    }

    public void setWordClassifyKey(String wordClassifyKey) {
        this.wordClassifyKey = wordClassifyKey;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getAppUserCommentKey() {
        return appUserCommentKey;
    }

    public void setAppUserCommentKey(String appUserCommentKey) {
        this.appUserCommentKey = appUserCommentKey;
    }


}
