/*
 * Shows one word at a time from the list passed in through intent extras, letting the user step
 * forward and back, play its pronunciation and add it to the new-word book. Every handler reads
 * the word at totalList[position], and initData rebinds the detail and the counter after each
 * step. One WordSounder is created in initView, shared by all handlers and released in onDestroy,
 * while isPlay records whether the play button has started playback for the current word.
 */
package britetec.com.xinghuo_daying.ui.assorted.word.detail;

import android.view.View;

import com.prinoro.apt.Extra;

import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityWordDetailBinding;
import britetec.com.xinghuo_daying.model.NewWord;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.utils.WordSounder;

public class WordDetailActivity extends DataBindingActivity<ActivityWordDetailBinding> {
    /**
     * The list screen sets this to true when it was showing the new-word book; it picks the title
     * and hides the right icon.
     */
    @Extra("isNews")
    public boolean isNews;
    /**
     * Zero-based index into totalList; the counter shows it plus one.
     */
    @Extra("position")
    public int position;
    @Extra("total")
    public List<NewWord> totalList;

    private WordSounder wordSounder;
    /**
     * Set to true on play; next and previous reset it, so the first tap on a newly shown word
     * starts playback instead of pausing.
     */
    private boolean isPlay;

    @Override
    public void initView() {

        mViewBinding.tlWordDetail.setExit(v -> finish());

        mViewBinding.tlWordDetail.setTitle(isNews ? "生词本" : "常用词汇");

        wordSounder = new WordSounder();

        mViewBinding.ivRightIcon.setVisibility(isNews ? View.GONE : View.VISIBLE);

        initEvent();
    }

    private void initEvent() {

        mViewBinding.setNext(v -> {
            wordSounder.stop();
            isPlay = false;
            // With 5 words the last index is 4, so at position 4 this shows the toast instead of
            // moving past the end.
            if (position < totalList.size() - 1) {
                position++;
                initData();
            } else {
                ToastUtil.show("已经到最后了");
            }
        });

        mViewBinding.setPlay(v -> {
            if (isPlay) {
                wordSounder.pause();
            } else {
                // The play icon is marked selected here, and the completion listener clears it
                // when the audio ends.
                wordSounder.playUrl(totalList.get(position).pronunciationUrl);
                mViewBinding.ivPlay.setSelected(true);
                isPlay = true;
            }
        });

        mViewBinding.setPrevious(v -> {
            wordSounder.stop();
            isPlay = false;
            if (position > 0) {
                position--;
                initData();
            } else {
                ToastUtil.show("已经是第一个了");
            }
        });

        mViewBinding.setCatalog(v -> {
            // isNew equal to 0 means the word is not yet in the new-word book, and only then is
            // the add request sent.
            if (totalList.get(position).isNew == 0) {
                addNewWorld();
            } else {
                ToastUtil.show("此单词已经添加生词本!");
            }
        });

        // Keeps the play icon's selected state in step with the player when it finishes or pauses.
        wordSounder.setCompletionListener(new WordSounder.CompletionListener() {
            @Override
            public void onCompletion() {
                mViewBinding.ivPlay.setSelected(false);
            }

            @Override
            public void onPause(boolean isPause) {
                mViewBinding.ivPlay.setSelected(isPause);
            }
        });

    }

    @Override
    public void initData() {
        mViewBinding.setDetail(totalList.get(position));
        // For example, position 0 in a list of 12 shows "1/12".
        mViewBinding.setPosition((position + 1) + "/" + totalList.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wordSounder.release();
        wordSounder = null;
    }

    private void addNewWorld() {
        // The word is captured before the request, so the flag is set on the requested word even
        // if the user has moved on by the time the response arrives.
        NewWord word = totalList.get(position);
        ApiFactory.addNewWord(word.id).subscribe(responseBody -> {
            word.isNew = 1;
            ToastUtil.show("添加成功！");
        }, throwable -> {
            ToastUtil.show("添加失败！");
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_detail;
    }

}
