/*
 * Pages through the given words in groups of ten and plays each word's pronunciation when its page
 * is selected. initShowWords builds the group for currentGroup and rebinds the pager. A drag past
 * the group's last page starts a test screen for a result: WordDetectionActivity, or
 * WrongWordReviewActivity when fromWrong is set. A CODE_CONTINUE result advances currentGroup and
 * loads the next group. On the first visit, a guide image is laid over the content view.
 */
package britetec.com.xinghuo_daying.ui.sp_words.show;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinoro.apt.Extra;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityWordShowBinding;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.ui.sp_words.adapter.SPWordShowPagerAdapter;
import britetec.com.xinghuo_daying.ui.sp_words.review.WordDetectionActivity;
import britetec.com.xinghuo_daying.ui.sp_wrong_word.review.WrongWordReviewActivity;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.WordSounder;
import britetec.com.xinghuo_daying.utils.ZoomOutPageTransformer;

public class WordShowActivity extends BaseActivity<WordShowPresenter, ActivityWordShowBinding> {

    /**
     * Result codes expected back from the test screen; CODE_TO_DETECTION is the request code, but
     * onActivityResult checks only the result code.
     */
    public static final int CODE_CONTINUE = 1;
    public static final int CODE_FINISH = 2;
    public static final int CODE_TO_DETECTION = 8;
    @Extra("title")
    public String title;
    @Extra("words")
    public List<SPWord> spWords;
    /**
     * When set, switches the title, the target screen and its extras to wrong-word mode.
     */
    @Extra("fromWrong")
    public Boolean fromWrong = false;

    private SPWordShowPagerAdapter adapter;
    private WordSounder sounder;
    /**
     * True when the current group is the final one; passed on as "islast".
     */
    private boolean isLast = false;
    /**
     * Zero-based group index; group g covers words g*10 up to g*10+9.
     */
    private int currentGroup = 0;
    /**
     * The current group's words, shared by the pager adapter and the page listener.
     */
    private ArrayList<SPWord> spWordShowList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_show;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mViewBinding.tlWordShow.setExit(v -> finish());
        mViewBinding.tlWordShow.setTitle(fromWrong ? "错词本" : title);
        // The counter shows currentGroup*10 against this total, and the seek bar uses the same
        // total as its max.
        mViewBinding.setTotal("/" + spWords.size());
        mViewBinding.sbWordShow.setMax(spWords.size());
        sounder = new WordSounder();
        initShowWords();
        mViewBinding.vpWordShow.setPageMargin(50);
        mViewBinding.vpWordShow.setPageTransformer(true, new ZoomOutPageTransformer());
        mViewBinding.vpWordShow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                sounder.playUrl(spWordShowList.get(i).getPronunciationUrl());
            }

            // Kept across callbacks: set when a drag starts and cleared once the pager settles, so
            // it is still true at idle only when a drag didn't move the pager.
            boolean flag = false;

            @Override
            public void onPageScrollStateChanged(int i) {
                // These are ViewPager's scroll states: 0 idle, 1 dragging, 2 settling.
                switch (i) {
                    case 0:
                        Log.e("AAAAAAAAAA", "33333333333333333333333333333333333");
                        // Fires on a drag from the last page that doesn't change pages, such as
                        // pulling past the end; reaching the last page by a settled swipe clears
                        // flag, so that doesn't fire.
                        if (flag
                                && mViewBinding.vpWordShow.getCurrentItem() == spWordShowList.size() - 1) {
                            Intent intent = new Intent();
                            if (fromWrong) {
                                intent.setClass(WordShowActivity.this, WrongWordReviewActivity.class);
                                intent.putExtra("current", currentGroup);
                                intent.putExtra("total", spWords.size());
                            } else {
                                intent.setClass(WordShowActivity.this, WordDetectionActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("total", spWords.size());
                            }
                            // Both screens get only the current group's words, plus whether it is
                            // the last group.
                            intent.putExtra("words", spWordShowList);
                            intent.putExtra("islast", isLast);
                            startActivityForResult(intent, CODE_TO_DETECTION);
                        }
                        break;
                    case 1:
                        Log.e("AAAAAAAAAA", "1111111111111111111111111111111111");
                        flag = true;
                        break;
                    case 2:
                        flag = false;
                        Log.e("AAAAAAAAAA", "22222222222222222222222222222222222");
                        break;
                }
            }
        });
        checkFirst();
    }

    private void checkFirst() {
        // Shows a tap-to-dismiss guide image over the whole content view once; the flag is stored
        // even if no content root is found, so the image won't show later.
        if (SpUtil.getSpWordDetailFirst()) {
            ViewGroup rootViewGroup = getRootViewGroup(mViewBinding.vpWordShow);
            if (rootViewGroup != null) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.sp_word_detail_first);
                imageView.setOnClickListener(v -> rootViewGroup.removeView(imageView));
                rootViewGroup.addView(imageView);
            }
            SpUtil.putSpWordDetailFirst();
        }
    }

    /**
     * Walks up the parents until it reaches the FrameLayout with id android.R.id.content; returns
     * null if the chain ends first.
     */
    private ViewGroup getRootViewGroup(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return null;
        }
        if (parent instanceof FrameLayout && parent.getId() == android.R.id.content) {
            return parent;
        } else if (parent instanceof View) {
            return getRootViewGroup((View) parent);
        }
        return null;
    }

    private void initShowWords() {
        spWordShowList = new ArrayList<>();
        // Example with 23 words: group 0 has 23 > 10 left, so it gets words 0 to 9; group 2 has 3
        // left, so it gets words 20 to 22 and sets isLast. With exactly 20 words, group 1 is the
        // last; an empty list makes group 0 last and empty.
        if (spWords.size() - currentGroup * 10 <= 10) {
            isLast = true;
            spWordShowList.addAll(spWords.subList(currentGroup * 10, spWords.size()));
        } else {
            spWordShowList.addAll(spWords.subList(currentGroup * 10, currentGroup * 10 + 10));
        }
        // A new adapter is made for each group, so the pager starts again at page 0.
        adapter = new SPWordShowPagerAdapter(mContext, spWordShowList, sounder);
        mViewBinding.vpWordShow.setAdapter(adapter);
        // Plays no sound for an empty group.
        if (spWordShowList.size() > 0) {
            sounder.playUrl(spWordShowList.get(0).getPronunciationUrl());
        }
        // Shows how many words earlier groups covered, e.g. "20" on group 2.
        mViewBinding.setCurrent(currentGroup * 10 + "");
        mViewBinding.sbWordShow.setProgress(currentGroup * 10);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the sounder whenever the screen leaves the foreground.
        sounder.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode. A cancelled result finishes like CODE_FINISH, and other codes are
        // ignored.
        switch (resultCode) {
            case RESULT_CANCELED:
            case CODE_FINISH:
                finish();
                break;
            case CODE_CONTINUE:
                // Loads the next ten words into the pager.
                currentGroup++;
                initShowWords();
                break;
        }
    }
}
