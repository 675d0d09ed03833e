/*
 * Plain holder for one word entry with its id, text, explanation, audio path and phonogram; only
 * getters and setters, no validation, and each field is null until set.
 */
package britetec.com.xinghuo_daying.entity;

/**
 * 每一个Word对象代表一个单词
 */

public class Word {
    private String id;
    private String kpeContent; //单词的解释
    private String word;
    /**
     * Audio path is stored as given; nothing here checks or resolves it.
     */
    private String kpeAudioPath;
    private String kpePhonogram;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKpeContent() {
        return kpeContent;
    }

    public void setKpeContent(String kpeContent) {
        this.kpeContent = kpeContent;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getKpeAudioPath() {
        return kpeAudioPath;
    }

    public void setKpeAudioPath(String kpeAudioPath) {
        this.kpeAudioPath = kpeAudioPath;
    }

    public String getKpePhonogram() {
        return kpePhonogram;
    }

    public void setKpePhonogram(String kpePhonogram) {
        this.kpePhonogram = kpePhonogram;
    }
}
