/*
 * Lists the word groups of one catalog with each group's mastery rate. Each onStart sets the
 * header texts, shows the wrong-word badge if the "hasNewWrong" flag is set, and requests the
 * groups for the intent's catalogId. onRequestSuccess stores the list for request code 0 and then
 * attaches a new adapter to the ListView. Tapping a row marks it selected and opens
 * WordsListActivity with the whole list and that row's index. Tapping the right header opens the
 * same screen in wrong-word mode after a login check, and clears the badge and its flag.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.WordGroupListBean;
import britetec.com.xinghuo_daying.http.WordGroupListHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

public class OutlineWordAcitivity extends BaseActivity {
    private LinearLayout llLeftContent;
    private TextView tvTitle;
    private RelativeLayout llRightContent;

    private ListView lv_outline;

    private WordGroupListHttp wordGroupListHttp;
    private OurLineWordAdapter ourLineWordAdapter;
    private List<WordGroupListBean> wordGroupListList;
    private TextView tvRightText;
    private TextView tvRightHit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView also calls setContentView, so it must run before any view is used.
        initView();
    }

    public void initView() {
        setContentView(R.layout.activity_outline_word);
        llLeftContent = (LinearLayout) findViewById(R.id.llLeftContent);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        llRightContent = (RelativeLayout) findViewById(R.id.llRightContent);
        tvRightText = (TextView) findViewById(R.id.tvRightText);
        tvRightHit = (TextView) findViewById(R.id.tvRightHit);
        lv_outline = (ListView) findViewById(R.id.lv_outline);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // initData runs after every callback, not only code 0, so the adapter is rebuilt from
        // whatever list was stored last.
        if (requestCode == 0) {
            wordGroupListList = wordGroupListHttp.getWordGroupList();
        }
        initData();
    }

    public void initData() {
        // A new adapter is made on each callback, while tempCurrentItem lives in the activity, so
        // the selected index survives the rebuild.
        ourLineWordAdapter = new OurLineWordAdapter();
        lv_outline.setAdapter(ourLineWordAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        tvTitle.setText("大纲词");
        tvRightText.setText("错词本");
        // False when the key was never written; this step only shows the badge, and hiding it
        // happens on the header tap.
        boolean hasNewWrong = SharedPrefsUtil.getValue(this, "hasNewWrong", false);
        if (hasNewWrong) {
            tvRightHit.setVisibility(View.VISIBLE);
        }
        llLeftContent.setOnClickListener(this);
        llRightContent.setOnClickListener(this);
        // Done in onStart, so the list is fetched again whenever the screen becomes visible,
        // including on return from WordsListActivity.
        wordGroupListHttp = new WordGroupListHttp(this, this);
        Intent intent = getIntent();
        String catalogId = intent.getStringExtra("catalogId");
        wordGroupListHttp.request(catalogId);
    }

    /**
     * -1 means no row is selected; a row tap sets it for the rest of the activity's life.
     */
    private int tempCurrentItem = -1;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llLeftContent:
                finish();
                break;
            case R.id.llRightContent:
                // The badge is cleared and the flag reset only when LoginUtil.checkLogin passes.
                if (LoginUtil.checkLogin(this, true)) {
                    tvRightHit.setVisibility(View.GONE);
                    SharedPrefsUtil.putValue(this, "hasNewWrong", false);
                    Intent intent = new Intent(OutlineWordAcitivity.this, WordsListActivity.class);
                    intent.putExtra("wrongOrWords", "wrong");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Reads the activity's wordGroupListList directly, so that list must be set before the adapter
     * is attached.
     */
    public class OurLineWordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return wordGroupListList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the row position boxed rather than the bean; for example, row 3 gives 3L.
            return getItemId(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            WordGroupListBean wordGroupListBean = wordGroupListList.get(position);
            // A new row is inflated only when no recycled view is passed in; its child views are
            // kept in a ViewHolder stored as the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(OutlineWordAcitivity.this).inflate(R.layout.item_list_ourline_word, null);
                holder.rl_item_ourline_word = (RelativeLayout) convertView.findViewById(R.id.rl_item_ourline_word);
                holder.tv_several_group = (TextView) convertView.findViewById(R.id.tv_several_group);
                holder.tv_zhang_wo_lv = (TextView) convertView.findViewById(R.id.tv_zhang_wo_lv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_several_group.setText(wordGroupListBean.getName());
            // Cleared when the rate is empty, so a recycled row never keeps the rate of the row it
            // showed before.
            if(!TextUtils.isEmpty(wordGroupListBean.getCorrecctRate())) {
                holder.tv_zhang_wo_lv.setText("掌握度: " + wordGroupListBean.getCorrecctRate());
            }else {
                holder.tv_zhang_wo_lv.setText("");
            }
            holder.rl_item_ourline_word.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Set in both branches because recycled rows may carry the selected state from another
            // position.
            if (position == tempCurrentItem) {
                holder.tv_several_group.setSelected(true);
            } else {
                holder.tv_several_group.setSelected(false);
            }

            // A new listener is attached on each bind so it captures this row's position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    tempCurrentItem = position;
                    notifyDataSetChanged();
                    Intent intent = new Intent(OutlineWordAcitivity.this, WordsListActivity.class);
                    // Works only if the list object from getWordGroupList implements Serializable;
                    // otherwise this cast throws ClassCastException.
                    intent.putExtra("wordGroupListList", (Serializable) wordGroupListList);
                    // itemNum is the tapped row's index into the list sent just above.
                    intent.putExtra("itemNum", position);
                    intent.putExtra("wrongOrWords", "words");
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Holds the three child views of one row so getView does not look them up again.
         */
        class ViewHolder {
            private RelativeLayout rl_item_ourline_word;
            private TextView tv_several_group;
            private TextView tv_zhang_wo_lv;

        }
    }
}
