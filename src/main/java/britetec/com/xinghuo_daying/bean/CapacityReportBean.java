/*
 * Serializable report holding a float score plus an analysis text and a suggestion text for each
 * of five skills, along with a total score. Every getter returns its field unchanged and every
 * setter stores its argument. The bean applies no validation, rounding or cross-field rules.
 */
package britetec.com.xinghuo_daying.bean;

import java.io.Serializable;

/**
 * Serializable lets the whole report be put into an Intent or Bundle, and since every field is a
 * float or String, default serialization covers them. No serialVersionUID is declared, so adding
 * or removing a field changes the generated version id.
 */
public class CapacityReportBean implements Serializable {
    //词汇能力成绩
    private float wordScore;
    //听力能力成绩
    private float listenScore;
    //翻译能力成绩
    private float transScore;
    //阅读能力成绩
    private float readScore;
    //写作能力成绩
    private float writeScore;
    //总分
    private float totalScore;

    /**
     * Each skill has an analysis text and a suggestion text; both stay null until set, so views
     * reading them should allow for null.
     */
    private String wordAnalysis;
    private String wordSuggestion;

    private String listenAnalysis;
    private String listenSuggestion;

    private String readAnalysis;
    private String readSuggestion;

    private String transAnalysis;
    private String transSuggestion;

    private String writeAnalysis;
    private String writeSuggestion;

    /**
     * Scores are floats, so display code decides the rounding; for example, 85.5f prints as 85.5
     * unless formatted.
     */
    public float getWordScore() {
        return wordScore;
    }

    public void setWordScore(float wordScore) {
        this.wordScore = wordScore;
    }

    public float getListenScore() {
        return listenScore;
    }

    public void setListenScore(float listenScore) {
        this.listenScore = listenScore;
    }

    public float getTransScore() {
        return transScore;
    }

    public void setTransScore(float transScore) {
        this.transScore = transScore;
    }

    public float getReadScore() {
        return readScore;
    }

    public void setReadScore(float readScore) {
        this.readScore = readScore;
    }

    public float getWriteScore() {
        return writeScore;
    }

    public void setWriteScore(float writeScore) {
        this.writeScore = writeScore;
    }

    /**
     * Kept separately from the five skill scores; nothing here sums them, so the total only
     * matches if whoever sets it made it so.
     */
    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * The word skill pairs wordScore with wordAnalysis and wordSuggestion, and the other four
     * skills follow the same three-field pattern.
     */
    public String getWordAnalysis() {
        return wordAnalysis;
    }

    public void setWordAnalysis(String wordAnalysis) {
        this.wordAnalysis = wordAnalysis;
    }

    public String getWordSuggestion() {
        return wordSuggestion;
    }

    public void setWordSuggestion(String wordSuggestion) {
        this.wordSuggestion = wordSuggestion;
    }

    public String getListenAnalysis() {
        return listenAnalysis;
    }

    public void setListenAnalysis(String listenAnalysis) {
        this.listenAnalysis = listenAnalysis;
    }

    public String getListenSuggestion() {
        return listenSuggestion;
    }

    public void setListenSuggestion(String listenSuggestion) {
        this.listenSuggestion = listenSuggestion;
    }

    public String getReadAnalysis() {
        return readAnalysis;
    }

    public void setReadAnalysis(String readAnalysis) {
        this.readAnalysis = readAnalysis;
    }

    public String getReadSuggestion() {
        return readSuggestion;
    }

    public void setReadSuggestion(String readSuggestion) {
        this.readSuggestion = readSuggestion;
    }

    public String getTransAnalysis() {
        return transAnalysis;
    }

    public void setTransAnalysis(String transAnalysis) {
        this.transAnalysis = transAnalysis;
    }

    public String getTransSuggestion() {
        return transSuggestion;
    }

    public void setTransSuggestion(String transSuggestion) {
        this.transSuggestion = transSuggestion;
    }

    public String getWriteAnalysis() {
        return writeAnalysis;
    }

    public void setWriteAnalysis(String writeAnalysis) {
        this.writeAnalysis = writeAnalysis;
    }

    public String getWriteSuggestion() {
        return writeSuggestion;
    }

    public void setWriteSuggestion(String writeSuggestion) {
        this.writeSuggestion = writeSuggestion;
    }
}
