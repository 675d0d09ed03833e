/*
 * Holds a flat response from the newer endpoints; Gson fills the three fields by name and the
 * getters expose them read-only.
 */
package com.example.libxhnet;

/**
 * 新接口（v1）返回数据的基类：code（200 成功）、msg 和 data 在同一层，没有 results/body。
 */
public class XHResults2<T> {
    private int code;
    private String msg;
    /**
     * The caller's T decides what Gson parses data into, such as a bean or a list.
     */
    private T data;

    public XHResults2(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
