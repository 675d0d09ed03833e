/*
 * One practice question: its text, its options, the analysis, the option id the user chose and a
 * collect flag. isCollect is a string and the only field with a setter, so toggling a collect
 * changes this object in place.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class SpecialQuestionItem implements Serializable {
    private String content;
    private String id;
    private String isCollect;
    private java.util.List<SpecialOptions> optionList;
    private String userOptionId;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public java.util.List<SpecialOptions> getOptionList() {
        return optionList;
    }

    public String getUserOptionId() {
        return userOptionId;
    }

    private String analysis;

    public String getAnalysis() {
        return analysis;
    }
}
