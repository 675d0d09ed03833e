/*
 * Runs a one-word-per-page check of the words passed in the intent, with each page's fragment
 * reporting its result through a shared Handler. A -1 message replays the page animation and
 * appends the same word as a new page at the end, so the word comes back later. Any other message
 * advances the pager and the progress bar, or finishes on the last page. When isLast is set,
 * finishing records the study count once per group, ends the analytics timer and opens the
 * completion screen with result 2. Otherwise it just returns result 1.
 */
package britetec.com.xinghuo_daying.ui.sp_words.review;

import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityWordReviewBinding;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.ui.sp_words.adapter.SPWordReviewPagerAdapter;
import britetec.com.xinghuo_daying.ui.sp_words.review.fragment.WordReviewItemFragment;
import britetec.com.xinghuo_daying.ui.sp_words.word_list.SPWordListActivity;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.WordSounder;
import britetec.com.xinghuo_daying.utils.ZoomOutPageTransformer;

/**
 * 专项页面：单词检测页面
 */

public class WordDetectionActivity extends DataBindingActivity<ActivityWordReviewBinding> {
    /**
     * Static, so it is shared by every instance. It is bound to the layout and reset to false at
     * start and on each page change.
     */
    public static ObservableBoolean canScroll = new ObservableBoolean();// 每个fragment是否可以滑动的标记字段

    private List<SPWord> spWords;
    private WordSounder sounder;
    private List<WordReviewItemFragment> fragmentList;
    private SPWordReviewPagerAdapter adapter;

    private int total;//单词总数量
    /**
     * Forced to true in initData when total is below 10.
     */
    private boolean isLast;//单词是否需要在本专项结束

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_review;
    }

    /**
     * Fragments get this handler in their constructor, and msg.what selects the branch. Both
     * checks read the pager's current item, so a message always applies to the page on screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int current = mViewBinding.vpWordReview.getCurrentItem();
            if (msg.what == -1) {
                adapter.getFragment(current).startAnimation();//动画
                // The appended word is also given a new fragment, so spWords and fragmentList stay
                // the same length. The adapter is then told the page count grew.
                spWords.add(spWords.get(current));//该单词重新加入列表末尾
                fragmentList.add(new WordReviewItemFragment(spWords.get(current), handler));
                adapter.notifyDataSetChanged();
            } else if (mViewBinding.vpWordReview.getCurrentItem() < fragmentList.size() - 1) {
                mViewBinding.vpWordReview.setCurrentItem(current + 1);//切换下一个
                mViewBinding.sbWordReview.setProgress(mViewBinding.sbWordReview.getProgress() + 1);
                mViewBinding.setCurrent(mViewBinding.sbWordReview.getProgress() + "");
            } else {
                if (isLast) {//最后一个，完成
                    sensorsTrackWordStudy();//神策数据统计
                    mViewBinding.sbWordReview.setProgress(mViewBinding.sbWordReview.getProgress() + 1);
                    mViewBinding.setCurrent(mViewBinding.sbWordReview.getProgress() + "");
                    // The record is keyed by the static SPWordListActivity.groupId. Completing the
                    // same group again does not add total to the study count a second time.
                    if (!SpUtil.getSPWordRecord(SPWordListActivity.groupId)) {
                        SpUtil.putSPWordStudyCount(SpUtil.getSPWordStudyCount() + total);
                        SpUtil.putSPWordRecord(SPWordListActivity.groupId);
                    }
                    // "from" 0 marks a word-study completion, and the total is the intent value,
                    // not the page count.
                    TRouter.go("word_complete", Ext.EXT.create()
                            .append("title", getIntent().getStringExtra("title"))
                            .append("total", total)
                            .put("from", 0));
                    setResult(2);
                    finish();
                } else {
                    mViewBinding.sbWordReview.setProgress(mViewBinding.sbWordReview.getProgress() + 1);
                    mViewBinding.setCurrent(mViewBinding.sbWordReview.getProgress() + "");
                    setResult(1);
                    finish();
                }
            }
        }
    };

    //单词完成部分
    private void sensorsTrackWordStudy() {
        // Ends the "FinishStudy" timer started in initView. The studied count is the bar's max,
        // which initData fixes at 20.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("finishStudyCode", getIntent().getStringExtra("title"));
            jsonObject.put("finishStudyPart", "背单词");
            jsonObject.put("finishStudyNum", mViewBinding.sbWordReview.getMax());
            SensorsUtils.trackTimerEnd("FinishStudy", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        SensorsUtils.trackTimerBegin("FinishStudy");//跟踪完成学习的总时间
        mViewBinding.tlWordReview.setTitle(getIntent().getStringExtra("title"));
        mViewBinding.tlWordReview.setExit(view -> {
            setResult(2);
            finish();
        });
        mViewBinding.setFlag(canScroll);
        mViewBinding.vpWordReview.setPageMargin(50);
        mViewBinding.vpWordReview.setPageTransformer(true, new ZoomOutPageTransformer());//设置切换动画
        mViewBinding.vpWordReview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                WordDetectionActivity.this.adapter.getFragment(i).initSweep();//重置翻转
                canScroll.set(false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void initData() {
        canScroll.set(false);
        sounder = new WordSounder();
        // Defaults to 20 when the intent has no "total".
        total = getIntent().getIntExtra("total", 20);
        // Pages are built from this list, so the "words" extra must be present.
        spWords = (List<SPWord>) getIntent().getSerializableExtra("words");
        isLast = getIntent().getBooleanExtra("islast", false);
        // Example: total 8 makes isLast true, so finishing the last page takes the completion
        // branch.
        if (total < 10) {
            isLast = true;
        }
        fragmentList = new ArrayList<>();
        for (SPWord spWord : spWords) {
            fragmentList.add(new WordReviewItemFragment(spWord, handler));
        }
        mViewBinding.setTotal("/" + total);
        // & binds before ?:, so the label is "10" only when isLast and total > 10. Example: total
        // 20 with isLast gives label "10" and bar 10 of 20. Total 8 gives label "0" and bar 0.
        mViewBinding.setCurrent((isLast & total > 10 ? "10" : "0"));
        // The bar's max stays 20 whatever the word count. With the start value of 10, this part
        // fills the second half of the bar.
        mViewBinding.sbWordReview.setMax(20);
        mViewBinding.sbWordReview.setProgress(isLast & total > 10 ? 10 : 0);
        adapter = new SPWordReviewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewBinding.vpWordReview.setAdapter(adapter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The page that is showing is reset here. Later pages are reset in onPageSelected.
            adapter.getFragment(mViewBinding.vpWordReview.getCurrentItem()).initSweep();
        }
    }

    /**
     * Plays audio from the URL through this activity's single WordSounder.
     */
    public void wordSound(String url) {
        sounder.playUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The sounder is released here, and only the visible page's subscription is cancelled.
        sounder.release();
        fragmentList.get(mViewBinding.vpWordReview.getCurrentItem()).subscribe.unsubscribe();
    }
}
