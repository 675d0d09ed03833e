/*
 * Shows the answer explanations for one listening question. The screen loads the question detail
 * by id and content type through the presenter. It builds one pager page per question item, or
 * only the items whose indices arrive in the "index" extra. It also drives a remote music player
 * for the question's audio. initView reads the intent extras and binds the observable flags.
 * initData registers on EventBus, gets the player service, requests the detail and builds the
 * sliding menu. loadDetailSuccess then builds the pages and prepares playback. Player events come
 * back through getEvent and update the play flag, time labels and seek bar.
 */
package britetec.com.xinghuo_daying.ui.sp_hearing.parsing;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prinoro.aspect.Login;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.IMusicPlayer;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityHearingParsingBinding;
import britetec.com.xinghuo_daying.model.MusicEvent;
import britetec.com.xinghuo_daying.model.MusicModel;
import britetec.com.xinghuo_daying.model.PostErrorRequest;
import britetec.com.xinghuo_daying.model.SPPostCollect;
import britetec.com.xinghuo_daying.model.SPSubmitOptions;
import britetec.com.xinghuo_daying.model.SpecialDetail;
import britetec.com.xinghuo_daying.model.SpecialQuestionItem;
import britetec.com.xinghuo_daying.ui.music.MusicService;
import britetec.com.xinghuo_daying.ui.sp_hearing.adapter.SPHearingPagerAdapter;
import britetec.com.xinghuo_daying.ui.sp_hearing.parsing.fragment.SPHearingPrasingItemFragment;
import britetec.com.xinghuo_daying.ui.special.answers.AnswersActivity;
import britetec.com.xinghuo_daying.ui.special.main.SpecialActivity;
import britetec.com.xinghuo_daying.utils.DateUtil;
import britetec.com.xinghuo_daying.utils.GsonUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomToast;
import britetec.com.xinghuo_daying.widget.PostErrorDialog;
import britetec.com.xinghuo_daying.widget.slidingview.SlidingMenu;

public class SPHearingParsingActivity extends BaseActivity<SPHearingParsingPresenter, ActivityHearingParsingBinding> implements SPHearingParsingContract.View {
    private SPHearingPagerAdapter mAdapter;
    public IMusicPlayer mMusicPlayerService;
    private List<Fragment> fragmentList;
    /**
     * Items shown, in page order, so a ViewPager position indexes straight into it. With
     * wrongIndex set it is a filtered new list; otherwise it is the list returned by
     * getQuestionItemList.
     */
    private List<SpecialQuestionItem> itemList;

