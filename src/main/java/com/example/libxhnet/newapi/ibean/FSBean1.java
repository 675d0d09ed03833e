package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * Response item bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
public class FSBean1 implements Serializable {

    public FSBean1() {
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String hot;

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
