package com.example.libxhnet.oldapi.bean;

/**
 * 拍照上传的一张图片：序号 id（-1 为“添加”格）与地址。
 * A Java bean: Kotlin callers use both the property form and setUrl().
 */
public class ImgFile {
    private int id;
    private String url = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
