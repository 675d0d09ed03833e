/*
 * One reading question with its title, analysis URL and choices; isRight decides correctness from
 * the choices' selection flags and getcIsAnswer values.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TestRead implements Serializable {
    private String id;
    private String title;
    private int sNumber;
    private String subjectType;
    private String analysisUrl;
    /**
     * Held by reference; the list passed to setChoiceList is the one whose selections isRight
     * reads.
     */
    private ArrayList<ChoiceRead> choiceList;

    /**
     * Loops over all choices and returns true if any selected choice has getcIsAnswer() equal to
     * 1, so selecting both a wrong choice and the right one still counts as correct. An empty list
     * gives false, and a choiceList never set throws NullPointerException.
     */
    public boolean isRight() {
        boolean temp = false;
        for (int i = 0; i < choiceList.size(); i++) {
            ChoiceRead choice = choiceList.get(i);
            // 任一被选中的选项是正确答案即视为答对
            if (choice.isSelected() && choice.getcIsAnswer() == 1) {
                temp = true;
            }
        }
        return temp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getsNumber() {
        return sNumber;
    }

    public void setsNumber(int sNumber) {
        this.sNumber = sNumber;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getAnalysisUrl() {
        return analysisUrl;
    }

    public void setAnalysisUrl(String analysisUrl) {
        this.analysisUrl = analysisUrl;
    }

    public ArrayList<ChoiceRead> getChoiceList() {
        return choiceList;
    }

    public void setChoiceList(ArrayList<ChoiceRead> choiceList) {
        this.choiceList = choiceList;
    }

}
