/*
 * Groups a list of FtkBean6 dictation items with a next-group flag kept as a string. The getter
 * and setter share the list reference rather than copying it.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

public class FtkBean61 implements Serializable{

    private static final long serialVersionUID = 1L;
    private List<FtkBean6> wordList;
    /**
     * Text flag; this class neither defines nor checks its values.
     */
    private String ifNextGroup;

    public String getIfNextGroup() {
        return ifNextGroup;
    }

    public void setIfNextGroup(String ifNextGroup) {
        this.ifNextGroup = ifNextGroup;
    }

    public List<FtkBean6> getWordList() {
        return wordList;
    }

    public void setWordList(List<FtkBean6> wordList) {
        this.wordList = wordList;
    }
}
