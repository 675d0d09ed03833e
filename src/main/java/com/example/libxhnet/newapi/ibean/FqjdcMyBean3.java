/*
 * Carries four strings, an audit content text, a key, and a word-classify key and name, through
 * plain getters and setters. There is no constructor besides the default, so every field starts
 * null.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class FqjdcMyBean3 implements Serializable {

    /**
     * Keeping this value fixed lets serialized instances be read back after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 1L;

    private String auditContent;
    private String key;
    private String wordClassifyKey;
    private String wordClassifyName;

    public String getAuditContent() {
        return auditContent;
    }

    public void setAuditContent(String auditContent) {
        this.auditContent = auditContent;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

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
