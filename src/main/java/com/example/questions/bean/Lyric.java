/*
 * Serializable holder for one lyric line, with its text, an id, a start time and a duration
 * defaulting to zero.
 */
package com.example.questions.bean;

import java.io.Serializable;

/**
 * 歌词
 */
public class Lyric implements Serializable {
    public double startTime, duringTime = 0;//开始时间和持续时间
    public String lyricText;//歌词
    public String id;

    public Lyric() {}

    public Lyric(long startTime, String lyricText) {
        this.startTime = startTime;
        this.lyricText = lyricText;
    }

}
