/*
 * Holds the current dictation word: its text, sound address, user-word id and state, collect and
 * window flags, classification keys, a group key and a correction text. Every field is a string,
 * the flags included, and each is read and written through its own getter and setter with no
 * checks. FqjdctxMyBean8 holds one instance of this class as its current word.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class FqjdctxMyBean81 implements Serializable{

    private static final long serialVersionUID = 1L;
    private String classifyCatalogRelationKey;
    private String word; // 单词
    private String sound;//下载声音地址
    private String userword;//用户单词id
    private String userwordstate;//用户单词状态
    /**
     * Kept as text rather than a boolean, so callers compare its string value.
     */
    private String isCollect;//是否收藏
    /**
     * Kept as text like the other flags and not interpreted here.
     */
    private String ifWindow;
    private String wordClassifyKey;
    /**
     * A separate field from the groupKey of FqjdctxMyBean8; nothing here keeps the two in step.
     */
    private String groupKey;
    /**
     * Free text with no checks. Nothing in this class compares it with word.
     */
    private String correctWord;//校对

    public String getUserwordstate() {
        return userwordstate;
    }

    public void setUserwordstate(String userwordstate) {
        this.userwordstate = userwordstate;
    }

    public String getIfWindow() {
        return ifWindow;
    }

    public void setIfWindow(String ifWindow) {
        this.ifWindow = ifWindow;
    }

    public String getUserword() {
        return userword;
    }

    public void setUserword(String userword) {
        this.userword = userword;
    }

    public String getCorrectWord() {
        return correctWord;
    }

    public void setCorrectWord(String correctWord) {
        this.correctWord = correctWord;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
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

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getWordClassifyKey() {
        return wordClassifyKey;
    }

    public void setWordClassifyKey(String wordClassifyKey) {
        this.wordClassifyKey = wordClassifyKey;
    }

}
