package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * Dictionary entry (type, grade, year or paper of the exercise home): id and name.
 */
public class FtkBean2 implements Serializable {

    private String id;
    private String name;

    public FtkBean2() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
