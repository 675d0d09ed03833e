package com.example.libxhnet.oldapi.bean;

import java.util.ArrayList;

/**
 * 我的奖品（一页）。A Java bean: callers use getList().
 */
public class PkMyAwardBean {
    private ArrayList<PkMyAwardListBean> list = new ArrayList<>();

    public ArrayList<PkMyAwardListBean> getList() {
        return list;
    }
}
