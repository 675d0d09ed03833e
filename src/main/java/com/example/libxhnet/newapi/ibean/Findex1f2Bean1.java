package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps one list of Findex1f2Bean2. After the no-argument constructor the list is null until
 * setList runs.
 */
public class Findex1f2Bean1 implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Findex1f2Bean2> list;

    public Findex1f2Bean1() {
        super();
    }

    public Findex1f2Bean1(List<Findex1f2Bean2> list) {
        super();
        this.list = list;
    }

    public List<Findex1f2Bean2> getList() {
        return list;
    }

    public void setList(List<Findex1f2Bean2> list) {
        this.list = list;
    }

}
