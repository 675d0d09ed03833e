/*
 * One training item: id, name and question count as a string, plus an int type and an int finish
 * flag that read 0 until filled. Every field is read-only here.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class TrainingBean implements Serializable {
    private String id;
    private int isFinish;
    private String name;
    private String questionNum;
    private int type;

    public String getId() {
        return id;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public String getName() {
        return name;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public int getType() {
        return type;
    }

}
