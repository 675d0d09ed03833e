/*
 * Shows an endless list of numbered placeholder rows with one native ad inserted per page. The
 * adapter and the activity share one list, in which NormalItem entries are data rows and View
 * entries are ad rows, and the row type is decided by instanceof. Each page appends ten data rows
 * and then requests one ad; when the ad arrives, its view is inserted at a computed index, which
 * is also stored in mAdViewPositionMap so the close callback can remove that row. Scrolling to the
 * bottom while idle and not loading starts the next page. Only ads that finished loading are
 * collected, and those are resumed in onResume and destroyed in onDestroy.
 */
package com.ads.demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 信息流广告
 */
public class NativeAdListActivity extends Activity {
    private static final String TAG = "NativeAdListActivity";

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Starts true, so scrolling is ignored until the first ad request ends with either onAdLoaded
     * or onAdFailed. This means only one ad request is in flight at a time.
     */
    private boolean mIsLoading = true;
    private CustomAdapter mAdapter;
    /**
     * Index of the most recently inserted ad row; it is recomputed in onAdLoaded from the current
     * row count.
     */
    private int mAdPosition;
    // 拉一次广告返回一个ADView
    private NativeAd mNativeAd;
    // 一般数据列表
    private List<NormalItem> mNormalDataList = new ArrayList<>();
    // ad-position map
    private HashMap<View, Integer> mAdViewPositionMap = new HashMap<View, Integer>();
    // 原生广告list
    private List<NativeAd> mNativeAdList = new ArrayList<NativeAd>();

