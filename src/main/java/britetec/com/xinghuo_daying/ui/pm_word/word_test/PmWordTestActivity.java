/*
 * Runs a word quiz. initData asks the presenter for the entries of testId, and getWordsTest feeds
 * them to the pager adapter and sets the size of the progress bar and counter. Each option click
 * scores the answer and, two seconds later, either advances the pager or opens the result screen.
 * rightNum and wrongNum build up across clicks and are passed as extras to
 * PmWordTestResultActivity. Leaving through back first shows a confirmation dialog.
 */
package britetec.com.xinghuo_daying.ui.pm_word.word_test;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.prinoro.apt.Extra;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPmWordTestBinding;
import britetec.com.xinghuo_daying.model.WordTestEntity;
import britetec.com.xinghuo_daying.ui.pm_word.adapter.PmWordTestViewPagerAdapter;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class PmWordTestActivity extends BaseActivity<PmWordTestPresenter, ActivityPmWordTestBinding>
        implements PmWordTestConstract.View {

    /**
     * Bound to the extra key "testId" and passed unchanged to the presenter in initData.
     */
    @Extra("testId")
    public String testId;

    private PmWordTestViewPagerAdapter pagerAdapter;

    /**
     * Set by getWordsTest. The page listener reads its size, so it must be set before any page
     * scroll callback fires.
     */
    private ArrayList<WordTestEntity> wordTestEntities;

    /**
     * Running tallies from option clicks: checkedPosition 1 counts as right, 0 and 2 count as
     * wrong, and any other value counts as neither.
     */
    private int rightNum;
    private int wrongNum;

    @Override
    public void initView() {
        mViewBinding.title.setTitle("单元检测");
        mViewBinding.title.setExit(v -> onBackPressed());

        // Progress starts at 1 so the bar shows the first question before any scroll. The maximum
        // is only set once data arrives.
        mViewBinding.sbWordTest.setProgress(1);

        pagerAdapter = new PmWordTestViewPagerAdapter(this);
        mViewBinding.vpWordTest.setAdapter(pagerAdapter);
        mViewBinding.vpWordTest.setCanScroll(false);

        mViewBinding.vpWordTest.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updated on every scroll callback rather than in onPageSelected. position is
                // zero-based, so the third page shows 3/N with the current number colored.
                mViewBinding.tvTestProgress.setText(Html.fromHtml(String.format("<font color='#17c8ce'>%1$d</font>/%2$d", position + 1, wordTestEntities.size())));
                mViewBinding.sbWordTest.setProgress(position + 1);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // wordPosition is the page whose option was tapped, and checkedPosition chooses which
        // tally grows.
        pagerAdapter.setOnOptionClick((wordPosition, checkedPosition) -> {
            // Only position 1 is scored right. For example, tapping option 2 adds one to wrongNum.
            switch (checkedPosition) {
                case 0:
                case 2:
                    wrongNum++;
                    break;
                case 1:
                    rightNum++;
                    break;
                default:
                    break;
            }
            // The 2000 ms delay keeps the answered page on screen before moving on. The tallies
            // are already updated by the time it runs.
            mViewBinding.vpWordTest.postDelayed(() -> {
                int next = wordPosition + 1;
                // For example, with 10 words, answering on page 9 gives next = 10, which is not
                // below getCount, so the result screen opens instead.
                if (next < pagerAdapter.getCount()) {
                    mViewBinding.vpWordTest.setCurrentItem(wordPosition + 1);
                } else {
                    Intent intent = new Intent(this, PmWordTestResultActivity.class);
                    intent.putExtra("rightNum",rightNum);
                    intent.putExtra("wrongNum",wrongNum);
                    startActivity(intent);
                    // Finishing removes the quiz, so pressing back on the result screen does not
                    // return to it.
                    finish();
                }
            }, 2000);
        });
    }

    @Override
    public void initData() {
        mPresenter.getWordsTest(testId);
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_word_test;
    }

    @Override
    public void getWordsTest(List<WordTestEntity> data) {
        // The cast requires the presenter to deliver an ArrayList. The same list backs the adapter
        // and the counter's total.
        wordTestEntities = (ArrayList<WordTestEntity>) data;
        // The maximum equals the word count, so progress position + 1 fills the bar on the last
        // page.
        mViewBinding.sbWordTest.setMax(data.size());
        mViewBinding.tvTestProgress.setText(Html.fromHtml(String.format("<font color='#17c8ce'>%1$d</font>/%2$d", 1, data.size())));
        pagerAdapter.setData(wordTestEntities);
    }

    @Override
    public void onBackPressed() {
        // Back, whether from the key or the title's exit, only leaves after the positive button is
        // pressed.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setMessage("返回后将不对检测结果进行记录，确定返回吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create();
        alertDialog.show();
        // Report the shown dialog to the analytics agent
        boolean tracked;
        if (VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) alertDialog);
            tracked = true;
        } else {
            tracked = false;
        }
        // The tracked flag stops the later checks once one agent call has run, so at most one
        // report is made.
        if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) alertDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) alertDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) alertDialog);
        }
    }

}
