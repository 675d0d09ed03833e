/*
 * Serializable holder for one listening question: an id, a subject text, an analysis URL, a number
 * and a list of Choice options.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance with a non-empty choiceList also writes each Choice, so Choice
 * must implement Serializable or writing fails.
 */
public class ListenQuestion implements Serializable{
    private String id;
    private String tSubject;
    private String tAnalysisUrl;
    private int tNum;
    private List<Choice> choiceList;

    /**
     * Accessors keep the lowercase t prefix of the fields, such as gettNum and settSubject, and
     * bean tools derive property names from these spellings.
     */
    public int gettNum() {
        return tNum;
    }

    public void settNum(int tNum) {
        this.tNum = tNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String gettSubject() {
        return tSubject;
    }

    public void settSubject(String tSubject) {
        this.tSubject = tSubject;
    }

    public String gettAnalysisUrl() {
        return tAnalysisUrl;
    }

    public void settAnalysisUrl(String tAnalysisUrl) {
        this.tAnalysisUrl = tAnalysisUrl;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<Choice> getChoiceList() {
        return choiceList;
    }

    public void setChoiceList(List<Choice> choiceList) {
        this.choiceList = choiceList;
    }

    @Override
    public String toString() {
        // Any field, choiceList included, may be null and prints as "null".
        return "ListenQuestion{" +
                "id='" + id + '\'' +
                ", tSubject='" + tSubject + '\'' +
                ", tAnalysisUrl='" + tAnalysisUrl + '\'' +
                ", tNum=" + tNum +
                ", choiceList=" + choiceList +
                '}';
    }
}
