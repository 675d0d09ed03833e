package com.example.appxhkjappdemo.fenleilist2.bean;

/**
 * The data of a demo list row: a user with avatar, a text, its date and whether it is a retweet.
 */
public class TDemo2ChildBean1 {

    private String userName;
    private String createdAt;
    private boolean retweet;
    private String userAvatar;
    private String text;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setRetweet(boolean retweet) {
        this.retweet = retweet;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
