/*
 * Holds a question being submitted: its id, type, difficulty, finish flag, count and a typed list
 * of option entries. getQuestionItemList returns the held ArrayList itself, so changes made
 * through it change this object, and setQuestionItemList stores the caller's list without copying
 * it.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class SPSubmitQuestion implements Serializable {
    private String difficultyLevel;
    private String id;
    private int isFinish;
    private java.util.ArrayList<SPSubmitOptions> questionItemList;
    /**
     * questionNum can be set but not read back here.
     */
    private int questionNum;
    private String type;

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public java.util.ArrayList<SPSubmitOptions> getQuestionItemList() {
        return questionItemList;
    }

    public void setQuestionItemList(java.util.ArrayList<SPSubmitOptions> questionItemList) {
        this.questionItemList = questionItemList;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
