/*
 * Describes one question set: its id, name, finish flag, type, count and item list.
 * questionItemList is a single string rather than a list, and it and questionNum can be set but
 * not read back here. isFinish reads 0 until set.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class SPQuestions implements Serializable {
    private String id;
    private int isFinish;
    private String name;
    private String questionItemList;
    private String questionNum;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public String getName() {
        return name;
    }

    public void setQuestionItemList(String questionItemList) {
        this.questionItemList = questionItemList;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
