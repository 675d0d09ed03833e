/*
 * Shows the user's new-words book as a pull-to-refresh list. onCreate asks MyNewWordsHttp for the
 * current user's words and shows progress. A reply with request code 0 arrives in
 * onRequestSuccess, which copies the http object's list into newWordList, refreshes the adapter
 * and ends the pull state. A pull down repeats the same request; a pull up only ends the pull,
 * since nothing more is paged in. Tapping a row passes the whole list and that row's position to
 * WordsDetailActivity.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePullActivity;
import britetec.com.xinghuo_daying.entity.NewWord;
import britetec.com.xinghuo_daying.http.MyNewWordsHttp;

/**
 * 生词本: 我加入生词本的单词 (opened from CommonWordsActivity's "生词本" link, loaded by MyNewWordsHttp; a word
 * opens in WordsDetailActivity with from == 1)
 */
public class NewWordsActivity extends BasePullActivity {

    private ArrayList<NewWord> newWordList;
    private NewWordsAdapter adapter;
    private PullToRefreshListView pullListView;
    /**
     * Created with the activity itself as both arguments, so replies come back to this class's
     * onRequestSuccess.
     */
    private MyNewWordsHttp myNewWordsHttp = new MyNewWordsHttp(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_words);
        pullListView = (PullToRefreshListView) findViewById(R.id.pullListView);
        adapter = new NewWordsAdapter();
        pullListView.getRefreshableView().setDividerHeight(1);//设置分割线高度
        pullListView.setAdapter(adapter);
        pullListView.setOnRefreshListener(this);
        // AppHolder must already hold a user; its id picks whose words are loaded.
        myNewWordsHttp.requestNewWords(AppHolder.getInstance().getUser().getId());//获得数据
        showProgress(true);//显示进度条
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            // Until this first success newWordList stays null, and getCount then reports zero
            // rows.
            newWordList = (ArrayList<NewWord>) myNewWordsHttp.getNewWordList();
            adapter.notifyDataSetChanged();
            cancelRefresh(pullListView);
            setEmptyView(pullListView.getRefreshableView());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        myNewWordsHttp.requestNewWords(AppHolder.getInstance().getUser().getId());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Nothing is loaded on pull-up, so the indicator is just closed.
        cancelRefresh(pullListView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("生词本");
    }

    private class NewWordsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return newWordList == null ? 0 : newWordList.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads newWordList directly, so nothing here goes through getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its holder in the view tag, so only a new row inflates the
            // layout and looks up tvWord.
            NewWordsViewHolder holder = null;
            if (convertView == null) {
                holder = new NewWordsViewHolder();
                convertView = View.inflate(NewWordsActivity.this, R.layout.item_new_words, null);
                holder.tvWord = (TextView) convertView.findViewById(R.id.tvWord);
                convertView.setTag(holder);
            } else {
                holder = (NewWordsViewHolder) convertView.getTag();
            }
            final NewWord newWord = newWordList.get(position);
            holder.tvWord.setText(newWord.getWord());

            // The listener is set again on each bind; otherwise a recycled row would open the word
            // it showed before. position and newWord are final so the click can capture them.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // from 1: the detail is the new words book's, without its "加入生词本" button
                    Intent intent = new Intent(NewWordsActivity.this, WordsDetailActivity.class);
                    intent.putExtra("newWord", newWord);
                    intent.putExtra("position", position);
                    // The whole list goes along with the row's index into it.
                    intent.putExtra("wordList", newWordList);
                    intent.putExtra("from", 1);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class NewWordsViewHolder {
            TextView tvWord;
        }
    }
}
