/*
 * Reads the serialized record passed in the intent, shows its name, and sets the header title in
 * onStart.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.HistoryAchievement;

/**
 * 历史成绩详情: one record of the history list, handed on as "historyAchievement" (its "type" 1 or 0 as the list
 * tells).
 */
public class HistoryAchievementDetailActivity extends BaseActivity {
    private HistoryAchievement historyAchievement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_achievement_detail);
        // The cast yields null when the extra is missing; the check below then leaves the name
        // view as the layout has it.
        historyAchievement = (HistoryAchievement) getIntent().getSerializableExtra("historyAchievement");
        TextView tvName = (TextView) findViewById(R.id.tvName);
        if (historyAchievement != null) {
            tvName.setText(historyAchievement.getName());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("成绩详情");
    }
}
