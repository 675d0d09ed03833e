package britetec.com.xinghuo_daying.activity;

/**
 * 写作、词汇、翻译 (MyBoughtPaperActivity opens it for a scanned series of type "jxz", "ch" or "xzfy" and hands it the series as "data" and the scanned code as "chType"): the series' items; one with audio plays in the subtitle listening screen.
 */
public class SimpleWritingActivity extends SimpleExamOnlineActivity {
    @Override
    protected String title() {
        return "写作翻译";
    }
}
