/*
 * Holds one word entry: an enable flag, content, three text fields, the word, and a list of
 * further KynBean1 entries. Because the list holds the same type, instances can nest into a tree
 * of any depth.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * Response item bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
public class KynBean1 implements Serializable {

    public KynBean1() {
    }

    /**
     * False until setEnable runs.
     */
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String field1;

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    private String field2;

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    private String field3;

    public String getField3() {
        return field3;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Typed as this class and null until set, so a leaf entry has no list. A recursive walk must
     * check for null, and it ends only if no entry appears inside its own subtree.
     */
    private java.util.List<KynBean1> list;

    public java.util.List<KynBean1> getList() {
        return list;
    }

    public void setList(java.util.List<KynBean1> list) {
        this.list = list;
    }
}
