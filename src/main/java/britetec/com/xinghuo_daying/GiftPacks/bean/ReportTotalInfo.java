/*
 * Carries the totals for one report: an int type, plus a total score and four part scores for
 * listening, reading, translation and writing, all floats. Every field has a plain setter and
 * getter with no checks. Nothing here ties totalScore to the four parts, so a caller that wants
 * them to agree must set each value itself.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

public class ReportTotalInfo {
    private int type;
    private float totalScore;
    private float listenScore;
    private float readScore;
    private float transScore;
    private float writeScore;

    public void setType(int type) {
        this.type = type;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public void setListenScore(float listenScore) {
        this.listenScore = listenScore;
    }

    public void setReadScore(float readScore) {
        this.readScore = readScore;
    }

    public void setTransScore(float transScore) {
        this.transScore = transScore;
    }

    public void setWriteScore(float writeScore) {
        this.writeScore = writeScore;
    }

    public int getType() {
        return type;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public float getListenScore() {
        return listenScore;
    }

    public float getReadScore() {
        return readScore;
    }

    public float getTransScore() {
        return transScore;
    }

    public float getWriteScore() {
        return writeScore;
    }
}
