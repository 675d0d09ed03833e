/*
 * Shows the detail screen for one purchased course. It loads the course named by the courseId
 * extra, then builds a two-page pager holding the catalog and comment fragments, with a matching
 * tab row. The loaded detail stays in a static field until the activity is destroyed. The download
 * and watched-filter buttons act on the catalog fragment, so both depend on the detail having
 * arrived. A touch outside a focused EditText hides the soft keyboard.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass_detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.prinoro.apt.Extra;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.databinding.ActivityMyNetClassDetailBinding;
import britetec.com.xinghuo_daying.model.NetClassDetail;
import britetec.com.xinghuo_daying.ui.netclass.download.DownloadActivity;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass_catalog.CatalogListFragment;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass_comment.NetClassCommentFragment;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass_detail.adapter.MyNetClassDetailAdapter;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class MyNetClassDetailActivity extends BaseActivity<MyNetClassDetailPresenter, ActivityMyNetClassDetailBinding> implements MyNetClassDetailContract.View, ViewPager.OnPageChangeListener{

    /**
     * Filled from the launching intent's "courseId" extra and sent with the detail request in
     * initData.
     */
    @Extra("courseId")
    public String courseId;

    private List<BaseFragment> mFragments;
    private NetClassCommentFragment netClassCommentFragment;

    /**
     * Static, so it is shared across instances and readable from other classes; set on each detail
     * response and cleared in onDestroy.
     */
    public static NetClassDetail mNetClassDetail;

    /**
     * Title of the comment tab, e.g. "学生评论(12)" for 12 comments; getTabView reads it for index 1.
     */
    private String tab;
    private CatalogListFragment catalogListFragment;
    private int isHide = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_net_class_detail;
    }

    @Override
    public void dataResponse(NetClassDetail netClassDetail) {
        mNetClassDetail = netClassDetail;
        // Fragments and tabs are built here rather than in initView because they need the course
        // id from the response.
        initFragments();
        mViewBinding.setData(mNetClassDetail);
        // Must be assigned before the tab loop below, since getTabView reads tab.
        tab = "学生评论(" + mNetClassDetail.getCommentNum() + ")";
        // Runs after initFragments, where setupWithViewPager creates one tab per fragment (two in
        // all), matching the two titles in getTabView.
        for (int i = 0; i < mViewBinding.tablayout.getTabCount(); i++) {
            mViewBinding.tablayout.getTabAt(i).setCustomView(getTabView(i));
        }
        if (!TextUtils.isEmpty(mNetClassDetail.getQqGroupNo())) {
            mViewBinding.tvNcQQGroupDetail.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.tvNcQQGroupDetail.setVisibility(View.GONE);
        }
        // The time row is shown only when both the start time and the end time are non-empty.
        if (TextUtils.isEmpty(mNetClassDetail.getStartTime()) || TextUtils.isEmpty(mNetClassDetail.getEndTime()))
            mViewBinding.tvTimeDetail.setVisibility(View.GONE);
        else
            mViewBinding.tvTimeDetail.setVisibility(View.VISIBLE);

    }

    @Override
    public void onError(int code, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void initView() {
        initEvent();
    }

    private void initEvent() {
        mViewBinding.rlBack.setOnClickListener(v -> {
            finish();
        });
        mViewBinding.rlDowmloadDetail.setOnClickListener(view -> {
            // Proceeds only when the catalog fragment exists, has at least one downloadable video,
            // and the detail is loaded; otherwise a toast says there is nothing to download.
            if (null != catalogListFragment && null != catalogListFragment.courseVideoCanDownLoadList && catalogListFragment.courseVideoCanDownLoadList.size() != 0 && null != mNetClassDetail) {
                Intent intent = new Intent(MyNetClassDetailActivity.this, DownloadActivity.class);
                intent.putExtra("courseName", mNetClassDetail.getName());
                // The cast lets the list travel as an intent extra, so its runtime type must be
                // Serializable or the cast throws.
                intent.putExtra("courseVideoList", (Serializable) catalogListFragment.courseVideoCanDownLoadList);
                startActivity(intent);
            } else {
                ToastUtil.show("没有可下载的课程");
            }
        });
        mViewBinding.llIsWatched.setOnClickListener(view -> {//设置只看已学完的课程
            // Before the detail arrives there is no catalog fragment, and the tap is ignored.
            if (null != catalogListFragment) {
                // Toggles between 0 and 1, passing the same value to the icon, the catalog
                // fragment's isHiden flag and its refreshUI.
                if (this.isHide == 0) {//显示时
                    mViewBinding.ivIsHideDetail.setImageResource(R.drawable.xianshi3x);
                    isHide = 1;
                    catalogListFragment.isHiden = 1;
                    catalogListFragment.refreshUI(1);
                } else {//隐藏
                    mViewBinding.ivIsHideDetail.setImageResource(R.drawable.yincang3x);
                    isHide = 0;
                    catalogListFragment.isHiden = 0;
                    catalogListFragment.refreshUI(0);
                }
            }
        });
    }


    private void initFragments() {
        mFragments = new ArrayList<>();
        catalogListFragment = CatalogListFragment.newInstance();
        netClassCommentFragment = NetClassCommentFragment.newInstance();

        catalogListFragment.setCourseId(mNetClassDetail.getId());
        netClassCommentFragment.setCourseId(mNetClassDetail.getId());

        mFragments.add(catalogListFragment);
        mFragments.add(netClassCommentFragment);
        // Page 0 starts as the scroll container, and onPageSelected keeps it in step with the
        // visible page.
        mViewBinding.slRoot.getHelper().setCurrentScrollableContainer(mFragments.get(0));//禁止ScrollLayout嵌套RecyclerView时的滑动冲突
        MyNetClassDetailAdapter adapter = new MyNetClassDetailAdapter(getSupportFragmentManager(), mFragments);

        mViewBinding.viewpager.setAdapter(adapter);
        mViewBinding.viewpager.addOnPageChangeListener(this);
        mViewBinding.tablayout.setupWithViewPager(mViewBinding.viewpager);
        mViewBinding.tablayout.setSelectedTabIndicatorColor(Color.rgb(80, 190, 193));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mNetClassDetail = null;
    }

    @Override
    public void initData() {
        mPresenter.loadCourseDetailData(courseId);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mViewBinding.slRoot.getHelper().setCurrentScrollableContainer(mFragments.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Builds the custom view for tab i. Index 0 is the catalog title and starts selected, and
     * index 1 is the comment title; any other index is outside the titles array.
     */
    public View getTabView(int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.book_divide_tab_item, null);
        if (i == 0) {
            view.setSelected(true);
        }
        String[] titles = new String[]{"课程目录", tab};
        TextView textView = view.findViewById(R.id.textview);
        textView.setText(titles[i]);
        return view;
    }

    /********************************  点击空白区域键盘消失功能的设置开始  ***********************************/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN; the event always goes on to super, so the touch is never
        // consumed here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    private boolean isHideInput(View v, MotionEvent ev) {
        // Only a focused EditText counts; any other focused view, or none, returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch on the border counts as outside. For example,
            // an EditText at left 100, top 200, 300 wide and 50 high gives right 400 and bottom
            // 250. A tap at x 50 returns true and hides the keyboard, while a tap at (150, 220)
            // returns false.
            return !(ev.getX() > left) || !(ev.getX() < right)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }
    private void HideSoftInput(IBinder token) {
        // Skips the call when the view has no window token.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /********************************  点击空白区域键盘消失功能的设置结束  ***********************************/

}
