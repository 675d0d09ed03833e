/*
 * Shows a caption's original text in a two-page pager, page 0 holding an audio fragment and page 1
 * a video fragment, with two radio buttons kept in step with the pager. initView takes the
 * selected caption from captionList and wires the events, and initFragment (called from initData)
 * creates the fragments. The page listener reads audioFragment and videoFragment, so it relies on
 * initFragment having run before any scroll. A word lookup goes through the presenter, and its
 * result opens a dialog that can add the word to the vocabulary book or play its pronunciation.
 */
package britetec.com.xinghuo_daying.ui.assorted.listener.detail;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.SingleClick;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.IMusicPlayer;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityCaptionDetailBinding;
import britetec.com.xinghuo_daying.databinding.LayoutCaptionWordBinding;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.ListenWorld;
import britetec.com.xinghuo_daying.ui.assorted.listener.adapter.CaptionDetailAdapter;
import britetec.com.xinghuo_daying.ui.music.MusicService;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.utils.WordSounder;

/**
 * 原文显示
 */
public class CaptionDetailActivity extends BaseActivity<CaptionDetailPresenter, ActivityCaptionDetailBinding> implements CaptionDetailContract.View {

    /**
     * Filled by initFragment, not at declaration; null until then.
     */
    private CaptionVideoFragment videoFragment;
    private CaptionAudioFragment audioFragment;
    private List<Fragment> mFragments;
    private CaptionDetailAdapter mAdapter;

    /**
     * 当前显示的页面
     */
    private int isShowing;
    @Extra("caption")
    public List<CaptionList> captionList;
    /**
     * Must be a valid index into captionList, because initView reads captionList.get(position) and
     * would throw otherwise.
     */
    @Extra("position")
    public int position;
    public CaptionList musicDetail;
    public IMusicPlayer mMusicPlayerService;
    private WordSounder wordSounder;

    @Override
    public void initView() {

        mMusicPlayerService = App.getAppContext().getMusicPlayerService();
        mFragments = new ArrayList<>();
        mAdapter = new CaptionDetailAdapter(getSupportFragmentManager(), mFragments);
        mViewBinding.vpCaptionDetail.setAdapter(mAdapter);
        musicDetail = captionList.get(position);
        wordSounder = new WordSounder();
        initEvent();
    }

    /**
     * 初始化 Fragment
     */
    private void initFragment() {

        // The add order fixes the page indices: audio is 0 and video is 1. The page listener and
        // both radio buttons depend on these indices.
        mFragments.add(new CaptionAudioFragment());
        mFragments.add(new CaptionVideoFragment());
        audioFragment = (CaptionAudioFragment) mFragments.get(0);
        videoFragment = (CaptionVideoFragment) mFragments.get(1);

        // The adapter was built over this same list while it was empty, so it must be told the
        // list has changed.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 仅仅初始化一部分不随 fragment 内容改变的事件
     */
    private void initEvent() {

        // 返回事件
        mViewBinding.setExit(v -> showExitDialog());

        // 默认选中音频
        mViewBinding.rbCaptionAudio.setChecked(true);

        /*
         * 切换事件
         */
        mViewBinding.vpCaptionDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // This fires as soon as a drag begins, even if the page never changes, so any swipe
            // attempt pauses playback.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // 音频停止播放
                if (audioFragment.isPlaying) {
                    // The play icon is also deselected so the audio controls show the paused
                    // state.
                    audioFragment.musicAction(MusicService.MUSIC_ACTION_PAUSE, "");
                    audioFragment.mViewBinding.ivAudioPlay.setSelected(false);
                }

                // 视频停止播放
                if (videoFragment.isPlay()) {
                    videoFragment.pausePlay();
                }
            }

            @Override
            public void onPageSelected(int position) {

                isShowing = position;
                // 将控件赋值: 滑动时
                if (position == 1 && mViewBinding.isHasNewMsg.getVisibility() == View.VISIBLE) {
                    // 取消新消息提醒
                    mViewBinding.isHasNewMsg.setVisibility(View.GONE);
                }
                // 视频 首次 初始化
                if (position == 1 && !videoFragment.isInit) { // 首次初始化
                    // The video starts only on the first visit to page 1, while isInit is false;
                    // later visits leave playback to the user.
                    videoFragment.startPlay();
                }
                // 将选择的 RadioButton 联动
                mViewBinding.rbCaptionAudio.setChecked(position == 0);
                // Exactly one radio button ends up checked, matching the page that was just
                // selected.
                mViewBinding.rbCaptionVideo.setChecked(position == 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A click only moves the pager; the radio state is then updated by onPageSelected.
        mViewBinding.rbCaptionVideo.setOnClickListener(v -> mViewBinding.vpCaptionDetail.setCurrentItem(1, true));
        mViewBinding.rbCaptionAudio.setOnClickListener(v -> mViewBinding.vpCaptionDetail.setCurrentItem(0, true));
    }

    @Override
    public void initData() {

        initFragment();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * 退出预览
     */
    public void showExitDialog() {

        // The audio fragment is told before finish, so it can clean up while the activity still
        // exists.
        audioFragment.onActivityExit();
        finish();
    }

    @Override
    public void onSwipeBackExit() {

        // A swipe-back exit notifies the audio fragment the same way but does not call finish
        // here.
        audioFragment.onActivityExit();
    }

    @Override
    public void onBackPressed() {

        showExitDialog();
    }

    /**
     * 顶部标题显示
     */
    public void titleShow() {

        mViewBinding.rlCaptionTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 顶部标题隐藏
     */
    public void titleHind() {

        mViewBinding.rlCaptionTitle.setVisibility(View.GONE);
    }

    @Override
    public void onError(int tag, String error) {

        // Only tag 1, a failed word lookup, shows a toast. Tag 2, a failed add from addNews, shows
        // nothing.
        if (tag == 1) {
            ToastUtil.show("内容查询不存在");
        }
    }

    /**
     * 加载单词
     */
    public void loadWords(String word) {

        mPresenter.loadWord(word);
    }

    @Override
    public void wordResponse(ListenWorld world) {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_caption_word, null);
        LayoutCaptionWordBinding viewBinding = DataBindingUtil.bind(view);

        viewBinding.setWord(world);

        // Both lambdas capture this response's word, so the dialog's buttons act on the word it
        // displays.
        viewBinding.setColl(v -> toColl(v, world));

        viewBinding.setRead(v -> toRead(v, world.pronunciationUrl));

        // A new dialog is built for every response; earlier dialogs are not dismissed here.
        AlertDialog build = new AlertDialog.Builder(this).create();
        build.setView(view);
        build.show();
    }

    @SingleClick
    private void toColl(View v, ListenWorld world) {
        // isNew of 0 sends the add request; any other value is treated as already in the
        // vocabulary book.
        if (world.isNew == 0) {
            mPresenter.addNews(world.id);
        } else {
            ToastUtil.show("该单词已经添加生词本!");
        }
    }

    @SingleClick
    private void toRead(View v, String url) {
        wordSounder.playUrl(url);
    }

    @Override
    public void addResponse() {
        ToastUtil.show("添加生词本成功!");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sounder is released when the activity is destroyed.
        wordSounder.release();
        wordSounder = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_caption_detail;
    }
}
