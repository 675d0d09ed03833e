/*
 * Hosts a tabbed pager of SPCollectionListFragment pages, one for each content type. The
 * `isCollection` extra selects the mode. It sets the title and the tab count: four tabs (types
 * "1"–"4") in collection mode, or two (types "1" and "2") in the other mode.
 * SPCollectionPagerAdapter derives the tab titles from that count. When a detail screen returns
 * FLAG_DELETE, only the page currently on screen is told to reload.
 */
package britetec.com.xinghuo_daying.ui.sp_collections;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.prinoro.apt.Extra;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivitySpcollectionBinding;
import britetec.com.xinghuo_daying.ui.sp_collections.adapter.SPCollectionPagerAdapter;
import britetec.com.xinghuo_daying.ui.sp_collections.fragment.SPCollectionListFragment;

public class SPCollectionActivity extends DataBindingActivity<ActivitySpcollectionBinding> {

    @Extra("isCollection")
    public boolean isCollection;

    /**
     * Result code that the detail screens are expected to return when an item was removed. It is
     * compared against `resultCode`, not `requestCode`.
     */
    public static int FLAG_DELETE = 99;

    private SPCollectionPagerAdapter mAdapter;

    private List<Fragment> fragmentList;

    @Override
    public void initView() {

        mViewBinding.tlSpCollection.setExit(v -> finish());
        mViewBinding.tlSpCollection.setTitle(isCollection? "题目收藏": "我的错题");
    }

    @Override
    public void initData() {
        initFragment();
        mAdapter = new SPCollectionPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewBinding.vpSpCollection.setAdapter(mAdapter);
        mViewBinding.tabCollection.setupWithViewPager(mViewBinding.vpSpCollection);
    }

    /**
     * The order of the fragments must match the title order in SPCollectionPagerAdapter, because
     * both are indexed by tab position.
     */
    private void initFragment(){
        fragmentList = new ArrayList<>();
        fragmentList.add(SPCollectionListFragment.newInstance(isCollection, "1"));
        fragmentList.add(SPCollectionListFragment.newInstance(isCollection, "2"));
        if (isCollection){
            fragmentList.add(SPCollectionListFragment.newInstance(isCollection, "3"));
            fragmentList.add(SPCollectionListFragment.newInstance(isCollection, "4"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super passes the result on to fragments. The adapter then hands back the fragment the
        // pager actually holds at its current position, restored or new.
        super.onActivityResult(requestCode, resultCode, data);
        // Only the visible tab is reloaded. Other tabs keep whatever they last loaded until they
        // are refreshed themselves.
        if (resultCode == FLAG_DELETE){
            ((SPCollectionListFragment)mAdapter.instantiateItem(mViewBinding.vpSpCollection, mViewBinding.vpSpCollection.getCurrentItem())).refreshList();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spcollection;
    }
}
