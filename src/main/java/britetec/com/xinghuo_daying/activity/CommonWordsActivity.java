/*
 * Lists the word types for a level, loaded through CommonWordTypeHttp, and opens each type's word
 * list on tap. onCreate attaches the adapter to an empty list and requests the types for
 * listedLevelType(). onRequestSuccess with code 0 takes the list from the http object, redraws the
 * rows and ends any pull-down refresh. Pull-down repeats the same request, while pull-up does
 * nothing. A separate text view opens NewWordsActivity, but only for a logged-in user.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.britetec.baselibrary.utils.UiUtil;
import com.britetec.baselibrary.widget.NoScrollListView;

import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.CommonWordType;
import britetec.com.xinghuo_daying.http.CommonWordTypeHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/**
 * 常用词汇
 */
public class CommonWordsActivity extends BaseActivity{
    private NoScrollListView pullListView;
    private PullToRefreshScrollView pullScrollView;
    private CommonWordsAdapter adapter;
    private TextView tvNewWord;
    private String levelType;
    /**
     * Created by the field initializer, before onCreate runs, and kept for the activity's lifetime
     * so every refresh reuses it.
     */
    CommonWordTypeHttp commonWordTypeHttp=new CommonWordTypeHttp(this,this);
    private List<CommonWordType> commonWordTypeList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_words);
        levelType = getIntent().getStringExtra("levelType");
        pullListView = (NoScrollListView) findViewById(R.id.pullListView);
        pullScrollView = (PullToRefreshScrollView) findViewById(R.id.pullScrollView);
        tvNewWord = (TextView) findViewById(R.id.tvNewWord);
        // The adapter is attached before any data arrives; getCount returns 0 while
        // commonWordTypeList is null.
        adapter=new CommonWordsAdapter();
        pullListView.setDividerHeight(1);
        pullListView.setAdapter(adapter);
        commonWordTypeHttp.requestCommonWordTypeList(listedLevelType());
        showProgress(true);
    }

    /**
     * The level the types are listed for: an empty or missing levelType extra falls back to the
     * app-wide level type. The first load, pull-down refresh and a row's word list all use it.
     */
    private String listedLevelType() {
        return TextUtils.isEmpty(levelType) ? AppHolder.getInstance().getLevelType() : levelType;
    }

    /**
     * Code 0 is the only case handled here. The adapter reads commonWordTypeList, so after each
     * load it shows the list returned by getCommonWordTypeList.
     */
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode==0){
            commonWordTypeList = commonWordTypeHttp.getCommonWordTypeList();
            adapter.notifyDataSetChanged();
            // The isRefreshing check limits onRefreshComplete to loads started by a pull; the
            // first load from onCreate is not a refresh.
            if (pullScrollView!=null&&pullScrollView.isRefreshing()){
                pullScrollView.onRefreshComplete();
            }
        }
    }

    /**
     * These listeners are set here rather than in onCreate, so they are set again each time the
     * activity starts. The click listener set on tvNewWord replaces the earlier one.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("常用词汇");
        tvNewWord.setOnClickListener(this);
        pullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                commonWordTypeHttp.requestCommonWordTypeList(listedLevelType());

            }

            // Pull-up has no effect on this screen; only pull-down reloads the types.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if(view== tvNewWord){
            // The result of checkLogin, called with true, decides the path. False shows a toast
            // saying login is needed to view; true opens the new-words screen.
            if (!LoginUtil.checkLogin(this, true)) {
                UiUtil.showShortToast(this, "登录才能查看");
            } else {
                Intent intent = new Intent(this, NewWordsActivity.class);
                startActivity(intent);
            }
        }
    }

    private class CommonWordsAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // Zero rows until a load has finished.
            return commonWordTypeList == null ? 0 : commonWordTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonWordsViewHolder holder = null;
            if (convertView == null) {
                holder = new CommonWordsViewHolder();
                convertView = View.inflate(CommonWordsActivity.this, R.layout.item_new_words, null);
                holder.tvWord = (TextView) convertView.findViewById(R.id.tvWord);
                convertView.setTag(holder);
            } else {
                holder = (CommonWordsViewHolder) convertView.getTag();
            }
            // getView reads commonWordTypeList by position directly, so getItem's null is never
            // consulted here.
            final CommonWordType wordType = commonWordTypeList.get(position);
            holder.tvWord.setText(wordType.getName());
            // A fresh listener is set on every bind because recycled rows show other items. It
            // captures this row's wordType, whose name and id go to the word list screen with the
            // level this list was loaded for.
            convertView.setOnClickListener(new View.OnClickListener(){
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent=new Intent(CommonWordsActivity.this,CommonWordsListActivity.class);
                    intent.putExtra("name",wordType.getName());
                    intent.putExtra("wordTypeId",wordType.getId());
                    intent.putExtra("levelType",listedLevelType());
                    startActivity(intent);
                }
            });

            return convertView;
        }

        class CommonWordsViewHolder {
            TextView tvWord;
        }
    }
}
