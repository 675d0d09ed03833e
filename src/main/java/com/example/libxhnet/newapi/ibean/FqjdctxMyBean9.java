/*
 * Holds one dictation answer record: the word, its classification keys, the answer given and a
 * data-state flag, all strings with getters and setters. FtkBean6 has the same five fields plus an
 * enable flag.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class FqjdctxMyBean9 implements Serializable{

    private static final long serialVersionUID = 1L;

    private String classifyCatalogRelationKey;
    private String word;
    private String wordClassifyKey;
    /***听写答案**/
    private String listenAnswer;
    /****转存数据状态标记**/
    private String ccState;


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

    public String getListenAnswer() {
        return listenAnswer;
    }

    public void setListenAnswer(String listenAnswer) {
        this.listenAnswer = listenAnswer;
    }

    public String getCcState() {
        return ccState;
    }

    public void setCcState(String ccState) {
        this.ccState = ccState;
    }

}
