/*
 * Holder for four String values on wrong questions, wrong words, training history and collected
 * questions, each passed through a getter and setter unchanged.
 */
package britetec.com.xinghuo_daying.bean;

/**
 * All four fields stay null until set, and since they are Strings, any numeric use needs parsing
 * first.
 */
public class ExersiseBean {
    private String wrongQuestion;   //错题
    private String wrongWord;   //错词
    private String trainingHistory; //训练历史
    private String collectQuestion; //收藏

    public String getWrongQuestion() {
        return wrongQuestion;
    }

    public void setWrongQuestion(String wrongQuestion) {
        this.wrongQuestion = wrongQuestion;
    }

    public String getWrongWord() {
        return wrongWord;
    }

    public void setWrongWord(String wrongWord) {
        this.wrongWord = wrongWord;
    }

    public String getTrainingHistory() {
        return trainingHistory;
    }

    public void setTrainingHistory(String trainingHistory) {
        this.trainingHistory = trainingHistory;
    }

    public String getCollectQuestion() {
        return collectQuestion;
    }

    public void setCollectQuestion(String collectQuestion) {
        this.collectQuestion = collectQuestion;
    }
}
