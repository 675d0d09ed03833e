/*
 * Plain Java bean of eight private String fields, each with a getter and setter that read or write
 * it directly with no checks or conversion; every field starts null, so a caller must be ready for
 * a missing value from any getter.
 */
package com.example.libxhnet.oldapi.bean;

import java.io.Serializable;

/**
 * 用户资料。Java bean so that Kotlin callers can use both the property form and getName().
 */
public class UserInfo implements Serializable {
    private String name;
    private String img;
    private String phone;
    private String grade;
    /**
     * gradename sits beside grade; the class keeps the two independent and never makes one follow
     * the other.
     */
    private String gradename;
    private String signature;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * wxUnionId and openid are declared after the profile accessors but work the same way, read
     * and written only through their own getter and setter.
     */
    private String wxUnionId;
    private String openid;

    public String getWxUnionId() {
        return wxUnionId;
    }

    public void setWxUnionId(String wxUnionId) {
        this.wxUnionId = wxUnionId;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
