/*
 * Runs a paged wrong-word review from a serialized SPWord list passed in the launching intent,
 * with one WordReviewItemFragment per word. Each fragment reports back through the shared handler:
 * what == -1 means a wrong answer, and any other value means move on. A wrong answer adds the same
 * word again at the end. A right answer asks the presenter to drop the word from the wrong-word
 * list and moves the seek bar up by one. On the final page the activity finishes with result 1, or
 * with result 2 after routing to "word_complete" when the intent set "islast".
 */
package britetec.com.xinghuo_daying.ui.sp_wrong_word.review;

import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityWordReviewBinding;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.ui.sp_words.adapter.SPWordReviewPagerAdapter;
import britetec.com.xinghuo_daying.ui.sp_words.review.fragment.WordReviewItemFragment;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.WordSounder;
import britetec.com.xinghuo_daying.utils.ZoomOutPageTransformer;

public class WrongWordReviewActivity extends BaseActivity<WrongWordReviewPresenter, ActivityWordReviewBinding> implements WrongWordReviewContract.View {

    private SPWordReviewPagerAdapter adapter;
    private List<WordReviewItemFragment> fragmentList;
    private WordSounder sounder;
    /**
     * The field is static, so every instance shares it. It is bound into the layout through
     * setFlag, and initData and onPageSelected put it back to false.
     */
    public static ObservableBoolean canScroll = new ObservableBoolean();

    private List<SPWord> spWords;
    private boolean isLast;
    private int total;
    private int current;


    @Override
    public int getLayoutId() {
        return R.layout.activity_word_review;
    }

    @Override
    public void initView() {
        mViewBinding.tlWordReview.setTitle("消灭错词");

        // Leaving through the toolbar returns result 2, the same result as finishing the last
        // batch.
        mViewBinding.tlWordReview.setExit( v -> {
            setResult(2);
            finish();
        });
        mViewBinding.setFlag(canScroll);


        mViewBinding.vpWordReview.setPageMargin(50);
        mViewBinding.vpWordReview.setPageTransformer(true, new ZoomOutPageTransformer());

        mViewBinding.vpWordReview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page starts its sweep and locks scrolling again.
                adapter.getFragment(position).initSweep();
                canScroll.set(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        canScroll.set(false);
        sounder = new WordSounder();
        // The launching intent supplies "words", "islast", "current" and "total", and the two ints
        // default to 0.
        spWords = (List<SPWord>) getIntent().getSerializableExtra("words");
        isLast = getIntent().getBooleanExtra("islast", false);
        current = getIntent().getIntExtra("current", 0);
        total = getIntent().getIntExtra("total", 0);

        mViewBinding.setTotal("/"+total);
        // Here current is scaled by ten. For example, current 3 and total 120 show "30" over
        // "/120", on a seek bar with max 120 at progress 30.
        mViewBinding.setCurrent(""+current*10);
        mViewBinding.sbWordReview.setMax(total);
        mViewBinding.sbWordReview.setProgress(current*10);

        fragmentList = new ArrayList<>();

        // spWords and fragmentList are built index-aligned, and the handler depends on that by
        // using the pager position to index both lists.
        for (SPWord word : spWords) {
            fragmentList.add(new WordReviewItemFragment(word, handler));
        }

        adapter = new SPWordReviewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewBinding.vpWordReview.setAdapter(adapter);
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // This runs on every focus gain and targets the page that is showing.
            adapter.getFragment(mViewBinding.vpWordReview.getCurrentItem()).initSweep();
        }
    }

    public void wordSound(String url){
        sounder.playUrl(url);
    }

    /**
     * Field initializers run at construction, so the handler already exists when initData passes
     * it to each fragment.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int currentIndex = mViewBinding.vpWordReview.getCurrentItem();
            // For example, with 5 words and a wrong answer on index 2, both lists grow to 6 and
            // index 5 holds the same SPWord. notifyDataSetChanged then lets the pager show the new
            // page.
            if(msg.what == -1){
                // 答错：把当前词追加到末尾再复习一次
                adapter.getFragment(currentIndex).startAnimation();
                spWords.add(spWords.get(currentIndex));
                fragmentList.add(new WordReviewItemFragment(spWords.get(currentIndex), handler));
                adapter.notifyDataSetChanged();
            }else{
                // If a later page exists, the answer is recorded and the pager advances, which
                // fires onPageSelected for the next word.
                if(mViewBinding.vpWordReview.getCurrentItem() < fragmentList.size() -1){
                    checkRight(currentIndex);
                    mViewBinding.vpWordReview.setCurrentItem(currentIndex + 1);
                }else{
                    // On the last page, both branches record the answer first; isLast only picks
                    // between the completion screen and result 1.
                    if (isLast) {
                        checkRight(currentIndex);
                        TRouter.go("word_complete", Ext.EXT.create().append("title", "消灭措词")
                                .append("total", total).put("from", 2));
                        setResult(2);
                        finish();
                    } else {
                        checkRight(currentIndex);
                        setResult(1);
                        finish();
                    }
                }
            }
        }
    };

    /**
     * Sends the word's id for removal, then bumps progress and copies it into the label; for
     * example, progress 30 becomes 31 and shows "31".
     */
    private void checkRight(int currentIndex){
        mPresenter.removeWrongWord(spWords.get(currentIndex).getId());
        mViewBinding.sbWordReview.setProgress(mViewBinding.sbWordReview.getProgress() + 1);
        mViewBinding.setCurrent(""+mViewBinding.sbWordReview.getProgress());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the fragment on the current page is unsubscribed.
        sounder.release();
        fragmentList.get(mViewBinding.vpWordReview.getCurrentItem()).subscribe.unsubscribe();
    }
}
