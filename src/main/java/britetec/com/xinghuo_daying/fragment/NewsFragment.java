/*
 * Shows a pull-to-refresh news list under a header with an auto-scrolling banner pager.
 * onViewCreated starts a news request and a banner request. Their results come back through
 * onRequestSuccess keyed by request code: 0 for news, 107 for banners. Each result swaps in a new
 * list and notifies the matching adapter. While the fragment is started, a single-thread scheduler
 * bumps currentItem every 8 s and posts to the handler, which moves the pager on the main thread;
 * onStop shuts the scheduler down. Pull-down reloads both sources, pull-up asks for the next news
 * page, and a banner tap opens a screen chosen by the banner's jump type after a login check.
 */
package britetec.com.xinghuo_daying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.britetec.baselibrary.utils.DeviceUtil;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.BookDetail2Activity;
import britetec.com.xinghuo_daying.activity.CommunityNewsDetailActivity;
import britetec.com.xinghuo_daying.activity.CommunityTiziDetailActivity;
import britetec.com.xinghuo_daying.activity.ProgressWebViewActivity;
import britetec.com.xinghuo_daying.activity.ReceiveCouponsActivity;
import britetec.com.xinghuo_daying.activity2.NewCourseDetailActivity;
import britetec.com.xinghuo_daying.base.BasePullFragment;
import britetec.com.xinghuo_daying.entity.CommunityNews;
import britetec.com.xinghuo_daying.entity.Lunbo;
import britetec.com.xinghuo_daying.http.GetLunboImageHttp;
import britetec.com.xinghuo_daying.http.NewsListHttp;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.widget.CircleIndicator;

public class NewsFragment extends BasePullFragment {
    private PullToRefreshListView pullListView;
    private CommunityListAdapter mAdapter;

