/*
 * Holds a combined evaluation report: a total score, and a score and suggestion text for each of
 * listening, reading, translation and writing. It also holds right and total question counts for
 * listening and reading, teacher-comment flags, texts and status codes for translation and
 * writing, two analysis texts and rule lists for writing and translation. It is a plain holder: no
 * method computes or checks a value, and each setter stores exactly what it is given. Translation
 * score and suggestion each have two accessor names, and both names read and write the same field.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.util.List;

/**
 * britetec.com.xinghuo_daying.GiftPacks.bean
 * describe：综合评定详情
 */
public class EvaluationDetailInfo {
    /**
     * Scores are floats kept as given, and nothing here ties totalScore to the section scores.
     */
    private float totalScore;
    private float listenScore;
    private String listenSuggestion;
    private float readScore;
    private String readSuggestion;
    private float translateScore;
    private String translateSuggestion;
    /**
     * Flags for whether a teacher comment exists; they are read through isTranslateTeacherEvaluate
     * and isWriteTeacherEvaluate and written through setters without the is prefix.
     */
    private boolean isTranslateTeacherEvaluate;
    private float writeScore;
    private String writeSuggestion;
    private boolean isWriteTeacherEvaluate;
    /**
     * Only listening and reading carry question counts. For example, 8 right of 10 total is stored
     * as two ints, and no rate is computed here.
     */
    private int listenTotalCount;
    private int listenRightCount;
    private int readTotalCount;
    private int readRightCount;
    /**
     * Teacher-comment status code for translation. Its writing counterpart is declared further
     * down, after its setter, which Java's field order allows.
     */
    private int translateTeacherEvaluatesStatus;

    /**
     * Comment texts for writing and translation, set independently of the boolean flags and status
     * codes.
     */
    private String writeTeacherEvaluates;
    private String translateTeacherEvaluates;

    public void setTranslateTeacherEvaluatesStatus(int translateTeacherEvaluatesStatus) {
        this.translateTeacherEvaluatesStatus = translateTeacherEvaluatesStatus;
    }

    public void setWriteTeacherEvaluatesStatus(int writeTeacherEvaluatesStatus) {
        this.writeTeacherEvaluatesStatus = writeTeacherEvaluatesStatus;
    }

    private int writeTeacherEvaluatesStatus;
    private String wordAnalysis;
    private String listenAnalysis;
    /**
     * Rule lists for writing and translation. The getters return the stored list itself, so
     * changes made through a getter show up in this object.
     */
    private List<ReportRuleBean> writeRules;
    private List<ReportRuleBean> translateRules;
    public int getTranslateTeacherEvaluatesStatus() {
        return translateTeacherEvaluatesStatus;
    }



    public int getWriteTeacherEvaluatesStatus() {
        return writeTeacherEvaluatesStatus;
    }

    /**
     * Writes the same field as setTransScore below, so whichever setter is called last wins.
     */
    public void setTranslateScore(float translateScore) {
        this.translateScore = translateScore;
    }

    public void setWriteTeacherEvaluates(String writeTeacherEvaluates) {
        this.writeTeacherEvaluates = writeTeacherEvaluates;
    }

    public void setTranslateTeacherEvaluates(String translateTeacherEvaluates) {
        this.translateTeacherEvaluates = translateTeacherEvaluates;
    }

    /**
     * Writes the same field as setTransSuggestion, and the last call wins.
     */
    public void setTranslateSuggestion(String translateSuggestion) {
        this.translateSuggestion = translateSuggestion;
    }

    public float getTranslateScore() {
        return translateScore;
    }

    public String getWriteTeacherEvaluates() {
        return writeTeacherEvaluates;
    }

    public String getTranslateTeacherEvaluates() {
        return translateTeacherEvaluates;
    }

    public String getTranslateSuggestion() {
        return translateSuggestion;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public void setListenScore(float listenScore) {
        this.listenScore = listenScore;
    }

    public void setListenSuggestion(String listenSuggestion) {
        this.listenSuggestion = listenSuggestion;
    }

    public void setReadScore(float readScore) {
        this.readScore = readScore;
    }

    public void setReadSuggestion(String readSuggestion) {
        this.readSuggestion = readSuggestion;
    }

    /**
     * Alias of setTranslateScore that writes translateScore.
     */
    public void setTransScore(float transScore) {
        this.translateScore = transScore;
    }

    /**
     * Alias of setTranslateSuggestion.
     */
    public void setTransSuggestion(String transSuggestion) {
        this.translateSuggestion = transSuggestion;
    }

    public void setTranslateTeacherEvaluate(boolean translateTeacherEvaluate) {
        this.isTranslateTeacherEvaluate = translateTeacherEvaluate;
    }

    public void setWriteScore(float writeScore) {
        this.writeScore = writeScore;
    }

    public void setWriteSuggestion(String writeSuggestion) {
        this.writeSuggestion = writeSuggestion;
    }

    public void setWriteTeacherEvaluate(boolean writeTeacherEvaluate) {
        this.isWriteTeacherEvaluate = writeTeacherEvaluate;
    }

    public void setListenTotalCount(int listenTotalCount) {
        this.listenTotalCount = listenTotalCount;
    }

    public void setListenRightCount(int listenRightCount) {
        this.listenRightCount = listenRightCount;
    }

    public void setReadTotalCount(int readTotalCount) {
        this.readTotalCount = readTotalCount;
    }

    public void setReadRightCount(int readRightCount) {
        this.readRightCount = readRightCount;
    }

    public void setWordAnalysis(String wordAnalysis) {
        this.wordAnalysis = wordAnalysis;
    }

    public void setListenAnalysis(String listenAnalysis) {
        this.listenAnalysis = listenAnalysis;
    }

    public void setWriteRules(List<ReportRuleBean> writeRules) {
        this.writeRules = writeRules;
    }

    public void setTranslateRules(List<ReportRuleBean> translateRules) {
        this.translateRules = translateRules;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public float getListenScore() {
        return listenScore;
    }

    public String getListenSuggestion() {
        return listenSuggestion;
    }

    public float getReadScore() {
        return readScore;
    }

    public String getReadSuggestion() {
        return readSuggestion;
    }

    /**
     * Returns translateScore, the same value getTranslateScore gives.
     */
    public float getTransScore() {
        return translateScore;
    }

    /**
     * Returns translateSuggestion, as getTranslateSuggestion does.
     */
    public String getTransSuggestion() {
        return translateSuggestion;
    }

    public boolean isTranslateTeacherEvaluate() {
        return isTranslateTeacherEvaluate;
    }

    public float getWriteScore() {
        return writeScore;
    }

    public String getWriteSuggestion() {
        return writeSuggestion;
    }

    public boolean isWriteTeacherEvaluate() {
        return isWriteTeacherEvaluate;
    }

    public int getListenTotalCount() {
        return listenTotalCount;
    }

    public int getListenRightCount() {
        return listenRightCount;
    }

    public int getReadTotalCount() {
        return readTotalCount;
    }

    public int getReadRightCount() {
        return readRightCount;
    }

    public String getWordAnalysis() {
        return wordAnalysis;
    }

    public String getListenAnalysis() {
        return listenAnalysis;
    }

    public List<ReportRuleBean> getWriteRules() {
        return writeRules;
    }

    public List<ReportRuleBean> getTranslateRules() {
        return translateRules;
    }
}
