package britetec.com.xinghuo_daying.model;

import java.io.Serializable;
import java.util.List;

/**
 * One question of the word test: its title, its options, and whether it still takes an answer
 * (canClick is true until the first pick; the server's reply does not carry it).
 */
public class WordTestEntity implements Serializable {
    private boolean canClick = true;
    private List<OptionEntity> options;
    private String questionTitle;

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public List<OptionEntity> getOptions() {
        return options;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    /**
     * One option: its letter (prefix), its text, isAnswer "1" for the right one, and the state
     * the page shows it in (0 not picked, 1 picked and right, 2 picked and wrong).
     */
    public static class OptionEntity implements Serializable {
        private String content;
        private String isAnswer;
        private String prefix;
        private int state;

        public String getContent() {
            return content;
        }

        public String getIsAnswer() {
            return isAnswer;
        }

        public String getPrefix() {
            return prefix;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
