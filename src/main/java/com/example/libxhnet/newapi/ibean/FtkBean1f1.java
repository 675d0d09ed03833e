package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so paperList stays null until setPaperList assigns it.
 */
public class FtkBean1f1 implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<FtkBean1f1f1> paperList;

    public List<FtkBean1f1f1> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<FtkBean1f1f1> paperList) {
        this.paperList = paperList;
    }
}
