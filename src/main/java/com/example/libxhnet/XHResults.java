/*
 * Gson fills these private fields from the result object of a response by field name; the class
 * offers only a constructor and read-only getters.
 */
package com.example.libxhnet;

import com.google.gson.annotations.SerializedName;

/**
 * 接口数据的result：ret 为业务状态（100 成功），body 为数据（接口也可能以 list 给出），msg 为提示。
 */
public class XHResults<T> {
    private int ret;
    private int totalCount;
    /**
     * alternate lets Gson read a "list" key into body, so both response shapes end up in the same
     * field.
     */
    @SerializedName(value = "body", alternate = {"list"})
    private T body;
    private String msg;

    public XHResults(int ret, int totalCount, T body, String msg) {
        this.ret = ret;
        this.totalCount = totalCount;
        this.body = body;
        this.msg = msg;
    }

    public int getRet() {
        return ret;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public T getBody() {
        return body;
    }

    public String getMsg() {
        return msg;
    }
}
