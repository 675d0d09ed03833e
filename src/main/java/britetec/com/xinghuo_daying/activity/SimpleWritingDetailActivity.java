package britetec.com.xinghuo_daying.activity;

import java.util.List;

import britetec.com.xinghuo_daying.entity.SimpleSeries;

/**
 * The items of a scanned series of type "sph" (MyBoughtPaperActivity hands them over as "datas"): their texts; one with audio plays in the subtitle listening screen.
 */
public class SimpleWritingDetailActivity extends SimpleExamOnlineActivity {

    @Override
    protected List<SimpleSeries.SimpleData> items() {
        return (List<SimpleSeries.SimpleData>) getIntent().getSerializableExtra("datas");
    }

    @Override
    protected String title() {
        return "视频";
    }
}
