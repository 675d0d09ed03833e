/*
 * Lazily creates one shared cache reader. huancun_getdata joins the request method, URL and body
 * text with spaces, so a GET without a body yields "GET" followed by the URL alone.
 * get_huancun_data looks that name up in the SPUtils file "huancun" and returns the stored text.
 */
package com.example.libxhnet.newapi;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;

import okhttp3.Request;
import okio.Buffer;

/**
 * 接口缓存（单例）：huancun_getdata 由请求得出缓存的名字（方法、地址与请求体），
 * get_huancun_data 读出该名字下缓存的接口数据（JSON），没有缓存时为空字符串。
 */
public class CacheManager {
    private static final String SP_NAME = "huancun";
    private static volatile CacheManager instance;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        // Double-checked locking: the volatile field makes a thread that sees a non-null instance
        // see a fully built one, and the inner check stops two threads that passed the outer one
        // from each creating an instance.
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public String huancun_getdata(Request request) {
        StringBuilder name = new StringBuilder(request.method()).append(' ').append(request.url());
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            try {
                // writeTo copies the body into an in-memory buffer that readUtf8 turns into text;
                // if writing fails, the name omits the body.
                request.body().writeTo(buffer);
                name.append(' ').append(buffer.readUtf8());
            } catch (IOException ignored) {
                // the name then stands for the address alone
            }
        }
        return name.toString();
    }

    public String get_huancun_data(String name) {
        // A name with no stored entry returns "" rather than null.
        return SPUtils.getInstance(SP_NAME).getString(name, "");
    }
}
