/*
 * Holds one example sentence: its key, text, play address, translation and source, all strings. It
 * can be built empty and filled through setters, or filled at once through the five-argument
 * constructor. FqjdcMyBean4 keeps two lists of these.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * 例句实体类
 */
public class FqjdcMyBean41 implements Serializable {
    private static final long serialVersionUID = 1L;
    private String exampleKey;
    /**例句**/
    private String example;
    /**
     * Spelled palyUrl, like its getter and setter. Renaming it changes the property name that
     * getPalyUrl and setPalyUrl expose.
     */
    private String palyUrl;
    /**例句翻译**/
    private String exampleTranslation;
    /**句子来属**/
    private String source;

    public FqjdcMyBean41(){
    }
    /**
     * Assigns the arguments by position with no checks. All five are strings, so swapping two at a
     * call site still compiles.
     */
    public FqjdcMyBean41(String exampleKey,String example,String palyUrl,String exampleTranslation,String source){
        this.exampleKey=exampleKey;
        this.example=example;
        this.palyUrl=palyUrl;
        this.exampleTranslation=exampleTranslation;
        this.source=source;
    }
    public String getExampleKey() {
        return exampleKey;
    }
    public void setExampleKey(String exampleKey) {
        this.exampleKey = exampleKey;
    }
    public String getExample() {
        return example;
    }
    public void setExample(String example) {
        this.example = example;
    }
    public String getPalyUrl() {
        return palyUrl;
    }
    public void setPalyUrl(String palyUrl) {
        this.palyUrl = palyUrl;
    }
    public String getExampleTranslation() {
        return exampleTranslation;
    }
    public void setExampleTranslation(String exampleTranslation) {
        this.exampleTranslation = exampleTranslation;
    }
    public String getSource() {
        return source;
    }
    public void setSource(String source) {
        this.source = source;
    }

}
