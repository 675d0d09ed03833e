/*
 * A vocabulary word: the word, its phonogram, an intro, an audio url, a detail url and an id. All
 * are strings and there are no setters.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class NewWord implements Serializable {
    private String audioUrl;
    private String detailUrl;
    private String id;
    private String intro;
    private String phonogram;
    private String word;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getPhonogram() {
        return phonogram;
    }

    public String getWord() {
        return word;
    }

}
