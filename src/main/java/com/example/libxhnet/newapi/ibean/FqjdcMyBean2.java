package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;

public class FqjdcMyBean2 implements Serializable {
    private static final long serialVersionUID = 1L;
    private String wordClassifyKey;
    private String flag;
    private String sortFLag;
    private String wordState;
    private String nowPage;
    private String pageSize;

    public FqjdcMyBean2() {
        super();
    }

    /**
     * All six arguments are Strings, so swapping flag and sortFLag, or nowPage and pageSize,
     * compiles without error and silently stores the wrong values.
     */
    public FqjdcMyBean2(String wordClassifyKey, String flag, String sortFLag,
                        String wordState, String nowPage, String pageSize) {
        super();
        this.wordClassifyKey = wordClassifyKey;
        this.flag = flag;
        this.sortFLag = sortFLag;
        this.wordState = wordState;
        this.nowPage = nowPage;
        this.pageSize = pageSize;
    }

    public String getWordClassifyKey() {
        return wordClassifyKey;
    }

    public void setWordClassifyKey(String wordClassifyKey) {
        this.wordClassifyKey = wordClassifyKey;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * The accessors keep the field's capital L, so getSortFLag and setSortFLag are the names
     * callers must use.
     */
    public String getSortFLag() {
        return sortFLag;
    }

    public void setSortFLag(String sortFLag) {
        this.sortFLag = sortFLag;
    }

    public String getWordState() {
        return wordState;
    }

    public void setWordState(String wordState) {
        this.wordState = wordState;
    }

    public String getNowPage() {
        return nowPage;
    }

    public void setNowPage(String nowPage) {
        this.nowPage = nowPage;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }


}