    private NewsListHttp newsListHttp;
    private GetLunboImageHttp getLunboImageHttp;
    private LunboPagerAdapter lunboPagerAdapter;
    /**
     * Each response replaces this list by reference, and CommunityListAdapter reads it directly,
     * so a refresh shows only the latest result.
     */
    private List<CommunityNews> news;
    /**
     * Read by LunboPagerAdapter and by the handler's modulo, so the page count and the wrap-around
     * always match the latest banner response.
     */
    private List<Lunbo> lunbos;
    private ViewPager viewPager;
    /**
     * Created in onStart and discarded in onStop. A shut-down executor cannot be restarted, so
     * each start needs a new one.
     */
    private ScheduledExecutorService mService;
    private boolean play = false;
    /**
     * Only ever incremented. The handler maps it onto a valid page with a modulo, so it never
     * needs resetting.
     */
    private int currentItem = 0;
    /**
     * Created on the thread that constructs the fragment, so setCurrentItem runs there and not on
     * the executor thread. The page wraps at the number of banners, e.g. with 4 banners
     * currentItem 5 shows page 1. Exceptions such as a missing pager are printed and ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                int count = lunbos == null ? 0 : lunbos.size();
                if (count > 0)
                    viewPager.setCurrentItem(currentItem % count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onRequestSuccess(int what) {
        super.onRequestSuccess(what);
        // Pull-up paging is enabled only when at least 20 items came back. For example, 20 items
        // give Mode.BOTH, while 19 leave pull-down only.
        if (what == 0) {
            news = newsListHttp.getNewsNew();
            mAdapter.notifyDataSetChanged();
            if (news != null && news.size() >= 20) {
                pullListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            // Ends the refresh indicator as soon as data arrives, ahead of the 3 s fallback in
            // onPullDownToRefresh.
            if (pullListView != null && pullListView.isRefreshing()) {
                pullListView.onRefreshComplete();
            }
        }
        // Banner titles for tracking are a fixed prefix plus the index. For example, 3 banners
        // yield titles ending in 0, 1 and 2, in pager order.
        if (what == 107) {
            lunbos = getLunboImageHttp.getLunbos();
            lunboPagerAdapter.notifyDataSetChanged();
            if (lunbos != null && lunbos.size() > 0) {
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < lunbos.size(); i++) {
                    String sss = "社区资讯轮播图" + i;
                    titles.add(i, sss);
                }
                GrowingIO.getInstance().trackBanner(viewPager, titles);
            }
        }
    }

    @Override
    public void onNoConnect() {
        showProgress(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a network, only the no-network view is shown and the listener below is not
        // installed, so the one set in onViewCreated stays.
        if (!isHasNetWork(getActivity())) {
            setNoNetworkView(getActivity(), pullListView.getRefreshableView());
        } else {
            // This replaces the listener set in onViewCreated. Its pull-down delegates to the
            // fragment's own onPullDownToRefresh (banner reload and 3 s timeout).
            pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                    // 若无网络连接，则取消显示刷新
                    if (!isHasNetWork(getActivity())) {
                        UiUtil.showShortToast(getActivity(), "无网络连接");
                        if (pullListView != null && pullListView.isRefreshing()) {
                            pullListView.onRefreshComplete();
                        }
                        setNoNetworkView(getActivity(), pullListView.getRefreshableView());
                    } else {
                        // The "last updated" label is stamped with the current date and time
                        // before the reload starts.
                        String label = "最后更新:" + DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                        listViewPullToRefreshBase.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                        NewsFragment.this.onPullDownToRefresh(listViewPullToRefreshBase);
                    }
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                    // Either loads the next news page, whose result returns through
                    // onRequestSuccess with code 0, or ends the spinner and shows a "no more data"
                    // toast.
                    if (newsListHttp.isHasMore()) {
                        newsListHttp.nextPage();
                    } else {
                        pullListView.onRefreshComplete();
                        UiUtil.showShortToast(getActivity(), "没有更多数据了");
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // play is true while the scroller runs, so repeated onStart calls do not start a second
        // scroller. The first tick is after 1 s, then every 8 s.
        if (!play) {
            // A new executor is made each time, because onStop calls shutdownNow on the old one.
            mService = Executors.newSingleThreadScheduledExecutor();
            mService.scheduleAtFixedRate(new ScrollTask(), 1, 8, TimeUnit.SECONDS);
            play = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mService != null) {
            // shutdownNow interrupts the running task. The field is nulled, and play is reset, so
            // the next onStart rebuilds the scroller.
            mService.shutdownNow();
            mService = null;
        }
        play = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_news, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both requests are sent first. Their results are handled later in onRequestSuccess, which
        // uses the adapters and list view set up below.
        newsListHttp = new NewsListHttp(getActivity(), this);
        getLunboImageHttp = new GetLunboImageHttp(getActivity(), this);
        getLunboImageHttp.request("NEWS_CAROUSEL3");
        newsListHttp.firstRequest();
        pullListView = view.findViewById(R.id.pullListView);
        View headerView = View.inflate(getActivity(), R.layout.header_community_news, null);
        CircleIndicator indicator = (CircleIndicator) headerView.findViewById(R.id.indicator);
        viewPager = (ViewPager) headerView.findViewById(R.id.viewPager);
        ListView lv = pullListView.getRefreshableView();
        // The banner pager sits in a list header, so it scrolls with the news items and shifts
        // item positions.
        lv.addHeaderView(headerView);
        lv.setDividerHeight(1);

        mAdapter = new CommunityListAdapter();
        pullListView.setAdapter(mAdapter);
        // Pull-down only until the first news response decides whether pull-up paging is allowed.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // The fragment is the initial refresh listener. onResume replaces it when the network is
        // available.
        pullListView.setOnRefreshListener(this);
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                VdsAgent.onItemClick(this, adapterView, view, position, id);
                Intent intent = new Intent(getActivity(), CommunityNewsDetailActivity.class);
                // The click position counts the header rows ahead of the first news item,
                // including the banner header added above, so position 2 maps to news index 0.
                intent.putExtra("id", news.get(position - 2).getnId());
                startActivity(intent);
            }
        });

        // Fixes a 750:400 aspect ratio: height = width × 400 / 750. For example, a 1080 px wide
        // screen gives a 576 px tall pager.
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(DeviceUtil.getDeviceWidth(getActivity()), DeviceUtil.getDeviceWidth(getActivity()) * 400 / 750));
        lunboPagerAdapter = new LunboPagerAdapter();
        viewPager.setAdapter(lunboPagerAdapter);
        indicator.setViewPager(viewPager);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        newsListHttp.firstRequest();
        getLunboImageHttp.request("NEWS_CAROUSEL3");
        // 延迟取消显示刷新
        pullListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pullListView != null && pullListView.isRefreshing()) {
                    pullListView.onRefreshComplete();
                }
            }
        }, 3000);
    }

    /**
     * 社区资讯ListView adapter
     */
    private class CommunityListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null news list counts as empty.
            return news == null ? 0 : news.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HomeListViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_community_news_list, null);
                // 下面分别是缓存到convertView中的控件
                holder = new HomeListViewHolder();

                holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
                holder.tvFrom = (TextView) convertView.findViewById(R.id.tvFrom);
                holder.tvCommentNum = (TextView) convertView.findViewById(R.id.tvCommentNum);
                holder.tvTopic = (TextView) convertView.findViewById(R.id.tvTopic);
                convertView.setTag(holder);
            } else {
                // 取出holder对象
                holder = (HomeListViewHolder) convertView.getTag();
            }
            final CommunityNews communityNews = news.get(position);
            if (!TextUtils.isEmpty(communityNews.getImgPath()))
                Picasso.with(getContext()).load(communityNews.getImgPath()).placeholder(R.drawable.buffer_com_news).into(holder.ivImage);
            else {
                // Cancelling the pending load stops a recycled ImageView from later receiving the
                // image requested for its previous row.
                Picasso.with(getContext()).cancelRequest(holder.ivImage);
                holder.ivImage.setImageResource(R.drawable.buffer_com_news);
            }

            holder.tvFrom.setText(DateUtil.timeLogic(communityNews.getPtime()));
            holder.tvCommentNum.setText(communityNews.getCommentNum() + "条评论");
            holder.tvTopic.setText(communityNews.getTitle());
            return convertView;
        }

        class HomeListViewHolder {
            ImageView ivImage;
            TextView tvFrom;
            TextView tvCommentNum;
            TextView tvTopic;
        }
    }

    class LunboPagerAdapter extends PagerAdapter {

        /**
         * A null banner list counts as empty, giving an empty pager.
         */
        @Override
        public int getCount() {
            return lunbos == null ? 0 : lunbos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so plain identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView stretched with FIT_XY to fill the pager's fixed
            // 750:400 frame.
            ImageView imageView = new ImageView(getActivity());
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewPager.LayoutParams.MATCH_PARENT;
            params.height = ViewPager.LayoutParams.MATCH_PARENT;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(params);

            if (!TextUtils.isEmpty(lunbos.get(position).getImgPath()))
                Picasso.with(getActivity())
                        .load(lunbos.get(position).getImgPath())
                        .placeholder(R.drawable.buffer_banner_news)
                        .into(imageView);
            else
                imageView.setImageResource(R.drawable.buffer_banner_news);

            final Lunbo lunbo = lunbos.get(position);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (LoginUtil.checkLogin(getActivity(), true)) {
                        Intent intent = new Intent();
                        // The jump type string picks the target screen and its extras. A value
                        // outside "0" to "5" leaves the intent without a target class. Anything
                        // startActivity throws is caught below.
                        switch (lunbo.getJumpType()) {
                            case "0":
                                intent.setClass(getActivity(), ProgressWebViewActivity.class);
                                // Uses linkUrl when it is non-empty, otherwise falls back to url.
                                // The coupon case applies the same rule.
                                intent.putExtra("url", lunbo.getLinkUrl().length() > 0 ? lunbo.getLinkUrl() : lunbo.getUrl());
                                intent.putExtra("title", "社区资讯");
                                intent.putExtra("from", 9999);
                                break;
                            case "1":
                                intent.setClass(getActivity(), CommunityNewsDetailActivity.class);
                                intent.putExtra("id", lunbo.getId());
                                break;
                            case "2":
                                intent.setClass(getActivity(), CommunityTiziDetailActivity.class);
                                intent.putExtra("cpId", lunbo.getId());
                                break;
                            case "3":
                                intent.setClass(getActivity(), BookDetail2Activity.class);
                                intent.putExtra("bookId", lunbo.getId());
                                break;
                            case "4":
                                intent.setClass(getActivity(), NewCourseDetailActivity.class);
                                intent.putExtra("courseId", lunbo.getId());
                                intent.putExtra("ncState", "-1");
                                break;
                            case "5":
                                intent.setClass(getActivity(), ReceiveCouponsActivity.class);
                                intent.putExtra("url", lunbo.getLinkUrl().length() > 0 ? lunbo.getLinkUrl() : lunbo.getUrl());
                                intent.putExtra("title", "优惠券");
                                intent.putExtra("bannerId", lunbo.getId());
                                break;
                        }
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            });

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem added, keeping the container in step
            // with the pager.
            container.removeView((ImageView) object);
        }
    }

    private class ScrollTask implements Runnable {

        @Override
        public void run() {
            // Runs on the executor thread. It only advances the counter and posts a message,
            // leaving the page change to the handler on the main thread. For example, with 3
            // banners successive ticks show pages 1, 2, 0, 1.
            synchronized (viewPager) {
                currentItem = currentItem + 1;
                handler.obtainMessage().sendToTarget();
            }
        }
    }
}
