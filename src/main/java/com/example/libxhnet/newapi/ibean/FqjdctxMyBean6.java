/*
 * Pairs a word-classify key with its name, both strings read and written through getters and
 * setters. There is no constructor besides the default, so both start null.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class FqjdctxMyBean6 implements Serializable{

    private static final long serialVersionUID = 1L;

    private String wordClassifyKey;
    private String wordClassifyName;

    public String getWordClassifyKey() {
        return wordClassifyKey;
    }
    public void setWordClassifyKey(String wordClassifyKey) {
        this.wordClassifyKey = wordClassifyKey;
    }
    public String getWordClassifyName() {
        return wordClassifyName;
    }
    public void setWordClassifyName(String wordClassifyName) {
        this.wordClassifyName = wordClassifyName;
    }

}
