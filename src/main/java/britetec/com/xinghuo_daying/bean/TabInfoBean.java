/*
 * Holds four int counters, each read and written through its own getter and setter with no checks
 * or logic. The explicit no-argument constructor is the only one, so a new instance starts with
 * every counter at 0.
 */
package britetec.com.xinghuo_daying.bean;

public class TabInfoBean {

    /**
     * Primitive ints, so a counter that was never set reads as 0 rather than null, and negative
     * values are stored unchanged.
     */
    private int collectQuestion;

    private int trainingHistory;

    private int wrongQuestion;

    private int wrongWord;

    public int getWrongWord() {
        return wrongWord;
    }

    public void setWrongWord(int wrongWord) {
        this.wrongWord = wrongWord;
    }

    public TabInfoBean() {
    }

    public int getWrongQuestion() {
        return wrongQuestion;
    }

    public void setWrongQuestion(int wrongQuestion) {
        this.wrongQuestion = wrongQuestion;
    }

    public int getTrainingHistory() {
        return trainingHistory;
    }

    public void setTrainingHistory(int trainingHistory) {
        this.trainingHistory = trainingHistory;
    }

    public int getCollectQuestion() {
        return collectQuestion;
    }

    public void setCollectQuestion(int collectQuestion) {
        this.collectQuestion = collectQuestion;
    }
}
