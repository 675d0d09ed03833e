/*
 * Shows one graduate video group: the title bar takes the group's title, and a two-column grid
 * lists the group's network courses through FamousAdapter with the item_famous row layout. All
 * setup happens in initView, which also wires the exit button to close the screen; initData does
 * nothing.
 */
package britetec.com.xinghuo_daying.ui.graduate.gscan;

import android.support.v7.widget.GridLayoutManager;

import com.prinoro.apt.Extra;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityGraduateScanBinding;
import britetec.com.xinghuo_daying.model.GraduateVideos;
import britetec.com.xinghuo_daying.ui.assorted.famous.adapter.FamousAdapter;

public class GraduateScanActivity extends DataBindingActivity<ActivityGraduateScanBinding> {

    /**
     * Filled from the launching extra keyed "videos". initView dereferences it, so it must be
     * present before the view is built.
     */
    @Extra("videos")
    public GraduateVideos videos;

    private FamousAdapter mAdapter;

    @Override
    public void initView() {
        mViewBinding.tlGraduateScan.setTitle(videos.title);
        mViewBinding.rvGraduateContent.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new FamousAdapter(R.layout.item_famous, videos.networkCourse);
        mAdapter.bindToRecyclerView(mViewBinding.rvGraduateContent);
        initEvent();
    }

    @Override
    public void initData() {

    }


    private void initEvent() {
        mViewBinding.tlGraduateScan.setExit(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_graduate_scan;
    }
}
