package com.example.appxhkjappdemo.fenleilist2.bean;

/**
 * One row of the multi-style demo list: type picks the row style (1, 2 or 3), mBean holds the
 * row's data (none for type 1).
 */
public class TDemo2Bean1 {

    public int type;

    private TDemo2ChildBean1 mBean;

    public TDemo2Bean1(int type) {
        this.type = type;
    }

    public TDemo2Bean1(int type, TDemo2ChildBean1 mBean) {
        this.type = type;
        this.mBean = mBean;
    }

    public TDemo2ChildBean1 getmBean() {
        return mBean;
    }
}
