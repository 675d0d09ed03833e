/*
 * Plain holder for five float ability values and a total score, each read and written through a
 * matching getter and setter with no checks or conversion.
 */
package britetec.com.xinghuo_daying.bean;

/**
 * Fields start at 0.0f, so an unset value cannot be told apart from a real zero.
 */
public class AbilityInfoBean {
    /**
     * 听力能力
     */
    private float listenAbilityValue;
    /**
     * 阅读能力
     */
    private float readAbilityValue;
    /**
     * 翻译能力
     */
    private float transAbilityValue;
    /**
     * 写作能力
     */
    private float writeAbilityValue;
    /**
     * 词汇能力
     */
    private float wordAbilityValue;
    //总分
    private float totalScore;

    public float getListenAbilityValue() {
        return listenAbilityValue;
    }

    public void setListenAbilityValue(float listenAbilityValue) {
        this.listenAbilityValue = listenAbilityValue;
    }

    public float getReadAbilityValue() {
        return readAbilityValue;
    }

    public void setReadAbilityValue(float readAbilityValue) {
        this.readAbilityValue = readAbilityValue;
    }

    public float getTransAbilityValue() {
        return transAbilityValue;
    }

    public void setTransAbilityValue(float transAbilityValue) {
        this.transAbilityValue = transAbilityValue;
    }

    public float getWriteAbilityValue() {
        return writeAbilityValue;
    }

    public void setWriteAbilityValue(float writeAbilityValue) {
        this.writeAbilityValue = writeAbilityValue;
    }

    public float getWordAbilityValue() {
        return wordAbilityValue;
    }

    public void setWordAbilityValue(float wordAbilityValue) {
        this.wordAbilityValue = wordAbilityValue;
    }


    /**
     * The total is stored as given and is not derived from the five ability values, so callers
     * must set it themselves.
     */
    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }
}
