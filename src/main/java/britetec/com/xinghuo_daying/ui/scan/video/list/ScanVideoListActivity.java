/*
 * Shows a two-column grid of short videos for the `id` extra, fetched a page at a time through
 * ScanVideoListPresenter, and opens a detail screen when a video is tapped. Pull-to-refresh resets
 * `start` and `isLoadMore` before asking for page 0. Each response comes back through
 * loadListSuccess into bindData. bindData either rebuilds the adapter or appends to `videoList`,
 * depending on the `isLoadMore` flag set just before the request.
 */
package britetec.com.xinghuo_daying.ui.scan.video.list;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.prinoro.apt.Extra;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityScanVideoListBinding;
import britetec.com.xinghuo_daying.model.CaptionVideo;
import britetec.com.xinghuo_daying.model.ScanVideoList;
import britetec.com.xinghuo_daying.ui.scan.adapter.ScanVideoAdapter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

public class ScanVideoListActivity extends BaseActivity<ScanVideoListPresenter, ActivityScanVideoListBinding> implements ScanVideoListContract.View {

    /**
     * Set only by the load-more listener; tells bindData to append the next response rather than
     * replace the list.
     */
    private boolean isLoadMore = false;

    /**
     * Zero-based page index sent to the presenter; the paging checks assume ten videos per page.
     */
    private int start = 0;

    @Extra("id")
    public String id;


    private List<CaptionVideo> videoList;
    private ScanVideoList video;

    private ScanVideoAdapter mAdapter;

    @Override
    public void initView() {
        mViewBinding.tiScanVideoList.setExit(v -> finish());
        mViewBinding.tiScanVideoList.setTitle("简视频");

        mViewBinding.srlScanVideoList.setOnRefreshListener(() -> {
            start = 0;
            isLoadMore = false;
            mPresenter.loadVideoList(id, start);
        });
        mViewBinding.rvScanVideoList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mViewBinding.srlScanVideoList.setColorSchemeResources(R.color.colorAccent);
        initEvent();
    }

    private void initEvent() {

        mViewBinding.rvScanVideoList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from `videoList`, the same list object the adapter shows, so `position`
                // matches the tapped cell.
                TRouter.go("scan_video_detail", Ext.EXT.put("video", videoList.get(position)));
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_video_list;
    }

    @Override
    public void initData() {
        mPresenter.loadVideoList(id, start);
    }


    @Override
    public void loadListSuccess(ScanVideoList video) {
        this.video = video;
        bindData();
    }

    private void bindData() {
        // With total 25: page 0 holds 10 and 25 > 10, so page 1 is loaded; 25 > 20 loads page 2;
        // then 25 <= 30 ends paging.
        if (isLoadMore){
            videoList.addAll(video.getData());
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
            if (video.getTotal() <= (start + 1) * 10){
                mAdapter.loadMoreEnd();
            }
        }else {
            // A refresh replaces the adapter, so any appended pages and the old load-more listener
            // are dropped with it.
            videoList = video.getData();
            mAdapter = new ScanVideoAdapter(R.layout.item_scan_video, videoList);
            mViewBinding.rvScanVideoList.setAdapter(mAdapter);
            mViewBinding.srlScanVideoList.setRefreshing(false);

            mAdapter.setEnableLoadMore(true);
            mAdapter.setLoadMoreView(new CustomLoadMoreView());
            mAdapter.setOnLoadMoreListener(() -> {
                // The listener reads the `video` field when it fires, so the total comes from the
                // latest response, not the first one.
                if (video.getTotal() > (start + 1) * 10){
                    start += 1;
                    isLoadMore = true;
                    mPresenter.loadVideoList(id, start);
                }else {
                    // Posted to the RecyclerView so the switch runs after the current load-more
                    // callback has returned.
                    mViewBinding.rvScanVideoList.post(() -> mAdapter.setEnableLoadMore(false));
                }
            });
        }
    }

    @Override
    public void onError(int code, String message) {
        mViewBinding.srlScanVideoList.setRefreshing(false);
        // `mAdapter` is null until the first successful load, so only the refresh spinner is
        // stopped then.
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
        }
    }


}
