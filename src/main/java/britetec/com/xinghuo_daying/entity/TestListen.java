/*
 * One listening question with its analysis text and choice list; isRight judges the answer from
 * the selection flags stored on those choices.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TestListen implements Serializable{
    private String id;
    private String type;//全大写
    private String cAnalysis;
    private int sNumber;
    /**
     * Held by reference, so the list passed to setChoiceList is the one whose selections isRight
     * reads.
     */
    private ArrayList<ChoiceListen> choiceList;

    /**
     * Checks every choice without stopping early and returns true when any selected choice has
     * getIsAnswer() equal to 1. With A selected and wrong and B selected and right it returns
     * true; with none selected or an empty list it returns false; with choiceList never set it
     * throws NullPointerException.
     */
    public boolean isRight() {
        boolean temp = false;
        for (int i = 0; i < choiceList.size(); i++) {
            ChoiceListen choiceListen = choiceList.get(i);
            // 任一被选中的选项是正确答案即视为答对
            if (choiceListen.isSelected() && choiceListen.getIsAnswer() == 1) {
                temp = true;
            }
        }
        return temp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getcAnalysis() {
        return cAnalysis;
    }

    public void setcAnalysis(String cAnalysis) {
        this.cAnalysis = cAnalysis;
    }

    public int getsNumber() {
        return sNumber;
    }

    public void setsNumber(int sNumber) {
        this.sNumber = sNumber;
    }

    public ArrayList<ChoiceListen> getChoiceList() {
        return choiceList;
    }

    public void setChoiceList(ArrayList<ChoiceListen> choiceList) {
        this.choiceList = choiceList;
    }
}
