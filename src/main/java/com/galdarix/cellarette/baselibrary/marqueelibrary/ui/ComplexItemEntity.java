package com.galdarix.cellarette.baselibrary.marqueelibrary.ui;

import java.io.Serializable;

/**
 * One item of a marquee that shows three texts, e.g. a countdown: title "12", secondTitle
 * "距四级考试", time "DAYS".
 */
public class ComplexItemEntity implements Serializable {

    private final String title;
    private final String secondTitle;
    private final String time;

    public ComplexItemEntity(String title, String secondTitle, String time) {
        this.title = title;
        this.secondTitle = secondTitle;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        return title + " " + secondTitle + " " + time;
    }
}
