package com.pelvivel.appcommon.widgets;

/**
 * One notice of NotificationScrollManager: who (avatar, name), what they did (name2), and how long
 * it stays before the next one comes (delayTime, ms).
 */
public class NotificationBean {
    private final String id;
    private final String img;
    private final String name;
    private final String name2;
    public final long delayTime;

    public NotificationBean(String id, String img, String name, String name2, long delayTime) {
        this.id = id;
        this.img = img;
        this.name = name;
        this.name2 = name2;
        this.delayTime = delayTime;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }
}
