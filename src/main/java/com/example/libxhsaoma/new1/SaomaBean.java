/*
 * Serializable pair of strings, an action and content1, with a no-argument constructor, a full
 * constructor and plain getters and setters.
 */
package com.example.libxhsaoma.new1;

import java.io.Serializable;

public class SaomaBean implements Serializable {
    /**
     * Fixed value, so serialized copies stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String action;
    private String content1;

    public SaomaBean() {

    }

    public SaomaBean(String action, String content1) {
        this.action = action;
        this.content1 = content1;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

}
