/*
 * Lists the user's past scores in a pull-to-refresh list and opens the detail screen for a tapped
 * entry. HistoryAchievementHttp loads pages: requestFirst runs on start and on pull-down, and
 * requestNext runs on pull-up while the http object reports more data. Each success with code 0
 * takes the list held by the http object, refreshes the adapter, and lets the base class set the
 * refresh mode and end the refresh animation. The optional "from" extra is passed to every
 * request.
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
import com.britetec.baselibrary.utils.UiUtil;

import java.io.Serializable;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePullActivity;
import britetec.com.xinghuo_daying.entity.HistoryAchievement;
import britetec.com.xinghuo_daying.http.HistoryAchievementHttp;

/**
 * 历史成绩列表
 */
public class HistoryAchievementActivity extends BasePullActivity {
    private PullToRefreshListView pullListView;
    /**
     * Created during construction with this activity as its callback, so it exists before onCreate
     * runs.
     */
    private HistoryAchievementHttp historyAchievementHttp = new HistoryAchievementHttp(this, this);
    private List<HistoryAchievement> historyAchievementList;
    private HistoryAchievementAdapter achievementAdapter;
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_achievement);
        // A missing "from" extra gives -1. Both branches below pass the same value as from,
        // including -1.
        from = getIntent().getIntExtra("from", -1);
        achievementAdapter = new HistoryAchievementAdapter();
        pullListView = (PullToRefreshListView) findViewById(R.id.pullListView);
        pullListView.getRefreshableView().setDividerHeight(1);
        pullListView.setAdapter(achievementAdapter);
        if (-1 != from) {
            historyAchievementHttp.requestFirst(from);
        } else {
            historyAchievementHttp.requestFirst(-1);
        }
        showProgress(true);
        // The empty view shows a hint to go and do questions while the list has no rows.
        setEmptyView(pullListView.getRefreshableView(), "亲还没有做题记录,快去做题生成自己的成绩报告吧~");
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            // The reference is replaced with the http object's current list, so the adapter reads
            // the latest pages on its next redraw.
            historyAchievementList = historyAchievementHttp.getHistoryAchievementList();
            achievementAdapter.notifyDataSetChanged();
            setRefreshMode(pullListView, historyAchievementList);
            cancelRefresh(pullListView);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("历史成绩");
    }

    @Override
    protected void onResume() {
        super.onResume();
        pullListView.setOnRefreshListener(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // When there are no more pages, the refresh is cancelled here because no request will end
        // it.
        if (historyAchievementHttp.isHasMore()) {
            historyAchievementHttp.requestNext(from);
        } else {
            UiUtil.showShortToast(this, "没有更多数据了");
            cancelRefresh(pullListView);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        historyAchievementHttp.requestFirst(from);
    }

    //历史做题列表适配器
    private class HistoryAchievementAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list before the first reply counts as zero rows.
            return historyAchievementList == null ? 0 : historyAchievementList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for every position, so rows read historyAchievementList directly
            // instead of calling getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HistoryViewHolder holder;
            // A row and its holder are inflated only when no recycled view is given; a recycled
            // row reuses the holder stored in its tag.
            if (convertView == null) {
                holder = new HistoryViewHolder();
                convertView = View.inflate(HistoryAchievementActivity.this, R.layout.item_new_words, null);
                holder.tvWord = (TextView) convertView.findViewById(R.id.tvWord);
                convertView.setTag(holder);
            } else {
                holder = (HistoryViewHolder) convertView.getTag();
            }
            holder.tvWord.setText(historyAchievementList.get(position).getName());
            // A new listener is set on every bind, so a click uses this row's position even when
            // the view has been recycled.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Intent intent = new Intent(HistoryAchievementActivity.this, HistoryAchievementDetailActivity.class);
                    intent.putExtra("historyAchievement", (Serializable) historyAchievementList.get(position));
                    //将类型传递过去
                    if (1 == historyAchievementList.get(position).getType()) {
                        intent.putExtra("type", 1);
                    } else {
                        intent.putExtra("type", 0);
                    }
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class HistoryViewHolder {
            TextView tvWord;
        }
    }
}
