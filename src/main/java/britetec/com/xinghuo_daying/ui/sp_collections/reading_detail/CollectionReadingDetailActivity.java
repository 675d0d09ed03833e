/*
 * Shows the worked explanation of a collected or wrongly answered reading question set, with one
 * ViewPager page per question item. initView reads the extras, initData asks the presenter for the
 * detail, and loadDetailSuccess picks a page type from the first item and builds the pages. A
 * draggable button moves the options panel down and grows the content scroll view by the same
 * offset. In collection mode the toolbar star uncollects the current item and rebuilds the pager,
 * or closes the screen after the last item.
 */
package britetec.com.xinghuo_daying.ui.sp_collections.reading_detail;

import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prinoro.apt.Extra;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityCollectionReadingDetailBinding;
import britetec.com.xinghuo_daying.model.SPSubmitOptions;
import britetec.com.xinghuo_daying.model.SpecialDetail;
import britetec.com.xinghuo_daying.model.SpecialQuestionItem;
import britetec.com.xinghuo_daying.ui.sp_collections.SPCollectionActivity;
import britetec.com.xinghuo_daying.ui.sp_reading.adapter.SPReadingPagerAdapter;
import britetec.com.xinghuo_daying.ui.sp_reading.parsing.fragment.SPReadingArticleParsingFragment;
import britetec.com.xinghuo_daying.ui.sp_reading.parsing.fragment.SPReadingMatchingParsingFragment;
import britetec.com.xinghuo_daying.ui.sp_reading.parsing.fragment.SPReadingWordsParsingFragment;
import britetec.com.xinghuo_daying.widget.CustomToast;

/**
 * 收藏题目的阅读精讲详情
 */
public class CollectionReadingDetailActivity extends BaseActivity<CollectionReadingPresenter, ActivityCollectionReadingDetailBinding> implements CollectionReadingContract.View {


    @Extra("id")
    public String id;                           //题目ID
    @Extra("isCollection")
    public boolean isCollection;                //是否是题目收藏
    @Extra("answers")
    public ArrayList<SPSubmitOptions> answersList;           //精讲答案
    @Extra("type")
    public String type;                         //题型

    private List<SpecialQuestionItem> itemList;         //所有问题
    /**
     * Holds one page per itemList entry, in the same order, so the pager's current index also
     * indexes itemList in collectClick.
     */
    private List<Fragment> fragmentList;
    private SpecialDetail specialDetail;
    private SPReadingPagerAdapter mAdapter;

    /**
     * Toggled by showTranslation; the binding observes it to show or hide the translation.
     */
    private ObservableBoolean openState = new ObservableBoolean(false);
    private int readType;                               //阅读精讲类型 1单词释义题，2段落匹配题，3阅读理解题


    //========================移动布局========================

    float startY = 0;
    float moveY = 0;
    /**
     * Running drag offset in pixels, kept within 0..moveMaxHeight; it becomes the options panel's
     * top margin and is added to topHeight to size the scroll view.
     */
    int changeY = 0;
    int topHeight = 0; //按钮上面布局的高度
    /**
     * Stays 0 until onWindowFocusChanged measures the layout, which treats 0 as not yet measured.
     */
    private int moveMaxHeight; //最大可移动高度

    @Override
    public void initView() {
        // The extras are read from the intent again here, so isCollection is set before initEvent
        // below uses it.
        id = getIntent().getStringExtra("id");
        isCollection = getIntent().getBooleanExtra("isCollection", false);
        type = getIntent().getStringExtra("type");
        mViewBinding.setOpenState(openState);
        mViewBinding.tlReadingSpecial.setTitle(isCollection ? "题目收藏" : "我的错题");
        initEvent();
    }