    private SpecialDetail specialDetail;
    private ObservableBoolean openState = new ObservableBoolean(false);
    private ObservableBoolean isPlay = new ObservableBoolean(false);
    private ObservableBoolean collectState = new ObservableBoolean(false);
    public String questionId;
    /**
     * Track length in the unit of arg2 of the player's progress events. It stays 0 until the first
     * progress event, so a seek before then always sends "0".
     */
    private double totalTime;
    /**
     * Passed unchanged to AnswersActivity under "key_answers".
     */
    public ArrayList<SPSubmitOptions> answersList;
    /**
     * Zero-based positions in the detail's full item list; when null, every item gets a page.
     */
    public ArrayList<Integer> wrongIndex;
    private SlidingMenu slidingMenu;
    /**
     * Content type for the detail request; when empty, SpecialActivity.special's content type is
     * used instead.
     */
    private String cType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hearing_parsing;
    }

    @Override
    public void initView() {
        questionId = getIntent().getStringExtra("id");
        // Page to open first; it indexes itemList, which is the filtered list when "index" was
        // given.
        clickIndex = getIntent().getIntExtra("clickIndex", 0);
        answersList = (ArrayList<SPSubmitOptions>) getIntent().getSerializableExtra("answers");
        wrongIndex = (ArrayList<Integer>) getIntent().getSerializableExtra("index");
        cType = getIntent().getStringExtra("type");

        mViewBinding.setOpenState(openState);
        mViewBinding.setIsPlaying(isPlay);
        mViewBinding.setCurrentTime("00:00");
        mViewBinding.setTotalTime("/00:00");

        mViewBinding.tlHearingSpecial.setCollectState(collectState);
        initEvent();
    }

    private void initEvent() {
        mViewBinding.tlHearingSpecial.setExit(v -> finish());
        mViewBinding.tlHearingSpecial.setMoreMenu(v -> postCollect());
        mViewBinding.tlHearingSpecial.setCorrectError(v -> postError());
        mViewBinding.tlHearingSpecial.setCatalog(v -> showAnswers());

        mViewBinding.vpHearingSpecial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label is one-based: position 2 of 5 pages shows "3/5".
                mViewBinding.setIndex((position + 1) + "/" + fragmentList.size());
                // On the last page false is passed, which setSlidingMenuEnable maps to full-screen
                // touch, so a swipe opens the sliding menu only there.
                if (position == itemList.size() - 1) {
                    setSlidingMenuEnable(false);
                } else {
                    setSlidingMenuEnable(true);
                }
                // Only the string "1" counts as collected; any other value shows the item as not
                // collected.
                collectState.set(itemList.get(position).getIsCollect().equals("1") ? true : false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewBinding.sbHearingProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // seek to the position matching the released progress
                musicAction(MusicService.MUSIC_ACTION_SEEK_PLAY, (int) ((totalTime * seekBar.getProgress()) / seekBar.getMax()) + "");
            }
        });
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        mMusicPlayerService = App.getAppContext().getMusicPlayerService();
        // A non-empty "type" extra wins over the content type of SpecialActivity.special.
        if (!TextUtils.isEmpty(cType)) {
            mPresenter.getQuestionDetail(questionId,cType);
        } else {
            mPresenter.getQuestionDetail(questionId, SpecialActivity.special.getContentType());
        }
        // Creates the menu that setSlidingMenuEnable changes; loadDetailSuccess and page changes
        // both depend on it.
        initSlidingMeny();
    }

    /**
     * Sends command MUSIC_ACTION_PREPARE with a type-0 MusicModel as JSON. The binder call runs on
     * its own thread, off the UI thread. The player answers with event MUSIC_ACTION_PREPARE.
     */
    private void initPlayer() {
        MusicModel musicModel = new MusicModel();
        musicModel.type = 0;
        musicModel.audioUrl = specialDetail.getAudioUrl();
        new Thread(() -> {
            musicAction(MusicService.MUSIC_ACTION_PREPARE, GsonUtils.getGson().toJson(musicModel));
        }).start();
    }

    /**
     * A RemoteException is logged and not rethrown, so a failed command leaves the UI state as it
     * was.
     */
    public void musicAction(int type, String msg) {
        try {
            mMusicPlayerService.action(type, msg);
        } catch (RemoteException e) {
            Log.e("MusicService", "musicAction: " + e.toString());
        }
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void loadDetailSuccess(SpecialDetail data) {
        // initFragments must run before the clickIndex check below, because it is what assigns
        // itemList.
        specialDetail = data;
        mViewBinding.setDetail(specialDetail);
        initFragments();
        initPlayer();
        if (clickIndex == itemList.size() - 1) {
            setSlidingMenuEnable(false);
        } else {
            setSlidingMenuEnable(true);
        }
    }

    private void initFragments() {
        fragmentList = new ArrayList<>();
        // Page order follows the full list, not wrongIndex: [2, 0] on four items gives pages for
        // items 0 and 2. Duplicate indices add no extra pages.
        if (wrongIndex != null) {
            List<SpecialQuestionItem> items = specialDetail.getQuestionItemList();
            itemList = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (wrongIndex.contains(i)) {
                    itemList.add(items.get(i));
                }
            }
        } else {
            itemList = specialDetail.getQuestionItemList();
        }
        for (SpecialQuestionItem questionItem : itemList) {
            fragmentList.add(new SPHearingPrasingItemFragment(questionItem));
        }
        // The label starts at "1/" whatever clickIndex is; page changes rewrite it.
        mViewBinding.setIndex("1/" + fragmentList.size());
        mAdapter = new SPHearingPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewBinding.vpHearingSpecial.setAdapter(mAdapter);
        mViewBinding.vpHearingSpecial.setCurrentItem(clickIndex);
        // The range check covers a clickIndex past the filtered list. In that case the collect
        // icon keeps its previous state.
        if (clickIndex >= 0 && clickIndex < itemList.size()) {
            collectState.set(itemList.get(clickIndex).getIsCollect().equals("1") ? true : false);
        }
    }

    public void playBtnClick(View view) {
        // The flag flips before the command is sent. Events MUSIC_ACTION_PLAY and
        // MUSIC_ACTION_PAUSE from the player set it again.
        isPlay.set(!isPlay.get());
        if (isPlay.get()) {
            musicAction(MusicService.MUSIC_ACTION_PLAY, "");
        } else {
            musicAction(MusicService.MUSIC_ACTION_PAUSE, "");
        }
    }

    private void showAnswers() {
        Intent intent = new Intent(mContext, AnswersActivity.class);
        // isParsing opens the answer sheet in review mode; request code 1. The chosen page comes
        // back through onActivityResult.
        intent.putExtra("key_answers", answersList);
        intent.putExtra("isParsing", true);
        startActivityForResult(intent, 1);
    }

    //展开题干
    public void showTranslation(View view) {
        // Flips the binding flag that expands or collapses the question stem.
        openState.set(!openState.get());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(MusicEvent event) {
        // MUSIC_ACTION_PREPARE means prepared, MUSIC_ACTION_PLAY playing, MUSIC_ACTION_PAUSE
        // paused, MUSIC_ACTION_STOP stopped and reset, and PLAYER_LISTENER_ACTION_BUFFER buffered
        // amount in arg1. Any other type is progress, with the current time in arg1 and the total
        // in arg2.
        if (event.type == MusicService.MUSIC_ACTION_PREPARE) {
            // A freshly prepared track is paused until the user presses play.
            isPlay.set(false);
            onPrepare();
        } else if (event.type == MusicService.MUSIC_ACTION_LYRIC) {

        } else if (event.type == MusicService.MUSIC_ACTION_PLAY) {
            isPlay.set(true);
        } else if (event.type == MusicService.MUSIC_ACTION_PAUSE) {
            isPlay.set(false);
        } else if (event.type == MusicService.MUSIC_ACTION_STOP) {
            mViewBinding.setCurrentTime("00:00");
            isPlay.set(false);
            mViewBinding.sbHearingProgress.setProgress(0);
        } else if (event.type == MusicService.PLAYER_LISTENER_ACTION_BUFFER) {
            mViewBinding.sbHearingProgress.setSecondaryProgress(event.msg.arg1);
        } else {
            mViewBinding.setCurrentTime(DateUtil.formateTimer(event.msg.arg1));
            // Integer math multiplies before dividing to keep precision: max 100, arg1 30000 and
            // arg2 120000 give 25.
            mViewBinding.sbHearingProgress.setProgress((mViewBinding.sbHearingProgress.getMax() * event.msg.arg1) / event.msg.arg2);
            // The total label and totalTime are set once, from the first progress event that
            // arrives while the label still reads "/00:00".
            if (mViewBinding.getTotalTime().equals("/00:00")) {
                mViewBinding.setTotalTime("/" + DateUtil.formateTimer(event.msg.arg2));
                totalTime = event.msg.arg2;
            }
        }
    }

    private void onPrepare() {
        try {
            App.getAppContext().showNotification();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The position comes back as an int under "key_answers", with a default of 0, and is
        // applied to the pager directly.
        if (resultCode == AnswersActivity.CODE_CHECK && data != null) {
            int clickPosition = data.getIntExtra("key_answers", 0);
            mViewBinding.vpHearingSpecial.setCurrentItem(clickPosition);
        }
    }

    /**
     * Set from the "clickIndex" intent extra in initView.
     */
    private int clickIndex = 0;

    @Login
    private void postCollect() {
        if (specialDetail == null) {
            return;
        }
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        // The pager's current item indexes itemList.
        int tmp = mViewBinding.vpHearingSpecial.getCurrentItem();
        // Collected items are removed with content type "1" and the item id; others are posted
        // with the structure, item and question ids. The local flag and toast change at once,
        // without waiting for the server.
        if (itemList.get(tmp).getIsCollect().equals("1")) {
            mPresenter.deleteCollect("1", itemList.get(tmp).getId());
            itemList.get(tmp).setIsCollect("0");
            CustomToast.shortShow("取消收藏", R.drawable.ic_collect_whit);
        } else {
            SPPostCollect postCollect = new SPPostCollect();
            postCollect.setContentType("1");
            postCollect.setStructureId(specialDetail.getStructureId());
            postCollect.setQuestionItemId(itemList.get(tmp).getId());
            postCollect.setQuestionId(specialDetail.getId());
            mPresenter.postCollect(postCollect);
            itemList.get(tmp).setIsCollect("1");
            CustomToast.shortShow("已收藏", R.drawable.ic_collected_whit);
        }
        collectState.set(itemList.get(tmp).getIsCollect().equals("1") ? true : false);
    }

    private void postError() {
        PostErrorDialog dialog = new PostErrorDialog(mContext);
        dialog.setYesOnclickListener("确定", s -> {
            // An empty choice keeps the dialog open and asks for an error type.
            if (s.length() == 0) {
                ToastUtil.show("请选择错误类型");
                return;
            }
            postError(s);
            dialog.dismiss();
        });
        dialog.setNoOnclickListener("取消", () -> {
            dialog.dismiss();
        });
        dialog.show();

    }

    @Login
    private void postError(String content) {
        if (specialDetail == null) {
            return;
        }
        PostErrorRequest error = new PostErrorRequest();
        error.setContent(content);
        // paperId is set only when SpecialActivity.special exists.
        if (SpecialActivity.special != null) {
            error.setPaperId(SpecialActivity.special.getId());
        }
        error.setType("4");
        // The detail id is sent as the presenter's questionItemId argument.
        mPresenter.postError(error, specialDetail.getId());
        // The success toast appears as soon as the request is issued, before any response.
        ToastUtil.show("纠错成功");
    }

    private void initSlidingMeny() {
        slidingMenu = new SlidingMenu(mContext);

        // The menu opens from the right edge and starts with swiping disabled, until a page or the
        // loaded detail enables it.
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        slidingMenu.setMenu(R.layout.sliding_menu);
        TextView backHome = slidingMenu.findViewById(R.id.tv_back_home);
        backHome.setOnClickListener(v -> {
            // Result 2 asks the caller to go home and result 1 to go on exercising; either way
            // this screen closes.
            setResult(2);
            finish();
        });
        TextView onExercise = slidingMenu.findViewById(R.id.tv_go_on_exercise);
        onExercise.setOnClickListener(v -> {
            setResult(1);
            finish();
        });
    }

    /**
     * True selects TOUCHMODE_NONE (no swipe opens the menu); false selects TOUCHMODE_FULLSCREEN.
     */
    public void setSlidingMenuEnable(boolean disabled) {
        if (disabled) {
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        } else {
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregisters, sends MUSIC_ACTION_STOP to the player and removes the playback
        // notification.
        EventBus.getDefault().unregister(this);
        musicAction(MusicService.MUSIC_ACTION_STOP, "");
        App.getAppContext().cancelNotification();
    }
}
