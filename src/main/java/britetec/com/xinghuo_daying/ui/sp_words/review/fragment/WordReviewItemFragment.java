/*
 * Shows one word as a timed multiple-choice question and reports the outcome to its host through a
 * Handler. initSweep plays the word, clears the answered lock and runs a five-second ring. A
 * tapped option, the don't-know button or the ring running out each send a message: 1 for a right
 * choice, -1 otherwise. startAnimation reveals the word's details with a flip, stops the ring and
 * unlocks scrolling in the three review activities. In WordReviewActivity only, it also sends the
 * word to the wrong-word list through the presenter.
 */
package britetec.com.xinghuo_daying.ui.sp_words.review.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.databinding.FragmentWordReviewItemBinding;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.model.WordReviewOption;
import britetec.com.xinghuo_daying.ui.sp_words.adapter.SPWordReviewOptionAdapter;
import britetec.com.xinghuo_daying.ui.sp_words.review.WordDetectionActivity;
import britetec.com.xinghuo_daying.ui.sp_words.review.WordReviewActivity;
import britetec.com.xinghuo_daying.ui.sp_wrong_word.review.WrongWordReviewActivity;
import britetec.com.xinghuo_daying.utils.SensorsUtils;

/**
 * Built through a constructor with arguments, so the word and the host's Handler come from whoever
 * creates it. The word is kept in the arguments, so a page the system re-creates has it; such a
 * page gets the host's Handler from the pager's adapter (SPWordReviewPagerAdapter).
 */