    private void initEvent() {
        mViewBinding.tlReadingSpecial.setExit(v -> finish());
        // Only collected questions get the star button, so wrong-question mode has no uncollect
        // action.
        if (isCollection) {
            //题目收藏
            mViewBinding.tlReadingSpecial.setRightImg(getResources().getDrawable(R.drawable.collection_selected));
            mViewBinding.tlReadingSpecial.setRightClick(v -> collectClick());
        }

        mViewBinding.btnMove.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getY();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // getY is relative to the button, so this is the finger's shift since the
                    // press, and adding it to changeY accumulates the drag; e.g. changeY 100 and
                    // moveY 30.4 give (int)130.9 = 130.
                    moveY = event.getY() - startY;
                    changeY = (int) (changeY + moveY + 0.5f);
                    FrameLayout.LayoutParams svParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // Clamping pins the panel at 0 when dragged above the top and at moveMaxHeight
                    // when dragged past it, so changeY never leaves that range.
                    if (changeY < 0) {
                        svParams.topMargin = 0;
                        changeY = 0;
                    } else if (changeY > moveMaxHeight) {
                        svParams.topMargin = moveMaxHeight;
                        changeY = moveMaxHeight;
                    } else {
                        svParams.topMargin = changeY;
                    }
                    mViewBinding.llOptions.setLayoutParams(svParams);
                    // The scroll view height grows by the same offset the panel moved, starting
                    // from the measured topHeight.
                    setScrollViewHeight(topHeight + changeY);
                    return true;
                default:
                    return false;
            }
        });

        mViewBinding.vpReadingSpecial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean flag = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label is one-based: selecting page 0 of 5 shows 1/5.
                mViewBinding.setIndex((position + 1) + "/" + fragmentList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // View sizes are only known after layout, so they are read here once. The limit is panel
        // height minus button height minus a fixed 400 px; e.g. 1500 - 100 - 400 = 1000. If the
        // result is 0, this block runs again on the next focus change.
        if (moveMaxHeight == 0) {
            moveMaxHeight = mViewBinding.llOptions.getMeasuredHeight() - mViewBinding.btnMove.getMeasuredHeight() - 400;
            //获取scrollview高度
            topHeight = mViewBinding.btnMove.getTop();
            // The initial scroll view height equals the button's top offset, which matches changeY
            // = 0.
            setScrollViewHeight(topHeight);
        }
    }

    /**
     * Replaces the scroll view's layout params with full width and the given height in pixels.
     */
    private void setScrollViewHeight(int height) {
        FrameLayout.LayoutParams svParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        mViewBinding.svReadingContent.setLayoutParams(svParams);
    }


    @Override
    public void initData() {
        mPresenter.loadDetail(isCollection, id, type);
    }

    @Override
    public void loadDetailSuccess(SpecialDetail specialDetail) {
        this.specialDetail = specialDetail;
        mViewBinding.setDetail(this.specialDetail);
        // Kept so that collectClick can remove the current item and rebuild the pages from it.
        itemList = this.specialDetail.getQuestionItemList();
        getReadType();
        initFragments();
    }


    private void getReadType() {
        // With no items, readType keeps its previous value (0 at first), so initFragments adds no
        // page and the label reads 1/0.
        if (specialDetail.getQuestionItemList().size() == 0) {
            return;
        }
        // The type comes from the first item alone. Null or empty content means word meaning.
        // Otherwise, more than 4 options means paragraph matching (e.g. 7 options), and 4 or fewer
        // means reading comprehension.
        if (StringUtils.isNullOrEmpty(specialDetail.getQuestionItemList().get(0).getContent())) {
            //单词释义题
            readType = 1;
        } else {
            if (specialDetail.getQuestionItemList().get(0).getOptionList().size() > 4) {
                //段落匹配题
                readType = 2;
            } else {
                //阅读理解题
                readType = 3;
            }
        }
    }

    private void initFragments() {
        // A fresh list and a new adapter are built on every call; collectClick relies on this to
        // show the list after a removal, and the label restarts at 1.
        fragmentList = new ArrayList<>();
        switch (readType) {
            case 1:
                initWordsOptions();
                break;
            case 2:
                initMatchingOptions();
                break;
            case 3:
                initArticleOptions();
                break;
        }
        mViewBinding.setIndex("1/" + fragmentList.size());
        mAdapter = new SPReadingPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewBinding.vpReadingSpecial.setAdapter(mAdapter);
    }

    private void initWordsOptions() {
        for (SpecialQuestionItem item : itemList) {
            fragmentList.add(new SPReadingWordsParsingFragment(item));
        }
    }

    private void initMatchingOptions() {
        for (SpecialQuestionItem item : itemList) {
            fragmentList.add(new SPReadingMatchingParsingFragment(item));
        }
    }

    private void initArticleOptions() {
        for (SpecialQuestionItem item : itemList) {
            fragmentList.add(new SPReadingArticleParsingFragment(item));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_reading_detail;
    }

    @Override
    public void onError(int code, String msg) {

    }


    /**
     * 显示译文
     *
     * @param v
     */
    public void showTranslation(View v) {
        openState.set(!openState.get());
    }


    /**
     * 取消收藏
     */
    private void collectClick() {
        if (specialDetail == null) return;
        // The current pager index picks the item because the pages follow itemList order. The
        // delete request is sent without waiting for its outcome, and the toast and result code
        // follow at once.
        mPresenter.deleteCollect(specialDetail.getType(), itemList.get(mViewBinding.vpReadingSpecial.getCurrentItem()).getId());
        CustomToast.shortShow("取消收藏", R.drawable.ic_collect_whit);
        // Sets FLAG_DELETE as the result code for the screen that opened this one.
        setResult(SPCollectionActivity.FLAG_DELETE);
        // For the last item, the star turns unselected and the screen closes 500 ms later, so the
        // change is visible first. Otherwise the item is dropped from itemList and the pages are
        // rebuilt.
        if (itemList.size() == 1) {
            //只有一个问题,直接退出
            mViewBinding.tlReadingSpecial.setRightImg(getResources().getDrawable(R.drawable.collection_normal));
            new Handler().postDelayed(this::finish, 500);
        } else {
            itemList.remove(mViewBinding.vpReadingSpecial.getCurrentItem());
            initFragments();
        }
    }
}
