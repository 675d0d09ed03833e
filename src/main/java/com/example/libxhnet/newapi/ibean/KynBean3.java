/*
 * Bundles an action, a word supporting key, string-valued new and wrong word counts, and a
 * showWrongWord value into one Serializable object. Each value is stored exactly as given, with no
 * parsing or checks, so the counts stay text and any of them may be null.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class KynBean3 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * With the no-argument constructor, every field starts null.
     */
    private String action;
    private String wordSupporingKey;
    private String newWordNum;
    private String wrongWordNum;
    private String showWrongWord;

    public KynBean3() {

    }

    /**
     * Leaves showWrongWord null.
     */
    public KynBean3(String action, String wordSupporingKey, String newWordNum, String wrongWordNum) {
        this.action = action;
        this.wordSupporingKey = wordSupporingKey;
        this.newWordNum = newWordNum;
        this.wrongWordNum = wrongWordNum;
    }

    /**
     * The assignments run in a different order from the parameters, but each parameter still goes
     * to the field of the same name, so the order has no effect.
     */
    public KynBean3(String action, String wordSupporingKey, String newWordNum, String wrongWordNum, String showWrongWord) {
        this.action = action;
        this.newWordNum = newWordNum;
        this.wrongWordNum = wrongWordNum;
        this.wordSupporingKey = wordSupporingKey;
        this.showWrongWord = showWrongWord;
    }

    public String getWordSupporingKey() {
        return wordSupporingKey;
    }

    public void setWordSupporingKey(String wordSupporingKey) {
        this.wordSupporingKey = wordSupporingKey;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getNewWordNum() {
        return newWordNum;
    }

    public void setNewWordNum(String newWordNum) {
        this.newWordNum = newWordNum;
    }

    public String getWrongWordNum() {
        return wrongWordNum;
    }

    public void setWrongWordNum(String wrongWordNum) {
        this.wrongWordNum = wrongWordNum;
    }

    public String getShowWrongWord() {
        return showWrongWord;
    }

    public void setShowWrongWord(String showWrongWord) {
        this.showWrongWord = showWrongWord;
    }
}
