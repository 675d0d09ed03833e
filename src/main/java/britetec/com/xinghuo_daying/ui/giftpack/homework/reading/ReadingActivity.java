/*
 * Shows a reading-comprehension exercise, with the passage in a scroll view above a pager that
 * holds one ReadingOptionFragment per question, and a drag handle that moves the boundary between
 * the two. The loadDetailSucc and setData overrides fill the type label, the passage and the
 * counters, and they restore saved answers. Answers live in optionPrefixMap, keyed by question id
 * with the option name as value. onItemSelect and the history restore write it, and notifyAllPage
 * pushes it to the pages. Reading type "3" relies on option-id events instead. A left swipe past
 * the last page opens the answer card once per resume.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.reading;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.databinding.ActivityReadingQuestionBinding;
import britetec.com.xinghuo_daying.model.OptionBean;
import britetec.com.xinghuo_daying.model.QuestionBean;
import britetec.com.xinghuo_daying.model.QuestionDetailBean;
import britetec.com.xinghuo_daying.model.QuestionEvent;
import britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.DetailParentActivity;
import britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.DetailPresenter;

/**
 * @Description:阅读理解
 */

public class ReadingActivity extends DetailParentActivity<DetailPresenter, ActivityReadingQuestionBinding> {

    public static String TAG = "ReadingActivity";
    /**
     * Drag state: startY is the finger's Y at touch down, and moveY is the offset of the latest
     * move from it. changeY is the accumulated top margin in pixels, kept within 0..moveMaxHeight.
     */
    float startY = 0;
    float moveY = 0;
    int changeY = 0;
    /**
     * moveX is the horizontal offset of the current move from the pager's own recorded start X,
     * used to detect the swipe to the answer card.
     */
    protected float moveX;
    protected float startX;
    //scrollview滚动到底部高度
    private int moveMaxHeight;

    /**
     * Top of the divider view, measured once in onWindowFocusChanged; the scroll view height is
     * always this plus changeY.
     */
    private int viewTop;

    /**
     * Set once the answer card is opened from the last page, so a continuing swipe does not open
     * it again; cleared in onResume.
     */
    private boolean isOpen;

