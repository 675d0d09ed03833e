/*
 * Replays a list of unfamiliar words one page at a time and counts right answers reported by each
 * page's fragment through a shared Handler. Completion is reached either by a message on the last
 * page or by dragging past the last page. goComplete then posts a report with right and wrong
 * counts through the presenter, opens the completion screen and finishes. Progress label and bar
 * follow the selected page index.
 */
package britetec.com.xinghuo_daying.ui.sp_words.review;

import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import com.prinoro.apt.Extra;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityWordReviewBinding;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.model.SPWordReport;
import britetec.com.xinghuo_daying.ui.sp_words.adapter.SPWordReviewPagerAdapter;
import britetec.com.xinghuo_daying.ui.sp_words.review.fragment.WordReviewItemFragment;
import britetec.com.xinghuo_daying.ui.sp_words.word_list.SPWordListActivity;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.WordSounder;
import britetec.com.xinghuo_daying.utils.ZoomOutPageTransformer;

/**
 * 用途： 专项练习--背单词--陌生单词页面
 */
public class WordReviewActivity extends BaseActivity<WordReviewPresenter, ActivityWordReviewBinding> implements WordReviewContract.View {
    @Extra("words")
    public List<SPWord> spWords;

    @Extra("title")
    public String title;

    private WordSounder sounder;
    private List<WordReviewItemFragment> fragmentList;
    private SPWordReviewPagerAdapter adapter;
    /**
     * Counts messages with what == 1. goComplete treats every other word as wrong.
     */
    private int rightNum = 0;//答对的题目的数量

    public WordReviewActivity() {
    }

    public static ObservableBoolean canScroll = new ObservableBoolean();// 每个fragment是否可以滑动的标记字段

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Counted before the branch below, so a right answer also advances or completes.
            if (msg.what == 1)
                rightNum++;//答对了一题
            int current = mViewBinding.vpWordReview.getCurrentItem();
            if (msg.what == -1) {
                // -1 only replays the animation; unlike the detection screen, no page is appended.
                adapter.getFragment(current).startAnimation();
            } else {
                if (mViewBinding.vpWordReview.getCurrentItem() < fragmentList.size() - 1) {
                    mViewBinding.vpWordReview.setCurrentItem(current + 1);
                } else {
                    goComplete();
                }
            }
        }
    };

    @Override
    public void initView() {
        mViewBinding.tlWordReview.setTitle(title);
        mViewBinding.tlWordReview.setExit(view -> {
            setResult(2);
            finish();
        });
        mViewBinding.setFlag(canScroll);
        mViewBinding.vpWordReview.setPageMargin(50);
        mViewBinding.vpWordReview.setPageTransformer(true, new ZoomOutPageTransformer());//设置切换动画
        mViewBinding.vpWordReview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Set when a drag starts (state 1) and cleared when the pager settles (state 2). Still
            // being set at idle (state 0) means a drag ended without a page change.
            boolean flag = false;

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                WordReviewActivity.this.adapter.getFragment(i).initSweep();
                canScroll.set(false);
                // The label and bar use the zero-based index, so the first page shows 0.
                mViewBinding.setCurrent(i + "");
                mViewBinding.sbWordReview.setProgress(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                switch (i) {
                    case 0:
                        // On the last page, a drag that released without settling is treated as a
                        // swipe past the end and completes the review.
                        if (flag && mViewBinding.vpWordReview.getCurrentItem() == fragmentList.size() - 1) {
                            goComplete();
                        }
                        break;
                    case 1:
                        flag = true;
                        break;
                    case 2:
                        flag = false;
                        break;
                }
            }
        });

    }

    @Override
    public void initData() {
        canScroll.set(false);
        sounder = new WordSounder();
        fragmentList = new ArrayList<>();
        for (SPWord spWord : spWords) {
            fragmentList.add(new WordReviewItemFragment(spWord, handler));
        }
        // Total and bar max both come from the page count, which equals the number of words passed
        // in.
        mViewBinding.setTotal("/" + fragmentList.size());
        mViewBinding.setCurrent("0");
        mViewBinding.sbWordReview.setMax(fragmentList.size());
        mViewBinding.sbWordReview.setProgress(0);
        adapter = new SPWordReviewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewBinding.vpWordReview.setAdapter(adapter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            adapter.getFragment(mViewBinding.vpWordReview.getCurrentItem()).initSweep();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_review;
    }

    @Override
    public void onError(int code, String message) {
    }

    public void wordSound(String url) {
        sounder.playUrl(url);
    }

    /**
     * 完成，上传上一级板块进度。
     */
    private void goComplete() {
        SPWordReport report = new SPWordReport();
        report.setTotalNum(spWords.size() + "");
        report.setCatalogId(SPWordListActivity.groupId);
        report.setParentCatalogIds(SPWordListActivity.parentIds);
        report.setRightNum(rightNum + "");
        report.setWrongNum((spWords.size() - rightNum) + "");
        mPresenter.postReport(report);
        TRouter.go("word_complete", Ext.EXT.create()
                .append("title", title)
                .append("total", spWords.size())
                .append("right", rightNum)
                .put("from", 1));//0：单词完成；1：单词错题完成
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the visible page's fragment subscription is cancelled.
        sounder.release();
        fragmentList.get(mViewBinding.vpWordReview.getCurrentItem()).subscribe.unsubscribe();
    }
}
