/*
 * Holds a word summary: spelling, pronunciation, sound address, meaning, label, two lists of
 * FqjdcMyBean41 example sentences, and several keys and notes, all reached only through getters
 * and setters. There is no constructor besides the implicit default, so every field starts null
 * until set. The getters return the stored array and lists themselves, so a caller changing their
 * contents changes this object too. FqjdcMyBean5 wraps one instance of this class as its wordNote.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

/**
 * 单词小结实体类
 */
public class FqjdcMyBean4 implements Serializable {

    private static final long serialVersionUID = 1L;
    private String word;//单词
    /**
     * Stored as an array rather than a List. The getter and setter share the reference with the
     * caller.
     */
    private String[] wordCdList;//例：词根词缀
    private String symbol;//读音
    private String sound;//下载声音地址
    private String paraphrase;//单词释义
    private String label;//标签
    /**
     * Both example lists hold the same element type and stay null until their setters run, so an
     * unset list cannot be iterated.
     */
    private List<FqjdcMyBean41> syExampleList;//例句
    private List<FqjdcMyBean41> ztExampleList;//例句
    private String classifyCatalogRelationKey;
    private String wordClassifyKey;
    private String content;
    private String appUserCommentKey;
    /**
     * Kept as a string. This class gives no meaning to particular values and does not check them.
     */
    private String ccState;//转存数据状态标记
    private String mnemonic;
    private String examinationSite;//考察点
    private String collocation;//搭配
    private String videoKey;//视频key

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppUserCommentKey() {
        return appUserCommentKey;
    }

    public void setAppUserCommentKey(String appUserCommentKey) {
        this.appUserCommentKey = appUserCommentKey;
    }

    public String getCcState() {
        return ccState;
    }


    public void setCcState(String ccState) {
        this.ccState = ccState;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Returns the stored array itself, not a copy, so element writes made by a caller show up in
     * this object.
     */
    public String[] getWordCdList() {
        return wordCdList;
    }

    public String getClassifyCatalogRelationKey() {
        return classifyCatalogRelationKey;
    }

    public void setClassifyCatalogRelationKey(String classifyCatalogRelationKey) {
        this.classifyCatalogRelationKey = classifyCatalogRelationKey;
    }

    public String getWordClassifyKey() {
        return wordClassifyKey;
    }

    public void setWordClassifyKey(String wordClassifyKey) {
        this.wordClassifyKey = wordClassifyKey;
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    /**
     * Pairs with getWordCdList even though it sits apart from it. It keeps the caller's array
     * reference.
     */
    public void setWordCdList(String[] wordCdList) {
        this.wordCdList = wordCdList;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getParaphrase() {
        return paraphrase;
    }

    public void setParaphrase(String paraphrase) {
        this.paraphrase = paraphrase;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the live list, so adding or removing items through it modifies this summary.
     */
    public List<FqjdcMyBean41> getSyExampleList() {
        return syExampleList;
    }

    /**
     * Stores the given list reference, so later changes the caller makes to that list are visible
     * here.
     */
    public void setSyExampleList(List<FqjdcMyBean41> syExampleList) {
        this.syExampleList = syExampleList;
    }

    public List<FqjdcMyBean41> getZtExampleList() {
        return ztExampleList;
    }

    /**
     * Same sharing as setSyExampleList: the caller's list is kept, not copied.
     */
    public void setZtExampleList(List<FqjdcMyBean41> ztExampleList) {
        this.ztExampleList = ztExampleList;
    }

    public String getExaminationSite() {
        return examinationSite;
    }

    public void setExaminationSite(String examinationSite) {
        this.examinationSite = examinationSite;
    }

    public String getCollocation() {
        return collocation;
    }

    public void setCollocation(String collocation) {
        this.collocation = collocation;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }

}