    private long lastTimeBack = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_reading_question;
    }


    @Override
    public void initData() {
        mPresenter.giftExercises(mTrainingId, 2);
    }

    @Override
    protected void setData() {
        mCmTime = mViewBinding.cmTime;
        initTime();
        super.setData();
        mViewBinding.tvCurrentNum.setText((vpCurrentItem + 1) + "");
        mViewBinding.tvTotalNum.setText(mQuestionBeanList.size() + "");
        mViewpagerAdapter.notifyDataSetChanged();
        // A limit of size minus one keeps every question page alive, so notifyAllPage's
        // first..last range covers all pages and each fragment can receive events. With one
        // question the limit is 0, which ViewPager raises to its minimum of 1.
        mViewBinding.vpQuestion.setOffscreenPageLimit(mQuestionBeanList.size() - 1);

        mViewBinding.vpQuestion.setCurrentItem(vpCurrentItem);
        // Rebuilds optionPrefixMap from historyMap, which maps question id to saved option id. For
        // each entry the question with that id is found, then its option with the saved id, and
        // that option's name is stored under the question id. Example: history {q7: o3}, where
        // q7's option o3 is named "B", gives {q7: "B"}. Ids with no match are skipped.
        if (isLoadRecord) {
            for (String key : historyMap.keySet()) {
                for (QuestionBean questionBean : mQuestionBeanList) {
                    if (TextUtils.equals(key, questionBean.id)) {
                        for (OptionBean optionBean : questionBean.optionList) {
                            String optionPrefix = optionBean.name;
                            if (TextUtils.equals(historyMap.get(key), optionBean.id)) {
                                optionPrefixMap.put(key, optionPrefix);
                                break;
                            }
                        }
                        // A question id matches at most one question, so the search stops after
                        // the first hit.
                        break;
                    }
                }
            }
        }

        // Posted to the thread's looper so it runs after the current message, once the adapter
        // change and setCurrentItem above are handled. Types other than "3" repaint the pages from
        // optionPrefixMap. Type "3" broadcasts optionMap instead, and each page matches it against
        // its own option ids.
        new Handler().post(() -> {
            if (!mReadingType.equals("3")) {
                notifyAllPage();
            } else {
                if (optionMap != null && !optionMap.isEmpty())
                    EventBus.getDefault().post(new QuestionEvent.OptionEvent(optionMap));
            }
        });

    }

    @Override
    public void initView() {
        mQuestionType = 2;
        mViewBinding.setInstance(this);
        super.initView();
    }

    @Override
    protected void initListener() {
        //拉伸fragment与scrollvies
        mViewBinding.btnDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each move adds the offset from the down position to changeY, rounds to the
                // nearest pixel by adding 0.5 before truncating, then clamps. Example: changeY 100
                // and moveY 20.4 give (int)120.9 = 120. With moveMaxHeight 500, a result of 620 is
                // held at 500, and changeY is reset to 500 so later moves start from the limit.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = event.getY() - startY;
                        changeY = (int) ((changeY + moveY) + 0.5f);
                        AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        if (changeY < 0) {
                            layoutParams.topMargin = 0;
                            changeY = 0;
                        } else if (changeY > moveMaxHeight) {
                            layoutParams.topMargin = moveMaxHeight;
                            changeY = moveMaxHeight;
                        } else {
                            layoutParams.topMargin = changeY;
                        }
                        // The pager area moves down by changeY and the scroll view grows by the
                        // same amount, so the passage takes the space the options give up.
                        mViewBinding.llFragment.setLayoutParams(layoutParams);
                        setScrollViewHeight(viewTop + changeY);
                        // Move events are consumed; down and all other actions fall through and
                        // return false.
                        return true;
                }
                return false;
            }
        });
        mViewBinding.vpQuestion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps vpCurrentItem in step with the pager; onItemSelect relies on it to know
                // which question a tapped option belongs to.
                mViewBinding.tvCurrentNum.setText((position + 1) + "");
                vpCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mViewBinding.vpQuestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        startX = mViewBinding.vpQuestion.startX;
                        moveX = event.getX() - startX;
                        // On the last page, a leftward drag of more than 100 pixels opens the
                        // answer card. isOpen blocks repeats until onResume, and returning true
                        // consumes that move.
                        if (mViewBinding.vpQuestion.getCurrentItem() == mViewpagerAdapter.getCount() - 1 && !isOpen) {
                            if (moveX < -100) {
                                gotoAnswerCard();
                                isOpen = true;
                                return true;
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    //设置scrollView高度及阴影位置
    private void setScrollViewHeight(int height) {
        // Gives the scroll view an exact height and moves the shadow view's Y to the same value,
        // so the shadow follows the scroll view's bottom edge.
        AutoLinearLayout.LayoutParams scrollViewParams = new AutoLinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollViewParams.height = height;
        mViewBinding.scrollView.setLayoutParams(scrollViewParams);
        mViewBinding.viewShadow.setY(height);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Measured sizes exist only after layout, so the limits are computed on the first focus
        // change where moveMaxHeight is still 0. The drag range is the pager area's height minus
        // the handle's height minus 30 pixels; for example, 900 and 60 give 810. A result of 0
        // makes the computation repeat on the next focus change.
        if (moveMaxHeight == 0) {
            moveMaxHeight = mViewBinding.llFragment.getMeasuredHeight() - mViewBinding.btnDrag.getMeasuredHeight() - 30;
            viewTop = mViewBinding.view.getTop();
            setScrollViewHeight(viewTop);
        }

    }

    @Override
    public void saveHistory() {
        super.saveHistory();
        // The parent's saveHistory runs first, then mQuitBean is handed to the presenter.
        mPresenter.saveHistory(mQuitBean);
    }

    @Override
    public void loadDetailSucc(QuestionDetailBean detailBean) {
        super.loadDetailSucc(detailBean);

        // Codes "1", "2" and "3" each pick a label; any other value leaves the label unchanged.
        if (mReadingType.equals("1")) {
            mViewBinding.tvReadingType.setText("篇章词汇");
        } else if (mReadingType.equals("2")) {
            mViewBinding.tvReadingType.setText("信息匹配");
        } else if (mReadingType.equals("3")) {
            mViewBinding.tvReadingType.setText("篇章阅读");
        }
        // Each <p> tag gets an inline line-height and font style before the HTML is parsed into
        // the passage view.
        mViewBinding.tvContent.setText(Html.fromHtml(mQuestionDetailBean.content.replace("<p>", "<p style=\"line-height:26px;font-family:\"Arial\";\">")));
    }

    @Override
    protected void onItemSelect(int position) {
        //更新状态图标，题目数量，
        super.onItemSelect(position);

        // position is the tapped option's index within the current question. Its name is recorded
        // under that question's id, replacing any earlier choice for the same question.
        String questionId = mQuestionBeanList.get(vpCurrentItem).id;
        String optionPrefix = mQuestionBeanList
                .get(vpCurrentItem)
                .optionList
                .get(position).name;
        optionPrefixMap.put(questionId, optionPrefix);

        // Type "3" pages mark their own selection on tap, so only the other types are repainted
        // from the map.
        if (!mReadingType.equals("3")) {
            notifyAllPage();
        }
    }

    @Override
    protected void notifyAllPage() {
        super.notifyAllPage();
        //取消当前选择
        int first = Math.max(0, mViewBinding.vpQuestion.getCurrentItem() - mViewBinding.vpQuestion.getOffscreenPageLimit());
        int last = Math.min(mViewpagerAdapter.getCount() - 1, mViewBinding.vpQuestion.getCurrentItem() + mViewBinding.vpQuestion.getOffscreenPageLimit());
        // Every page in the range is cleared before any page is updated, so a cleared choice
        // cannot overwrite a fresh one.
        for (int i = first; i <= last; i++) {
            // Page index i also indexes mQuestionBeanList.
            ReadingOptionFragment optionFragment = (ReadingOptionFragment) mViewpagerAdapter.instantiateItem(mViewBinding.vpQuestion, i);
            optionFragment.clearOption();
        }
        //更新所有页面
        for (int i = first; i <= last; i++) {
            ReadingOptionFragment optionFragment = (ReadingOptionFragment) mViewpagerAdapter.instantiateItem(mViewBinding.vpQuestion, i);

            // Each page gets a one-entry map from its own question id to the whole
            // optionPrefixMap. That same map object is shared by all pages, not copied.
            Map<String, Map<String, String>> map = new HashMap<>();
            Map<String, String> item = optionPrefixMap;
            String questionID = mQuestionBeanList.get(i).id;
            map.put(questionID, item);
            optionFragment.updateOptionItem(map);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the last-page swipe when the activity comes back to the foreground, for example
        // from the answer card.
        isOpen = false;
    }

}
