package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

public class FtkBean3 implements Serializable {
    private static final long serialVersionUID = 1L;
    private String totalNumber;
    private List<FtkBean31> paperList;

    public FtkBean3() {
        super();
    }

    public FtkBean3(String totalNumber, List<FtkBean31> paperList) {
        super();
        this.totalNumber = totalNumber;
        this.paperList = paperList;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    /**
     * Returns the stored reference itself, so changes made through it alter this object's list.
     */
    public List<FtkBean31> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<FtkBean31> paperList) {
        this.paperList = paperList;

    }

}
