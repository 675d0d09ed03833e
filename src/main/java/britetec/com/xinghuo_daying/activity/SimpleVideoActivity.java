package britetec.com.xinghuo_daying.activity;

/**
 * 学习视频 (MyBoughtPaperActivity opens it for a scanned series of type "xxsp" and hands it the series as "data"): the series' items; one with audio plays in the subtitle listening screen.
 */
public class SimpleVideoActivity extends SimpleExamOnlineActivity {
    @Override
    protected String title() {
        return "学习视频";
    }
}
