/*
 * Shows four practice counters fetched from the server and opens the matching list screen when a
 * row is tapped. The ExersiseHttp helper is created in onCreate and asked again in every onStart,
 * so the counters refresh whenever the user returns from a child screen. A success callback with
 * code 0 copies the four values from the returned bean into the text views.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.ExersiseBean;
import britetec.com.xinghuo_daying.http.ExersiseHttp;

public class ExersiseActivity extends BaseActivity{

    private RelativeLayout rl_wrongbook, rl_collect, rl_wrongquestion, rl_history;
    private TextView tv_wrongbook_num, tv_collect, tv_wrongqustion_num, tv_history_num;
    private ExersiseHttp exersiseHttp;
    private ExersiseBean exersiseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exersise);
        initView();
        // Created after initView and before onStart, which uses it, so this order must hold.
        exersiseHttp = new ExersiseHttp(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("错词、收藏、错题、记录");
        exersiseHttp.requestExersise();
    }

    public void initView() {
        rl_wrongbook = (RelativeLayout) findViewById(R.id.rl_wrongbook);
        rl_collect = (RelativeLayout) findViewById(R.id.rl_collect);
        rl_wrongquestion = (RelativeLayout) findViewById(R.id.rl_wrongquestion);
        rl_history = (RelativeLayout) findViewById(R.id.rl_history);
        tv_wrongbook_num = (TextView) findViewById(R.id.tv_wrongbook_num);
        tv_collect = (TextView) findViewById(R.id.tv_collect);
        tv_wrongqustion_num = (TextView) findViewById(R.id.tv_wrongqustion_num);
        tv_history_num = (TextView) findViewById(R.id.tv_history_num);
        // The rows use the activity itself as listener, and onClick dispatches on the row id.
        rl_history.setOnClickListener(this);
        rl_wrongquestion.setOnClickListener(this);
        rl_collect.setOnClickListener(this);
        rl_wrongbook.setOnClickListener(this);
    }
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            // The bean is read from the helper only after the success callback for code 0.
            exersiseBean = exersiseHttp.getExersiseBean();
            tv_collect.setText(exersiseBean.getCollectQuestion());
            tv_history_num.setText(exersiseBean.getTrainingHistory());
            tv_wrongbook_num.setText(exersiseBean.getWrongWord());
            tv_wrongqustion_num.setText(exersiseBean.getWrongQuestion());
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The base class handles its own views first, and the switch then covers the four rows.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_wrongbook:
                Intent wrongBookIntent = new Intent(this, WordsListActivity.class);
                // The wrong-word row opens WordsListActivity with wrongOrWords set to "wrong".
                wrongBookIntent.putExtra("wrongOrWords","wrong");
                startActivity(wrongBookIntent);
                break;
            case R.id.rl_collect:
                Intent collectIntent = new Intent(this, TopicCollectActivity.class);
                // The collected-questions and wrong-questions rows open the same
                // TopicCollectActivity and differ only in the type extra, "1" or "2".
                collectIntent.putExtra("type", "1");
                startActivity(collectIntent);
                break;
            case R.id.rl_wrongquestion:
                Intent wrongQuestionIntent = new Intent(this, TopicCollectActivity.class);
                wrongQuestionIntent.putExtra("type", "2");
                startActivity(wrongQuestionIntent);
                break;
            case R.id.rl_history:
                Intent historyIntent = new Intent(this, PracticeHistoryActivity.class);
                startActivity(historyIntent);
                break;
        }
    }
}