@SuppressLint("ValidFragment")
public class WordReviewItemFragment extends BaseFragment<WordReviewItemPresenter, FragmentWordReviewItemBinding>
        implements WordReviewItemContract.View {
    private SPWord spWord;
    private SPWordReviewOptionAdapter adapter;
    /**
     * Backing list of the option adapter, taken from spWord.getOptions(); the click handler sets
     * an option's state to 1 or -1 and later resets it to 0.
     */
    private List<WordReviewOption> optionList;
    /**
     * Receives -1 for don't-know, a wrong choice or a timeout, and 1 for a right choice; it must
     * be set before initView or initSweep runs.
     */
    public Handler handler;
    /**
     * Countdown subscription made in initSweep; the click handler and startAnimation both
     * unsubscribe it, so they expect initSweep to have run first.
     */
    public Subscription subscribe;
    /**
     * Set by the first option tap so that later taps are ignored; only initSweep clears it.
     */
    private boolean answered;
    private String testUrl = "http://media.example/benefit.mp3";

    public WordReviewItemFragment() {
    }

    /**
     * The key "spWord" is the one onCreate reads back.
     */
    public WordReviewItemFragment(SPWord spWord, Handler handler) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("spWord", spWord);
        setArguments(arguments);
        this.handler = handler;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments carrying "spWord", as the two-argument constructor sets them.
        spWord = (SPWord) getArguments().getSerializable("spWord");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_word_review_item;
    }

    @Override
    public void initView() {
        mViewBinding.setWord(spWord);
        // The don't-know button reports the same -1 as a wrong answer or a timeout.
        mViewBinding.setDontKnow(v -> handler.sendEmptyMessage(-1));
        mViewBinding.setSound(v -> wordSound());
        mViewBinding.rvWordOptions.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvWordOptions.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores every tap after the first answer of this round.
                if (answered) {
                    return;
                }
                answered = true;
                // Stops the ring so that its onCompleted can't send a second -1 for a question
                // already answered.
                subscribe.unsubscribe();
                // isAnswer == 1 marks the right option; only a right choice is reported to
                // SensorsUtils here, and the other SensorsUtils label is sent in startAnimation.
                if (optionList.get(position).getIsAnswer() == 1) {
                    SensorsUtils.sensorsWord(spWord.getName(), "正确");
                    optionList.get(position).setState(1);
                } else {
                    optionList.get(position).setState(-1);
                }
                // Redraws the list so the tapped option shows its new state.
                adapter.notifyDataSetChanged();
                // Waits 500 ms off the main thread so the marked option stays visible before the
                // host reacts. The state sent is 1 or -1, and it is then set back to 0 in the
                // shared list.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(500);
                            handler.sendEmptyMessage(optionList.get(position).getState());
                            optionList.get(position).setState(0);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
        // A failure while setting the camera distance is swallowed, so the page still builds.
        try {
            mViewBinding.llWordDetail.setCameraDistance(setCameraDistance());
        } catch (Exception e) {
        }
        initOptions();
    }

    private void initOptions() {
        optionList = spWord.getOptions();
        adapter = new SPWordReviewOptionAdapter(R.layout.item_word_review_rv, optionList);
        mViewBinding.rvWordOptions.setAdapter(adapter);
    }

    @Override
    public void onError(int code, String msg) {

    }

    public void initSweep() {
        wordSound();
        answered = false;
        // interval emits 0, 1, 2 and so on every 100 ms, and take(50) stops after 0..49, about
        // five seconds; the ring is reset to 0 on subscribe and updated on the main thread.
        subscribe = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .take(50)
                .map(t -> t)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mViewBinding.sweepview.setSweep(0))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Running out of time reports -1, the same as don't-know.
                        handler.sendEmptyMessage(-1);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long value) {
                        // Maps ticks to degrees: tick 25 gives 25*360/50 = 180, and the last tick,
                        // 49, gives 352, so the ring stops just short of 360 when the countdown
                        // completes.
                        mViewBinding.sweepview.setSweep(
                                value * 360 / 50);
                    }
                });
    }

    public void startAnimation() {
        SensorsUtils.sensorsWord(spWord.getName(), "错误");
        // Only a WordReviewActivity host adds the word to the wrong-word list; detection and
        // wrong-word review hosts don't.
        if (isReview()) {
            mPresenter.addWrongWord(spWord.getId());
        }
        wordSound();
        // Sets the static flag of all three host types, whichever one hosts this page.
        WordReviewActivity.canScroll.set(true);
        WordDetectionActivity.canScroll.set(true);
        WrongWordReviewActivity.canScroll.set(true);
        // Checks first, so a countdown that has finished or was already stopped is left alone.
        if (!subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        mViewBinding.llWordDetail.setVisibility(View.VISIBLE);
        mViewBinding.llWordTopic.setVisibility(View.GONE);
        // Rotates the detail panel from 180 to 0 degrees about Y while fading it in over 500 ms,
        // so it seems to flip over in place of the hidden topic panel.
        ObjectAnimator objAnimRotation = ObjectAnimator.ofFloat(mViewBinding.llWordDetail, "rotationY", 180, 0);
        ObjectAnimator objAnimAlpha = ObjectAnimator.ofFloat(mViewBinding.llWordDetail, "alpha",
                0, 0.1f, 0.2f, 0.3f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(objAnimRotation).with(objAnimAlpha);
        animSet.setDuration(500);
        animSet.start();
    }

    /**
     * Scales a fixed 16000 by screen density, e.g. a density of 2.0 gives 32000, keeping the
     * perspective of the Y rotation alike across screens.
     */
    private float setCameraDistance() {
        int distance = 16000;
        return getResources().getDisplayMetrics().density * distance;
    }

    /**
     * Plays the word through the host activity's wordSound; with no host, or a host of another
     * type, nothing plays.
     */
    private void wordSound() {
        if (getActivity() != null && getActivity() instanceof WordReviewActivity) {
            ((WordReviewActivity) getActivity()).wordSound(spWord.getPronunciationUrl());
        } else if (getActivity() != null && getActivity() instanceof WordDetectionActivity) {
            ((WordDetectionActivity) getActivity()).wordSound(spWord.getPronunciationUrl());
        } else if (getActivity() != null && getActivity() instanceof WrongWordReviewActivity) {
            ((WrongWordReviewActivity) getActivity()).wordSound(spWord.getPronunciationUrl());
        }
    }

    private boolean isReview() {
        return getActivity() != null && getActivity() instanceof WordReviewActivity;
    }
}
