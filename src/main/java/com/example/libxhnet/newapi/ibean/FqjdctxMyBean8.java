/*
 * Carries dictation progress for one group: words done and total, a last-word flag, the practice
 * type, and the current word as an FqjdctxMyBean81. Counts and flags are strings and are not
 * parsed here.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class FqjdctxMyBean8 implements Serializable{

    private static final long serialVersionUID = 1L;
    private String groupKey;
    /**
     * Counted as text. Read with wordNumTotal it gives progress, for example "3" of "10" means
     * three of ten words are done.
     */
    private String wordNumIng;//当前组完成几个
    private String wordNumTotal;//当前组总共几个
    private String overFlag;//是否最后一个单词
    private String listenForm;//当前听写练习类型
    /**
     * Nested word object, null until setWord is called.
     */
    private FqjdctxMyBean81 word;//当前单词对象

    public String getWordNumIng() {
        return wordNumIng;
    }

    public void setWordNumIng(String wordNumIng) {
        this.wordNumIng = wordNumIng;
    }

    public String getWordNumTotal() {
        return wordNumTotal;
    }

    public void setWordNumTotal(String wordNumTotal) {
        this.wordNumTotal = wordNumTotal;
    }

    public String getOverFlag() {
        return overFlag;
    }

    public void setOverFlag(String overFlag) {
        this.overFlag = overFlag;
    }

    public String getListenForm() {
        return listenForm;
    }

    public void setListenForm(String listenForm) {
        this.listenForm = listenForm;
    }


    public FqjdctxMyBean81 getWord() {
        return word;
    }

    public void setWord(FqjdctxMyBean81 word) {
        this.word = word;
    }


}
