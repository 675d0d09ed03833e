package britetec.com.xinghuo_daying2.ui.search.part2;

/**
 * One suggested search key while typing; text may hold HTML (the matched part highlighted).
 */
public class SearchKeyListBean {
    private String text;

    public SearchKeyListBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
