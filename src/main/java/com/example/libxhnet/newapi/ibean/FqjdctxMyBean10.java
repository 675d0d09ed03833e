/*
 * Holds one user's word entry: the user-word id, its state, the word, a collect flag and two
 * classification keys, each read and written through a plain getter and setter. Every value is a
 * string, including the collect flag, so code testing it compares text rather than a boolean.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class FqjdctxMyBean10 implements Serializable{

    private static final long serialVersionUID = 1L;
    private String userword;//用户单词id
    private String userwordstate;//用户单词状态
    private String word;//单词
    /**
     * Kept as a string, unlike the boolean collected field of FqjdcMyBean1.
     */
    private String isCollect;//是否收藏
    private String classifyCatalogRelationKey;//单词分类目录主键
    /**
     * Carries the word-classify key with no checks.
     */
    private String wordClassifyKey;
    public String getUserword() {
        return userword;
    }
    public void setUserword(String userword) {
        this.userword = userword;
    }
    public String getUserwordstate() {
        return userwordstate;
    }
    public void setUserwordstate(String userwordstate) {
        this.userwordstate = userwordstate;
    }
    public String getWord() {
        return word;
    }
    public void setWord(String word) {
        this.word = word;
    }
    public String getClassifyCatalogRelationKey() {
        return classifyCatalogRelationKey;
    }
    public void setClassifyCatalogRelationKey(String classifyCatalogRelationKey) {
        this.classifyCatalogRelationKey = classifyCatalogRelationKey;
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
