package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a list of Findex2studyBean1. The list is stored and returned by reference, and it is null
 * until assigned.
 */
public class Findex2studyBean2 implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Findex2studyBean1> list;

    public Findex2studyBean2() {
        super();
    }

    public Findex2studyBean2(List<Findex2studyBean1> list) {
        super();
        this.list = list;
    }

    public List<Findex2studyBean1> getList() {
        return list;
    }

    public void setList(List<Findex2studyBean1> list) {
        this.list = list;
    }
}
