/*
 * Holds one reading question and its options, all read through getters only, so a loaded
 * question's answer fields cannot be changed through this class.
 */
package britetec.com.xinghuo_daying.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A reading question with its options, the user's answer and the correct one.
 */
public class QuestionList implements Serializable {
    private String id;
    private String title;
    private String analysis;
    private String isCollect;
    private String optAnswer;
    private String optAnswerPrefix;
    /**
     * An int, so it reads 0 when never filled, while the other answer fields read null.
     */
    private int optAnswerStatus;
    private String optCorrect;
    private String optCorrectPrefix;
    private List<OptionList> optionList;

    public static class OptionList implements Serializable {
        private String id;
        private String prefix;
        private String content;

        public String getId() {
            return id;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getContent() {
            return content;
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getOptAnswer() {
        return optAnswer;
    }

    public String getOptAnswerPrefix() {
        return optAnswerPrefix;
    }

    public int getOptAnswerStatus() {
        return optAnswerStatus;
    }

    public String getOptCorrect() {
        return optCorrect;
    }

    public String getOptCorrectPrefix() {
        return optCorrectPrefix;
    }

    public List<OptionList> getOptionList() {
        return optionList;
    }
}