    // 第一个广告位置
    public static int FIRST_AD_POSITION = 1;
    // 每一页展示内容条数
    public static final int ITEMS_COUNT = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_native_ad_list);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(1) is false once the list is at its bottom. Setting
                // mIsLoading before the next page keeps further idle events from adding pages
                // until this ad request ends.
                if (!mIsLoading && newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    // 加载更多数据
                    mIsLoading = true;
                    // Data rows are added first, so the row count that onAdLoaded reads already
                    // includes the new page.
                    initListData();
                    loadAd();
                }
            }
        });

        initData();
    }

    @Override
    protected void onResume() {
        if (mNativeAdList != null) {
            // Only ads added in onAdLoaded are here; a NativeAd whose load failed is never resumed
            // or destroyed.
            for (NativeAd nativeAd : mNativeAdList) {
                if (nativeAd != null) {
                    // 恢复 nativeAd
                    nativeAd.resume();
                }
            }
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mNativeAdList != null) {
            for (NativeAd nativeAd : mNativeAdList) {
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
            }
        }
        super.onDestroy();
    }

    private void initData() {
        // The adapter gets the same list object, so ad views inserted by the adapter also end up
        // in mNormalDataList, and that list holds both row types.
        mAdapter = new CustomAdapter(mNormalDataList);
        mRecyclerView.setAdapter(mAdapter);
        mAdPosition = 0;
        initListData();
        loadAd();
    }

    private void initListData() {
        int itemCount = mAdapter.getItemCount();
        // The row count includes ad rows, so only data rows are counted. For example, 10 data
        // rows plus one ad is 11 rows with 10 data rows, so the next page is numbered No.10 to
        // No.19.
        int totalItemCount = 0;
        for (int j = 0; j < itemCount; j++) {
            if (mAdapter.getItemViewType(j) == CustomAdapter.TYPE_DATA) {
                totalItemCount++;
            }
        }
        // Rows are appended at the end, so row itemCount + i is the one just added. For example,
        // with 11 existing rows, rows 11 to 20 are reported as inserted.
        for (int i = 0; i < ITEMS_COUNT; i++) {
            NormalItem normalItem = new NormalItem("No." + (totalItemCount + i) + " Normal Data");
            mNormalDataList.add(normalItem);
            mAdapter.notifyItemInserted(itemCount + i);
        }
    }

    private void loadAd() {
        // Each call creates a new NativeAd and overwrites mNativeAd. onAdLoaded adds whatever
        // mNativeAd holds when it runs, which is this request's ad because mIsLoading blocks
        // another request until this one ends.
        mNativeAd = new NativeAd(this, Constants.SPACE_ID_NATIVE_TYPE_1, new NativeAdListener() {
            @Override
            public void onAdFailed(final int i) {
                Log.i("BeiZisDemo", "Native ad onAdFailed " + i);
                // Clearing the flag lets the next bottom scroll retry; that retry appends another
                // page of data rows as well as requesting a new ad.
                mIsLoading = false;
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_fail)
                        + "，错误码 = " + i, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(final View adView) {
                Log.i("BeiZisDemo", "Native ad onAdLoaded");

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_ad_success), Toast.LENGTH_LONG).show();
                mIsLoading = false;
                //往数据源中添加一个item，实现插入广告的效果，并刷新adapter
                mNativeAdList.add(mNativeAd);

                int totalItemCount = mAdapter.getItemCount();
                // 拉取多条广告，如果不是第一条就往后移动10条
                mAdPosition = FIRST_AD_POSITION + (totalItemCount / ITEMS_COUNT - FIRST_AD_POSITION) * ITEMS_COUNT;
                // Records where the view was inserted; onBindViewHolder overwrites the entry
                // whenever the row is bound at a new index.
                mAdViewPositionMap.put(adView, mAdPosition);
                mAdapter.addADViewToPosition(mAdPosition, adView);
                mAdapter.notifyItemInserted(mAdPosition);
            }

            @Override
            public void onAdShown() {
                Log.i("BeiZisDemo", "Native ad onAdShown");
            }

            @Override
            public void onAdClosed() {
                Log.i("BeiZisDemo", "Native ad onAdClosed");
            }

            @Override
            public void onAdClosed(final View adView) {
                // 每个广告消失后移除刷新
                if ((null != mAdViewPositionMap) && (adView != null)) {
                    // The lookup uses the View object as the key, so each ad row is found by its
                    // own view even after other rows have moved.
                    Integer index = mAdViewPositionMap.get(adView);
                    if (index != null) {
                        mAdapter.removeADView(index, adView);
                    }
                }
            }

            @Override
            public void onAdClick() {
                Log.i("BeiZisDemo", "Native ad onAdClick");
            }
        }, 5000L,1);
        // Width is passed in dp from getScreenWidthDp.
        mNativeAd.loadAd(getScreenWidthDp(getApplicationContext()),0f);
    }

    /**
     * Converts the pixel width to dp and adds 0.5 without truncating. For example, 1080 px at
     * density 2.75 gives 392.73 + 0.5 = 393.23. A non-positive density is replaced by 1 so the
     * division cannot divide by zero.
     */
    public static float getScreenWidthDp(Context cxt) {
        float density = cxt.getResources().getDisplayMetrics().density;
        if (density <= 0) {
            density = 1.0f;
        }
        return cxt.getResources().getDisplayMetrics().widthPixels/density +0.5f;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the new intent to the analytics SDK's push tracking.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    // 适配器
    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {

        /**
         * The list is shared with the activity and holds NormalItem and View objects side by side;
         * the raw-typed constructor is what allows that.
         */
        private List<Object> mData;

        public CustomAdapter(List data) {
            mData = data;
        }

        public void addADViewToPosition(int position, View adView) {
            // The position must already be a valid index, so an ad is never appended past the last
            // row. Inserting shifts every later row down by one.
            if (position >= 0 && position < mData.size() && null != adView) {
                mData.add(position, adView);
            }
        }

        public void removeADView(int index, View adView) {
            // index is an int, so this calls List.remove(int) and removes by position, not by
            // object. Rebinding the range afterwards makes onBindViewHolder refresh the stored
            // index of each remaining ad row whose position changed.
            mData.remove(index);
            mAdapter.notifyItemRemoved(index);
            mAdapter.notifyItemRangeChanged(0, mData.size() - 1);
        }

        @Override
        public int getItemCount() {
            return (mData != null) ? mData.size() : 0;
        }

        static final int TYPE_DATA = 0;
        static final int TYPE_AD = 1;

        @Override
        public int getItemViewType(int position) {
            // An ad row is any entry that is a View; everything else is treated as a NormalItem in
            // onBindViewHolder.
            return (mData.get(position) instanceof View ? TYPE_AD : TYPE_DATA);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, final int position) {
            if (TYPE_AD == getItemViewType(position)) {
                View adView = (View) mData.get(position);
                // Insertions and removals shift rows, so the index used by onAdClosed is refreshed
                // every time the ad is bound.
                mAdViewPositionMap.put(adView, position);
                // When the holder already shows this ad view, nothing needs to be redone.
                if (holder.container.getChildCount() > 0
                        && holder.container.getChildAt(0) == adView) {
                    return;
                }
                if (holder.container.getChildCount() > 0) {
                    holder.container.removeAllViews();
                }
                // A View can have only one parent, and addView throws IllegalStateException if it
                // is still attached to a recycled holder's container, so it is detached first.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                holder.container.addView(adView);
            } else {
                NormalItem normalData = (NormalItem) mData.get(position);
                holder.title.setText(normalData.getTitle());
            }
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout is picked by row type: the ad layout supplies container, and the data
            // layout supplies title.
            int layout = (TYPE_AD == viewType ? R.layout.item_native_ad : R.layout.item_data);

            View view = LayoutInflater.from(parent.getContext()).inflate(layout, null);

            return new CustomViewHolder(view);
        }

        class CustomViewHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public ViewGroup container;

            public CustomViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
                container = (ViewGroup) itemView.findViewById(R.id.native_ad_container);
            }
        }
    }

    // 一般数据
    public class NormalItem {
        private String title;

        public NormalItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
