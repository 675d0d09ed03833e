package com.example.libxhnet;

/**
 * 接口返回数据的基类：code 与 results（results 中是 ret、msg 和 body）。
 * A Java bean so that Kotlin callers can use both the property form and getResults().
 */
public class XHDataBase<T> {
    private int code;
    private XHResults<T> results;

    public XHDataBase(XHResults<T> results, int code) {
        this.results = results;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public XHResults<T> getResults() {
        return results;
    }
}
