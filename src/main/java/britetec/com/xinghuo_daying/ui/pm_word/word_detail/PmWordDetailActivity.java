/*
 * Shows the words of a list passed in the intent, one per pager page, and keeps a counter and a
 * seek bar in step with the pager. The end is reached when a drag comes to rest on the last page
 * without settling. That opens the completion screen with the next catalog id and closes this one.
 * All setup happens in initView; initData is empty.
 */
package britetec.com.xinghuo_daying.ui.pm_word.word_detail;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPmWordDetailBinding;
import britetec.com.xinghuo_daying.model.WordEntity;
import britetec.com.xinghuo_daying.model.WordListEntity;
import britetec.com.xinghuo_daying.ui.pm_word.PmWordLearnCompleteActivity;
import britetec.com.xinghuo_daying.ui.pm_word.adapter.PmWordDetailViewPagerAdapter;

public class PmWordDetailActivity extends BaseActivity<PmWordDetailPresenter, ActivityPmWordDetailBinding> {
    @Override
    public void initView() {
        // The caller must put a WordListEntity under the key Entity.
        WordListEntity wordListEntity = (WordListEntity) getIntent().getSerializableExtra("Entity");
        ArrayList<WordEntity> wordEntities = wordListEntity.getWords();
        mViewBinding.title.setTitle("单词详情");
        mViewBinding.title.setExit(v -> this.finish());
        // The bar's maximum is the word count and it starts at 1, so a list of 10 words begins at
        // 1/10.
        mViewBinding.sbWordDetail.setMax(wordEntities.size());
        mViewBinding.tvWordProgress.setText(1 + "/" + wordEntities.size());
        mViewBinding.sbWordDetail.setProgress(1);
        PmWordDetailViewPagerAdapter vpWordDetailAdapter = new PmWordDetailViewPagerAdapter(this);
        mViewBinding.vpWordDetail.setAdapter(vpWordDetailAdapter);
        vpWordDetailAdapter.setData(wordEntities);
        mViewBinding.vpWordDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // set while the user drags; an idle state on the last page after a drag opens the completion screen
            boolean flag;

            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page, so while swiping from index 2 to 3 the
                // text stays 3/10 until page 3 fills the screen, then reads 4/10.
                mViewBinding.tvWordProgress.setText((position + 1) + "/" + wordEntities.size());
                mViewBinding.sbWordDetail.setProgress(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    //空闲状态
                    case ViewPager.SCROLL_STATE_IDLE:
                        // A swipe that lands on the last page passes through settling, which
                        // clears flag, so it does not finish the screen; only a later drag on the
                        // last page that goes idle without settling does.
                        if (flag && mViewBinding.vpWordDetail.getCurrentItem() == wordEntities.size() - 1) {
                            Intent intent = new Intent(PmWordDetailActivity.this, PmWordLearnCompleteActivity.class);
                            intent.putExtra("nextID", wordListEntity.getNextCatalogId());
                            startActivity(intent);
                            // Finishing takes this screen off the back stack, so going back from
                            // the completion screen does not return here.
                            PmWordDetailActivity.this.finish();
                        }
                        break;

                    //开始滑动:表示滑动开始
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        flag = true;
                        break;
                    //自动滑向最终位置
                    case ViewPager.SCROLL_STATE_SETTLING:
                        flag = false;
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_word_detail;
    }

    @Override
    public void initData() {
    }


}
