/*
 * Lists the user's advisory items in a pull-to-refresh list, loaded page by page through
 * MyAdvisoryHttp. onViewCreated attaches the adapter, makes this fragment the refresh listener and
 * requests the first page with a progress display. Pulling down asks for the first page again;
 * pulling up asks for the next page only while http reports more. A result with code 0 takes the
 * list held by http, redraws and ends the refresh. Tapping a row opens CommunityNewsDetailActivity
 * with the item's nId.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.CommunityNewsDetailActivity;
import britetec.com.xinghuo_daying.base.BasePullFragment;
import britetec.com.xinghuo_daying.entity.MyAdvisory;
import britetec.com.xinghuo_daying.http.MyAdvisoryHttp;
import britetec.com.xinghuo_daying.utils.DateUtil;

public class MyAdvisoryFragment extends BasePullFragment {


    private AdvisoryAdapter mAdapter;
    private PullToRefreshListView recyclerView;
    private List<MyAdvisory> totalList = new ArrayList<MyAdvisory>();
    /**
     * The fragment itself is passed as the callback, so results come back through
     * onRequestSuccess.
     */
    private MyAdvisoryHttp http = new MyAdvisoryHttp(getActivity(), this);

    public MyAdvisoryFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only request code 0 is handled here; other codes get just the base handling.
        switch (requestCode) {
            case 0:
                // Replaces the reference rather than copying, and the adapter reads totalList
                // directly, so notifyDataSetChanged shows whatever http now holds.
                totalList = http.getTotalList();
                mAdapter.notifyDataSetChanged();
                setRefreshMode(recyclerView, totalList);
                cancelRefresh(recyclerView);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_advisory, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list view has to be found before inirView, which uses it; initData then sends the
        // first request.
        recyclerView = (PullToRefreshListView) view.findViewById(R.id.ptListView);
        inirView();
        initData();
    }

    private void inirView() {
        mAdapter = new AdvisoryAdapter();
        // Divider height is in pixels.
        recyclerView.getRefreshableView().setDividerHeight(1);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnRefreshListener(this);
    }

    private void initData() {
        http.requestFirst();
        showProgress(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        http.requestFirst();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // With no more pages the pull is cancelled at once so the footer doesn't keep spinning,
        // and a toast says there is no more data.
        if (http.isHasMore()) {
            http.requestNext();
        } else {
            cancelRefresh(recyclerView);
            UiUtil.showShortToast(getActivity(), "没有更多数据了");
        }
    }

    private class AdvisoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty.
            return totalList == null ? 0 : totalList.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads totalList directly, so getItem is not used by this adapter.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AdvisoryViewHold hold;
            if (convertView == null) {
                hold = new AdvisoryViewHold();
                convertView = View.inflate(getActivity(), R.layout.item_community_news_list, null);
                hold.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
                hold.tvFrom = (TextView) convertView.findViewById(R.id.tvFrom);
                hold.tvCommentNum = (TextView) convertView.findViewById(R.id.tvCommentNum);
                hold.tvTopic = (TextView) convertView.findViewById(R.id.tvTopic);
                convertView.setTag(hold);
            } else {
                hold = (AdvisoryViewHold) convertView.getTag();
            }

            final MyAdvisory data = totalList.get(position);
            // An empty image path leaves ivImage as it is.
            if (!TextUtils.isEmpty(data.getImgPath())) {
                Picasso.with(getContext())
                        .load((data.getImgPath()))
                        .placeholder(R.drawable.default_image_s)
                        .into(hold.ivImage);
            }
            hold.tvFrom.setText(DateUtil.timeLogic((data.getPtime())));
            hold.tvCommentNum.setText(data.getCommentNum() + "条评论");
            hold.tvTopic.setText(data.getTitle());

            // 点击进入资讯详情
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(getActivity(), CommunityNewsDetailActivity.class);
                    intent.putExtra("id", data.getnId());
                    startActivity(intent);
                }
            });
            return convertView;
        }


        class AdvisoryViewHold {
            ImageView ivImage;
            TextView tvFrom;
            TextView tvCommentNum;
            TextView tvTopic;
        }
    }

}
