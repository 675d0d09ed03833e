/*
 * Wraps one list of BjyyBeanYewu3 entries in a Serializable holder. The list comes from the
 * one-argument constructor or from setData after the empty constructor, and it stays null until
 * one of them runs.
 */
package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of BjyyBeanYewu3 entries.
 */
public class BjyyBeanYewu3List1 implements Serializable {

    private List<BjyyBeanYewu3> data;

    public BjyyBeanYewu3List1() {
    }

    public BjyyBeanYewu3List1(List<BjyyBeanYewu3> data) {
        this.data = data;
    }

    public List<BjyyBeanYewu3> getData() {
        return data;
    }

    public void setData(List<BjyyBeanYewu3> data) {
        this.data = data;
    }
}
