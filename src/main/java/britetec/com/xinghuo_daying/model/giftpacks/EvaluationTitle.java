/*
 * Holds a title string and two flags, score_start and score_end, through plain setters and
 * getters; nothing here checks the values or ties the flags to each other.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

public class EvaluationTitle {

    private boolean score_start;
    private boolean score_end;
    private String title;

    public void setScore_start(boolean score_start) {
        this.score_start = score_start;
    }

    public void setScore_end(boolean score_end) {
        this.score_end = score_end;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isScore_start() {
        return score_start;
    }

    public boolean isScore_end() {
        return score_end;
    }

    public String getTitle() {
        return title;
    }
}
