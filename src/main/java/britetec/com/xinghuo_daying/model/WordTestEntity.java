package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class WordTestEntity implements Serializable {
    private boolean canClick;
    private String options;
    private String questionTitle;

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public String getOptions() {
        return options;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

}
