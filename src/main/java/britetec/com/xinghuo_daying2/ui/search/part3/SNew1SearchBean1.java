package britetec.com.xinghuo_daying2.ui.search.part3;

/**
 * One key suggested while typing a search; title may hold HTML (the matched part highlighted).
 */
public class SNew1SearchBean1 {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
