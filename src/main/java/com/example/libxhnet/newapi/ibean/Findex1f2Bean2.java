/*
 * Holds one entry with a count, duration, name, view count, state, id and supportingKey. All are
 * strings left null until set.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

/**
 * Response item bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
public class Findex1f2Bean2 implements Serializable {

    public Findex1f2Bean2() {
    }

    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
    /**
     * The duration is text and no unit is enforced here, so convert it before any time arithmetic.
     */
    private String duration;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    private String pv;

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }
    /**
     * The state is a String, so checks must use equals and treat null as unset.
     */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    private String supportingKey;

    public String getSupportingKey() {
        return supportingKey;
    }

    public void setSupportingKey(String supportingKey) {
        this.supportingKey = supportingKey;
    }
}
