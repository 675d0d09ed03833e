package britetec.com.xinghuo_daying2.ui.search.part1;

import java.io.Serializable;

/**
 * One search word of the history or of the "guess what you search" list; text_id identifies it
 * in the stored history (the word itself), enselect marks the first (highlighted) entries.
 */
public class SearchBean implements Serializable {
    private String text_id;
    private String text_content;
    private boolean enselect;

    public SearchBean() {
    }

    public SearchBean(String text_id, String text_content, boolean enselect) {
        this.text_id = text_id;
        this.text_content = text_content;
        this.enselect = enselect;
    }

    public String getText_id() {
        return text_id;
    }

    public void setText_id(String text_id) {
        this.text_id = text_id;
    }

    public String getText_content() {
        return text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public boolean isEnselect() {
        return enselect;
    }

    public void setEnselect(boolean enselect) {
        this.enselect = enselect;
    }
}
