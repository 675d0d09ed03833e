/*
 * Holds a score report as plain integers: an overall correct rate plus a correct rate and a count
 * for each of three categories tagged C, D and L, each read and written only through its getter
 * and setter.
 */
package britetec.com.xinghuo_daying.entity;

/**
 * 成绩报告
 */

public class AchievementReport {

    private int correctRate;//综合正确率
    private int correctRateC;//词汇正确率
    /**
     * The D and L rates follow the same pattern as the C rate; the code sets no range or scale on
     * any rate.
     */
    private int correctRateD;
    private int correctRateL;
    /**
     * These counts, like every field here, stay 0 until their setter runs.
     */
    private int numC;
    private int numD;
    private int numL;

    public int getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(int correctRate) {
        this.correctRate = correctRate;
    }

    public int getCorrectRateC() {
        return correctRateC;
    }

    public void setCorrectRateC(int correctRateC) {
        this.correctRateC = correctRateC;
    }

    public int getCorrectRateD() {
        return correctRateD;
    }

    public void setCorrectRateD(int correctRateD) {
        this.correctRateD = correctRateD;
    }

    public int getCorrectRateL() {
        return correctRateL;
    }

    public void setCorrectRateL(int correctRateL) {
        this.correctRateL = correctRateL;
    }

    public int getNumC() {
        return numC;
    }

    public void setNumC(int numC) {
        this.numC = numC;
    }

    public int getNumD() {
        return numD;
    }

    public void setNumD(int numD) {
        this.numD = numD;
    }

    public int getNumL() {
        return numL;
    }

    public void setNumL(int numL) {
        this.numL = numL;
    }
}
