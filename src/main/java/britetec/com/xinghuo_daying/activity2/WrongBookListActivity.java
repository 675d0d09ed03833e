/*
 * Shows the wrong-answer book as a list. The layout is inflated once in onCreate, while view
 * lookup, adapter setup and click registration all run in onStart, each time the activity becomes
 * visible. LVWrongAdapter feeds the list, reports a fixed 1000 rows and reuses row views through
 * LvViewHolder tags. Three text buttons register this activity as their listener, so their taps
 * reach onClick.
 */
package britetec.com.xinghuo_daying.activity2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhy.autolayout.AutoLinearLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;

public class WrongBookListActivity extends BaseActivity {

    private TextView tv_wrong_num; //错题本初始句“本册共收集你48个错误哦”
    private ListView lv_wrong; //ListView lvWrongBook
    private TextView tv_wipe_out_wrong; //textView WipeOutWrong
    private AutoLinearLayout ll_study_review; //LinearLayout StudyAndReview
    private TextView tv_study; //textView Study
    private TextView tv_review; //TextView Review
    /**
     * A new adapter is created and set on every onStart, replacing the one from the previous
     * start.
     */
    private LVWrongAdapter lvWrongAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrongbooklist);
    }

    @Override
    protected void onStart() {
        // initView must come first, since initData and initOnClickListener use the fields it
        // fills. Because this runs on each start and not only on creation, the lookups and the
        // adapter are redone whenever the activity comes back.
        super.onStart();
        initView();
        initData();
        initOnClickListener();
    }

    /** 初始化View **/
    public void initView() {

        tv_wrong_num = (TextView) findViewById(R.id.tv_wrong_num);
        lv_wrong = (ListView) findViewById(R.id.lv_wrong);
        tv_wipe_out_wrong = (TextView) findViewById(R.id.tv_wipe_out_wrong);
        ll_study_review = (AutoLinearLayout) findViewById(R.id.ll_study_review);
        tv_study = (TextView) findViewById(R.id.tv_study);
        tv_review = (TextView) findViewById(R.id.tv_review);

        // The study/review bar is hidden again on every start, so any visibility set earlier does
        // not survive a return to this screen.
        ll_study_review.setVisibility(View.GONE);
    }

    /** 初始化Data **/
    public void initData() {
        // title is a view that comes from the base class, not from this layout.
        title.setText("错题本");

        lvWrongAdapter = new LVWrongAdapter();
        lv_wrong.setAdapter(lvWrongAdapter);
    }

    /** 初始化OnClickListener **/
    private void initOnClickListener() {
        tv_wipe_out_wrong.setOnClickListener(this);
        tv_study.setOnClickListener(this);
        tv_review.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    private class LVWrongAdapter extends MyBaseAdapter {
        @Override
        public int getCount() {
            // The count does not depend on any data, so the list always shows 1000 rows.
            return 1000;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LvViewHolder holder;
            // A row is inflated only when no recycled view is passed in. The holder is stored in
            // the view's tag, so reused rows skip the findViewById lookups. The row text is not
            // changed, so each row shows its layout's default content.
            if (convertView == null) {
                holder = new LvViewHolder();
                convertView = View.inflate(getBaseContext(), R.layout.lvitem_wrongbook, null);
                holder.tv_word = (TextView) convertView.findViewById(R.id.tv_word);
                holder.tv_explanation = (TextView) convertView.findViewById(R.id.tv_explanation);
                convertView.setTag(holder);
            } else {
                holder = (LvViewHolder) convertView.getTag();
            }
            return convertView;
        }
    }
    private class LvViewHolder {
        private TextView tv_word; //词或句子
        private TextView tv_explanation; //解释
    }

}
