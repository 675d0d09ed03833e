/*
 * Plays a live stream with an accompanying DocView. initLivePlayer hands DWLive the player, the
 * DocView and mLiveListener, and playback starts once the TextureView surface exists and a network
 * check passes. From there, control runs from onSurfaceTextureAvailable or onResume through
 * toStart and getNetWorkState to dwLive.start, and the player then calls onPrepared, which sizes
 * the video, starts it and arms a 5-second auto-hide for the portrait controls. Listener callbacks
 * are posted to the UI thread to update a status overlay, the chat list, liveDanMu and the line
 * popup. The video and DocView can also swap between the main area and a draggable floating
 * window.
 */
package britetec.com.xinghuo_daying.ui.netclass.live;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityCourseLiveBinding;
import britetec.com.xinghuo_daying.ui.netclass.live.adapter.ChatAdapter;
import britetec.com.xinghuo_daying.ui.netclass.live.other.LinePopup;
import britetec.com.xinghuo_daying.ui.netclass.live.other.MyGridViewAdapter;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.ScreenUtils;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.CustomAlertDialog2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The activity is its own surface listener for livePlayView and its own prepared and size-changed
 * listener for player, so those callbacks run the playback start-up directly on these fields.
 */
public class CourseLiveActivity extends DataBindingActivity<ActivityCourseLiveBinding>
        implements TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = "CourseLiveActivity";

    /**
     * Raw pointer position at the previous touch event, updated on every move so each ACTION_MOVE
     * applies only the delta since the last event.
     */
    private int downX = 0;
    private int downY = 0;
    /**
     * Raw position where the current press began, kept unchanged during the drag so ACTION_UP can
     * tell a tap from a drag.
     */
    private int tempX = 0;
    private int tempY = 0;

    private DWLivePlayer player;
    /**
     * The shared DWLive instance is fetched once here. onDestroy sets it to null, so nothing may
     * use it after destruction.
     */
    private DWLive dwLive = DWLive.getInstance();
    private TextureView livePlayView;
    private DocView liveDocView;
    private List<View> mViews;
    private List<ChatMessage> messageLists;
    /**
     * Starts as portrait and is updated only in onConfigurationChanged. Layout, control visibility
     * and liveDanMu behaviour all branch on it.
     */
    int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Set from the TextureView's SurfaceTexture and released when the texture is destroyed. It is
     * non-null only while the view can render, which is what onResume tests.
     */
    private Surface surface;
    private WindowManager wm;
    ChatAdapter cAdapter;
    private RelativeLayout.LayoutParams fullParams;
    private RelativeLayout.LayoutParams pointParams;
    private Timer cmTimer;
    private TimerTask cmTimerTask;
    private CustomAlertDialog2 exitDialog;
    private LinePopup linePopup;
    /**
     * True while linePopup is showing. It is reset by the popup's dismiss listener, not by
     * showPop.
     */
    private boolean lineShow;
    /**
     * Line count reported by onInitFinished, which createPopup uses to build one label per line.
     */
    int lineNum;
    private String type;
    /**
     * Set when onResume has already started playback, so the following onSurfaceTextureAvailable
     * does not start it a second time.
     */
    private boolean isOnResumeStart;
    private ConnectivityManager cm;
    private AlertDialog.Builder builder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent and lets content draw under it. keyboardEnable lets the
        // bars library adjust the layout when the soft keyboard opens.
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).keyboardEnable(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_live;
    }

    @Override
    public void initView() {
        // Order matters: formatView creates livePlayView and liveDocView, which initLivePlayer
        // then wires to the player and to DWLive. The loading dialog stays up until onPrepared
        // hides it.
        showLoadingDialog();
        formatView();
        initWindowConfig();
        initLivePlayer();
        initEvent();
    }

    @Override
    public void initData() {
    }

    /**
     * The Timer is created lazily and reused. Any pending task is cancelled first, so calling this
     * again restarts the 5-second countdown instead of stacking tasks.
     */
    private void startTimer() {
        if (cmTimer == null) {
            cmTimer = new Timer();
        }
        if (cmTimerTask != null) {
            cmTimerTask.cancel();
            cmTimerTask = null;
        }
        start5sTask();
    }

    private void start5sTask() {
        cmTimerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the view change is posted to
                // the UI thread. It only acts if the layout is still portrait and liveOption is
                // still shown when the delay ends.
                runOnUiThread(() -> {
                    if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (!(mViewBinding.liveOption.getVisibility() == View.GONE)) {
                            mViewBinding.liveOption.setVisibility(View.GONE);
                            cancel5sTask();
                        }
                    }
                });
            }
        };

        // Runs once after 5000 ms. It does not repeat.
        cmTimer.schedule(cmTimerTask, 5000);
    }

    final void cancel5sTask() {
        if (cmTimerTask != null) {
            cmTimerTask.cancel();
            cmTimerTask = null;
        }
    }


    private void formatView() {
        // The intent must carry a "type" extra, because initVideoMode calls type.equals and would
        // throw NullPointerException on a missing one.
        type = getIntent().getStringExtra("type");
        mViewBinding.setInterval(getIntent().getStringExtra("time"));
        mViewBinding.setState("直播中");
        mViewBinding.setTitle(getIntent().getStringExtra("title"));
        initTabViews();
        formatFullLayout();
        mViewBinding.liveState.setText("直播链接中");
        // Passing true shows the liveState overlay and hides the controls until onLiveStatus
        // reports PLAYING.
        hindLivePage(true);
    }

    final void showDanMuMessage(ChatMessage msg) {
        // Each public chat line is also pushed to liveDanMu as "user : message".
        mViewBinding.liveDanMu.addNewInfo(msg.getUserName() + " : " + msg.getMessage());
    }

    /**
     * Wires the second input set (liveInputMain, liveEmejMain, liveSendMain). It mirrors
     * formatChatBinding, which wires the liveInput set inside the chat panel.
     */
    private void formatFullLayout() {
        mViewBinding.liveEmejMain.setAdapter(new MyGridViewAdapter(this, mViewBinding.liveInputMain));
        // Toggles the emoji grid between GONE and VISIBLE. MyGridViewAdapter is given
        // liveInputMain as the field it works with.
        mViewBinding.liveEmejShow.setOnClickListener(view -> mViewBinding.liveEmejMain.setVisibility(mViewBinding.liveEmejMain.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));
        mViewBinding.liveInputMain.setOnClickListener(view -> {
            hindEmojiMain();
        });
        mViewBinding.liveInputMain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // livePaintMain is visible only while the input is empty and hidden as soon as any
                // text is typed.
                mViewBinding.livePaintMain.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
        });
        mViewBinding.liveSendMain.setOnClickListener(view -> {
            hindEmojiMain();
            // TextUtils.isEmpty only rejects zero-length text, so whitespace-only input is still
            // sent as a public chat message.
            if (!TextUtils.isEmpty(mViewBinding.liveInputMain.getText().toString())) {
                dwLive.sendPublicChatMsg(mViewBinding.liveInputMain.getText().toString());
            } else {
                ToastUtil.show("发送内容不能为空");
            }
            // The keyboard is hidden and the field cleared whether or not a message was sent.
            hideSoftInput(view.getWindowToken());
            mViewBinding.liveInputMain.setText("");
        });

    }

    private void initTabViews() {
        // The floating window is positioned before any content is added, using the initial
        // portrait orientation.
        initFloatViewParams(mOrientation);
        liveDocView = new DocView(this);
        livePlayView = new TextureView(this);
        initVideoMode();
        formatChatBinding();
    }

    private void initVideoMode() {
        // When type is "3", only the video is shown, in the main area, and the floating window is
        // hidden. For any other value, the DocView fills the main area and the video goes in the
        // floating window.
        if (type.equals("3")) {
            mViewBinding.liveContent.addView(livePlayView);
            mViewBinding.rlFloat.setVisibility(View.GONE);
        } else {
            mViewBinding.rlFloat.setVisibility(View.VISIBLE);
            mViewBinding.liveContent.addView(liveDocView);
            mViewBinding.rlFloatContent.addView(livePlayView);
        }
    }

    private void formatChatBinding() {
        messageLists = new ArrayList<>();
        cAdapter = new ChatAdapter(messageLists);
        mViewBinding.liveMessage.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) mViewBinding.liveMessage.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter is given messageLists as its backing list; onPublicChatMessage later appends
        // to it through addData.
        cAdapter.bindToRecyclerView(mViewBinding.liveMessage);
        mViewBinding.liveEmejList.setAdapter(new MyGridViewAdapter(this, mViewBinding.liveInput));
        mViewBinding.liveEmej.setOnClickListener(view -> mViewBinding.liveEmejList.setVisibility(mViewBinding.liveEmejList.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));
        mViewBinding.liveInput.setOnClickListener(view -> hindEmoji());
        mViewBinding.liveInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewBinding.livePaint.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
        });
        mViewBinding.liveSend.setOnClickListener(view -> {
            hindEmoji();
            if (!TextUtils.isEmpty(mViewBinding.liveInput.getText().toString())) {
                dwLive.sendPublicChatMsg(mViewBinding.liveInput.getText().toString());
            } else {
                ToastUtil.show("发送内容不能为空");
            }
            hideSoftInput(view.getWindowToken());
            mViewBinding.liveInput.setText("");
        });
    }

    /**
     * Only hides the grid. It never shows it, so tapping the input field never opens the emoji
     * list.
     */
    private void hindEmoji() {
        if (mViewBinding.liveEmejList.getVisibility() == View.VISIBLE) {
            mViewBinding.liveEmejList.setVisibility(View.GONE);
        }
    }

    private void showPop() {
        // Returns without doing anything until onInitFinished has called createPopup.
        if (linePopup == null) return;
        if (lineShow) {
            // Dismissing does not clear lineShow here. The dismiss listener set in createPopup
            // does that.
            linePopup.dismiss();
        } else {
            lineShow = true;
            // The anchor follows orientation: liveChangeLine in portrait, liveChangeLine1 in
            // landscape, with the same fixed placement arguments for both.
            linePopup.showAtAnchorView(mOrientation == Configuration.ORIENTATION_PORTRAIT ? mViewBinding.liveChangeLine : mViewBinding.liveChangeLine1, 1, 0, 0, -10);
        }
    }

    private void hindEmojiMain() {
        if (mViewBinding.liveEmejMain.getVisibility() == View.VISIBLE) {
            mViewBinding.liveEmejMain.setVisibility(View.GONE);
        }
    }

    final void showLiveEndPop() {
        // Shows the overlay with the ended message, clears and hides the DocView drawing, and then
        // pauses, stops and resets the player in that order.
        hindLivePage(true);
        mViewBinding.liveState.setText("直播已结束！");
        if (liveDocView != null) {
            liveDocView.clearDrawInfo();
            liveDocView.setVisibility(View.GONE);
        }
        player.pause();
        player.stop();
        player.reset();
    }

    private void initWindowConfig() {
        wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Keeps the screen on for the whole lifetime of this window while the stream is open.
        CourseLiveActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    }

    private void initLivePlayer() {
        player = new DWLivePlayer(this);
        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
        // DWLive receives the listener, this activity as context, the DocView and the player.
        // After this, dwLive.start drives both the video and the DocView.
        dwLive.setDWLivePlayParams(mLiveListener, this, liveDocView, player);
        // Registering the surface listener last means toStart can only be reached once the player
        // and DWLive are configured.
        livePlayView.setSurfaceTextureListener(this);
    }

    /**
     * Called on rotation and in onPrepared. The chat panel shows only in portrait, and the video
     * area switches between the fixed portrait size and full screen. livePlayView is re-centred at
     * the size from getScreenSizeParams.
     */
    private void changeLayout() {
        mViewBinding.rlChat.setVisibility(mOrientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        mViewBinding.liveContent.setLayoutParams(getVideoParams());
        RelativeLayout.LayoutParams layoutParams = getScreenSizeParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        livePlayView.setLayoutParams(layoutParams);
        mViewBinding.liveOption.setVisibility(mOrientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        mViewBinding.liveOption1.setVisibility(mOrientation != Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        // In portrait, liveDanMu always stops. In landscape, it runs only if chbWord is checked.
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mViewBinding.liveDanMu.stop();
        } else {
            if (mViewBinding.chbWord.isChecked()) {
                mViewBinding.liveDanMu.init();
                mViewBinding.liveDanMu.start();
            } else {
                mViewBinding.liveDanMu.stop();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnResumeStart = false;
        // A non-null surface means the TextureView kept its texture while the activity was paused,
        // so no onSurfaceTextureAvailable will follow. Playback is restarted here, and the flag
        // stops a duplicate start.
        if (surface != null) {
            showLoadingDialog();
            toStart();
            isOnResumeStart = true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The activity handles rotation itself, so only the orientation field, the layout and the
        // floating window position are updated. The views are not recreated.
        mOrientation = newConfig.orientation;
        changeLayout();
        initFloatViewParams(mOrientation);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player only if it is playing. DWLive is stopped in every case, and onResume
        // starts it again through toStart.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        dwLive.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        dwLive.stop();
        dwLive = null;
        player = null;
        messageLists = null;
        mViews = null;
        mLiveListener = null;
        wm = null;
        cAdapter = null;
        fullParams = null;
        pointParams = null;
        // The pending task is cancelled before the Timer, so no hide action is posted to views of
        // a destroyed activity.
        cancel5sTask();
        if (cmTimer != null) {
            cmTimer.cancel();
        }
        cmTimer = null;
        exitDialog = null;
        linePopup = null;
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // The surface is stored even on the early return, so onSurfaceTextureDestroyed can always
        // release it.
        surface = new Surface(surfaceTexture);
        if (isOnResumeStart) return;
        // If the player is still playing, it only needs the new surface attached, not a fresh
        // DWLive start. The control auto-hide is re-armed.
        if (player.isPlaying()) {
            player.setSurface(surface);
            startTimer();
        } else {
            toStart();
        }
    }

    private void toStart() {
        // toStart does nothing more than run the network check, which decides whether and how
        // dwLive.start is called.
        getNetWorkState();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            // Returning true tells the TextureView that its SurfaceTexture may be released, so the
            // wrapping Surface is released and cleared here.
            surface.release();
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // The layout is computed here because getScreenSizeParams needs the video size, which the
        // player knows only once prepared.
        changeLayout();
        player.start();
        startTimer();
        hindLoadingDialog();
    }

    /**
     * Both parameter objects are built once and cached. pointParams uses the display width and
     * 202.5 dp as measured at the first call, and is returned for portrait while fullParams is
     * returned otherwise.
     */
    private RelativeLayout.LayoutParams getVideoParams() {
        if (fullParams == null) {
            fullParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        if (pointParams == null) {
            pointParams = new RelativeLayout.LayoutParams(wm.getDefaultDisplay().getWidth(), ((int) DeviceUtil.dp2px(this, 202.5f)));
        }
        return mOrientation == Configuration.ORIENTATION_PORTRAIT ? pointParams : fullParams;
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back only requests portrait. Only in portrait does it offer to leave.
        if (mOrientation != Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        // The dialog is built once and reused. Its left icon finishes the activity and its right
        // icon only dismisses the dialog.
        if (exitDialog == null) {
            exitDialog = new CustomAlertDialog2(this) {
                @Override
                public void leftIconClick() {
                    finish();
                }

                @Override
                public void rightIconClick() {
                    dismiss();
                }
            };

        }
        exitDialog.show();
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            // Hiding is attempted only when a token was given and the input method is active.
            // HIDE_NOT_ALWAYS leaves a keyboard that was explicitly forced open.
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Fits the video inside a box while keeping its aspect ratio. The box width is the display
     * width, held in screenHeight, and the box height is 202.5 dp in portrait or the display
     * height in landscape, held in screenWidth.
     */
    private RelativeLayout.LayoutParams getScreenSizeParams() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        float screenWidth = 0, screenHeight = 0;
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = (int) DeviceUtil.dp2px(this, 202.5f);
        } else {
            screenWidth = wm.getDefaultDisplay().getHeight();
        }
        screenHeight = wm.getDefaultDisplay().getWidth();

        // A size of 0 means the player does not know it yet, so 600 by 400 is used instead.
        if (videoWidth == 0) {
            videoWidth = 600;
        }
        if (videoHeight == 0) {
            videoHeight = 400;
        }
        float zoom;
        // If either side exceeds the box, the video shrinks by the larger ratio. Otherwise it
        // grows by the smaller ratio. For example, a 1080 px display with a 600 px box height and
        // a 600×400 video gives ratios 1.8 and 1.5, so zoom is 1.5 and the result is 900×600.
        if (videoWidth > screenHeight || videoHeight > screenWidth) {
            float zoomX = videoWidth / screenHeight;
            float zoomY = videoHeight / screenWidth;
            zoom = Math.max(zoomX, zoomY);
            videoWidth = (int) Math.ceil((float) videoWidth / zoom);
            videoHeight = (int) Math.ceil((float) videoHeight / zoom);
        } else {
            float zoomX = screenHeight / videoWidth;
            float zoomY = screenWidth / videoHeight;
            zoom = Math.min(zoomX, zoomY);
            videoWidth = (int) Math.ceil((float) videoWidth * zoom);
            videoHeight = (int) Math.ceil((float) videoHeight * zoom);
        }
        return new RelativeLayout.LayoutParams(videoWidth, videoHeight);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
    }

    private void getNetWorkState() {
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
        // Nothing starts without an active, available network. Mobile is checked first, so if both
        // mobile and Wi-Fi report connected the data-usage dialog still appears. Any other network
        // type starts nothing.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()) {
            if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
                showMobileDialog();
            } else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                dwLive.start(surface);
            }
        } else {
            ToastUtil.show("当前无网络链接！");
        }
    }

    private void showMobileDialog() {
        // The builder is kept and reused, with buttons and message set again on each call, and a
        // new dialog created every time. Cancel closes the activity, and Continue starts DWLive
        // with the current surface.
        runOnUiThread(() -> {
            if (builder == null) {
                builder = new AlertDialog.Builder(CourseLiveActivity.this);
            }
            AlertDialog dialog = builder.setNegativeButton("取消", (dialogInterface, i) -> {
                dialogInterface.dismiss();
                finish();
            }).setPositiveButton("继续", (dialogInterface, i) -> {
                dialogInterface.dismiss();
                dwLive.start(surface);
            }).setMessage("当前为移动网络，是否继续播放？").create();
            dialog.show();
        });
    }

    private void initFloatViewParams(int mOrientation) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewBinding.rlFloat.getLayoutParams();
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // The left margin is the screen width minus 115 dp in both orientations. The top
            // margin is 203 dp in portrait and the screen height minus 135 dp in landscape.
            lp.leftMargin = ScreenUtils.getScreenWidth(this) - (int) DeviceUtil.dp2px(this, 115);
            lp.topMargin = (int) DeviceUtil.dp2px(this, 203);
        } else {
            lp.leftMargin = ScreenUtils.getScreenWidth(this) - (int) DeviceUtil.dp2px(this, 115);
            lp.topMargin = ScreenUtils.getScreenHeight(this) - (int) DeviceUtil.dp2px(this, 135);
        }
        mViewBinding.rlFloat.setLayoutParams(lp);
    }


    final void showLivePreparing() {
        hindLivePage(true);
        mViewBinding.liveState.setText("直播尚未开始！");
    }

    /**
     * Passing true shows the liveState overlay and hides the current orientation's controls and
     * liveDanMu, while false does the reverse. The overlay height is 202.5 dp in portrait or the
     * device height in landscape.
     */
    final void hindLivePage(boolean isShowLiveState) {
        ViewGroup.LayoutParams layoutParams = mViewBinding.liveState.getLayoutParams();
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = (int) DeviceUtil.dp2px(this, 202.5f);
            mViewBinding.liveOption.setVisibility(isShowLiveState ? View.GONE : View.VISIBLE);
            mViewBinding.liveState.setVisibility(isShowLiveState ? View.VISIBLE : View.GONE);
        } else {
            layoutParams.height = DeviceUtil.getDeviceHeight(this);
            mViewBinding.liveOption1.setVisibility(isShowLiveState ? View.GONE : View.VISIBLE);
            mViewBinding.liveState.setVisibility(isShowLiveState ? View.VISIBLE : View.GONE);
        }
        mViewBinding.liveDanMu.setVisibility(isShowLiveState ? View.GONE : View.VISIBLE);
        mViewBinding.liveState.setLayoutParams(layoutParams);
    }

    private DWLiveListener mLiveListener = new DWLiveListener() {

        @Override
        public void onLiveStatus(DWLive.PlayStatus playStatus) {
            // Only PREPARING and PLAYING change the screen. Every other status leaves the overlay
            // as it is.
            runOnUiThread(() -> {
                switch (playStatus) {
                    case PREPARING:
                        showLivePreparing();
                        break;
                    case PLAYING:
                        hindLivePage(false);
                        break;
                    default:
                        break;
                }
            });
        }

        @Override
        public void onAnnouncement(boolean b, String s) {
        }

        @Override
        public void onAnswer(Answer answer) {

        }

        @Override
        public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> arrayList) {

        }

        @Override
        public void onPublishQuestion(String s) {
        }

        @Override
        public void onKickOut() {
        }

        @Override
        public void onStreamEnd(boolean isEnd) {
            // The end screen is shown whatever value isEnd carries.
            runOnUiThread(() -> {
                showLiveEndPop();
            });
        }

        @Override
        public void onCustomMessage(String s) {
        }

        @Override
        public void onBanStream(String banMessage) {
        }

        @Override
        public void onUnbanStream() {
        }

        /**
         * 个人聊天信息
         */

        @Override
        public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {

        }

        /**
         * 广播信息
         */
        @Override
        public void onBroadcastMsg(String s) {
        }

        @Override
        public void onNotification(String s) {
        }

        @Override
        public void onRollCall(int t) {
        }

        /**
         * live 是否存在回放
         */
        @Override
        public void isPlayedBack(boolean b) {
        }

        @Override
        public void onUserCountMessage(int count) {

        }

        @Override
        public void onLivePlayedTime(int time) {
        }

        @Override
        public void onLivePlayedTimeException(Exception e) {
        }

        @Override
        public void onStatisticsParams(Map<String, String> statisticsParams) {
        }

        /**
         * 初始化完成回调 方法
         *
         * @param lineCount 线路个数
         * @param qualities 各线路清晰度
         */
        @Override
        public void onInitFinished(int lineCount, List<QualityInfo> qualities) {
            runOnUiThread(() -> {
                // lineNum must be set before createPopup, which builds its labels from it. Both
                // steps run on the UI thread.
                lineNum = lineCount;
                createPopup();
            });
        }


        @Override
        public void onException(DWLiveException exception) {
        }

        @Override
        public void onQuestionnairePublish(QuestionnaireInfo info) {
        }

        @Override
        public void onQuestionnaireStop(String info) {
        }

        @Override
        public void onQuestionnaireStatis(QuestionnaireStatisInfo info) {
        }

        @Override
        public void onQuestion(Question question) {
        }

        @Override
        public void onExeternalQuestionnairePublish(String userId, String questionnaireId) {
        }

        @Override
        public void onInformation(String information) {
        }

        @Override
        public void onLotteryResult(boolean winnerFlag, String userName, String lotteryName, String lotteryId) {
        }

        @Override
        public void onPageChange(String pageUrl, String pageTitle, int width, int height) {
        }

        @Override
        public void onStartLottery(String userId) {
        }

        @Override
        public void onStopLottery(String userId) {
        }

        /**
         * 收到公共聊天信息
         */
        @Override
        public void onPublicChatMessage(ChatMessage chatMessage) {
            runOnUiThread(() -> {
                // The list only jumps to the newest message once it holds more than 3 items. Every
                // message is also sent to liveDanMu, which is running only in landscape with
                // chbWord checked.
                cAdapter.addData(chatMessage);
                if (cAdapter.getItemCount() > 3) {
                    mViewBinding.liveMessage.scrollToPosition(cAdapter.getItemCount() - 1);
                }
                showDanMuMessage(chatMessage);
            });
        }

        @Override
        public void onHistoryChatMessage(ArrayList<ChatMessage> arrayList) {

        }

        @Override
        public void onPrivateChat(PrivateChatInfo privateChatInfo) {

        }

        @Override
        public void onVoteResult(JSONObject jSONObject) {
        }

        @Override
        public void onVoteStart(int i, int i1) {

        }

        @Override
        public void onVoteStop() {

        }

        @Override
        public void onSilenceUserChatMessage(ChatMessage chatMessage) {

        }

        @Override
        public void onPrivateQuestionChatMessage(ChatMessage chatMessage) {

        }

        @Override
        public void onPrivateAnswerChatMessage(ChatMessage chatMessage) {

        }
    };

    final void createPopup() {
        // The popup is built only once, from the first onInitFinished. Labels count from 1, while
        // changePlaySource receives the zero-based index, so choosing "线路 2" passes 1.
        if (linePopup == null) {
            mViewBinding.setLine("线路 1");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < lineNum; i++) {
                list.add("线路 " + (i + 1));
            }
            linePopup = new LinePopup(mContext, list);
            linePopup.createPopup();
            linePopup.setListener(i -> {
                dwLive.changePlaySource(i);
                mViewBinding.setLine("线路 " + (i + 1));
                // The loading dialog stays up until onPrepared fires for the new source.
                showLoadingDialog();
            });
            linePopup.setOnDismissListener(() -> lineShow = false);
        }
    }

    private void initEvent() {
        mViewBinding.setBack(view -> onBackPressed());
        // In portrait, showing the controls arms the 5-second auto-hide and hiding them cancels
        // it. In landscape, liveOption1 just toggles with no timer.
        mViewBinding.setShowOption(view -> {
            if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mViewBinding.liveOption.getVisibility() == View.GONE) {
                    mViewBinding.liveOption.setVisibility(View.VISIBLE);
                    startTimer();
                } else {
                    mViewBinding.liveOption.setVisibility(View.GONE);
                    cancel5sTask();
                }
            } else {
                if (mViewBinding.liveOption1.getVisibility() == View.GONE) {
                    mViewBinding.liveOption1.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.liveOption1.setVisibility(View.GONE);
                }
            }
        });
        mViewBinding.setChangeSize(view -> {
            // The orientation is requested explicitly. The actual switch arrives through
            // onConfigurationChanged, which updates mOrientation.
            setRequestedOrientation(mOrientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        });
        mViewBinding.setChangeLine(view -> {
            showPop();
            // Opening the line popup cancels the auto-hide, so the anchor control does not
            // disappear under the popup.
            cancel5sTask();
        });
        mViewBinding.chbWord.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // liveDanMu is never run in portrait, whatever the checkbox state.
            if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                mViewBinding.liveDanMu.stop();
                return;
            }
            if (isChecked) {
                mViewBinding.liveDanMu.init();
                mViewBinding.liveDanMu.start();
            } else {
                mViewBinding.liveDanMu.stop();
            }
        });
        mViewBinding.imgFloatClose.setOnClickListener(view -> {
            // If the views were swapped, with the DocView in the floating window, they are put
            // back before the window is hidden. Unchecking both camera boxes then runs
            // changeVideoMode(false) through their listeners.
            if (mViewBinding.rlFloatContent.getChildAt(0) instanceof DocView) {
                mViewBinding.liveContent.removeAllViews();
                mViewBinding.rlFloatContent.removeAllViews();
                mViewBinding.liveContent.addView(liveDocView);
                mViewBinding.rlFloatContent.addView(livePlayView);
            }
            mViewBinding.rlFloat.setVisibility(View.GONE);
            mViewBinding.chbCameraH.setChecked(false);
            mViewBinding.chbCameraV.setChecked(false);
        });

        mViewBinding.rlFloatClick.setOnTouchListener((v, event) -> {
            int screenWidth = ScreenUtils.getScreenWidth(CourseLiveActivity.this);
            int screenHeight = ScreenUtils.getScreenHeight(CourseLiveActivity.this);
            float rawX;
            float rawY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    tempX = downX;
                    tempY = downY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves are measured from the previous event, not from the press point,
                    // because downX and downY are reset at the end of each move.
                    int moveX = (int) event.getRawX() - downX;
                    int moveY = (int) event.getRawY() - downY;

                    int left = mViewBinding.rlFloat.getLeft() + moveX;
                    int bottom = mViewBinding.rlFloat.getBottom() + moveY;
                    int right = mViewBinding.rlFloat.getRight() + moveX;
                    int top = mViewBinding.rlFloat.getTop() + moveY;
                    // Each edge is clamped to the screen and the opposite edge is kept one view
                    // width or height away, so the window never leaves the visible area.
                    if (left < 0) {
                        left = 0;
                        right = left + mViewBinding.rlFloat.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + mViewBinding.rlFloat.getHeight();
                    }
                    if (right > screenWidth) {
                        right = screenWidth;
                        left = right - mViewBinding.rlFloat.getWidth();
                    }
                    if (bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - mViewBinding.rlFloat.getHeight();
                    }
                    // The position is applied as margins on the RelativeLayout parameters, so it
                    // lasts through later layout passes.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewBinding.rlFloat.getLayoutParams();
                    lp.leftMargin = left;
                    lp.topMargin = top;
                    mViewBinding.rlFloat.setLayoutParams(lp);
                    // 记录最后一次的位置
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    mViewBinding.rlFloat.invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    rawX = event.getRawX();
                    rawY = event.getRawY();
                    // A release less than 10 px from the press point counts as a tap and swaps the
                    // video and DocView between the main area and the floating window. Longer
                    // movements were drags and change nothing more.
                    if (Math.sqrt(Math.abs((rawX - tempX) * (rawX - tempX)) + Math.abs(
                            (rawY - tempY) * (rawY - tempY))) < 10) {
                        if (mViewBinding.liveContent.getChildAt(0) instanceof DocView) {
                            mViewBinding.liveContent.removeView(liveDocView);
                            mViewBinding.rlFloatContent.removeView(livePlayView);
                            mViewBinding.liveContent.addView(livePlayView);
                            mViewBinding.rlFloatContent.addView(liveDocView);
                        } else {
                            mViewBinding.liveContent.removeView(livePlayView);
                            mViewBinding.rlFloatContent.removeView(liveDocView);
                            mViewBinding.liveContent.addView(liveDocView);
                            mViewBinding.rlFloatContent.addView(livePlayView);
                        }
                    }
                    break;
            }
            // The touch is always consumed, so the floating window's children do not receive these
            // events.
            return true;
        });
        mViewBinding.chbCameraH.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The two camera boxes mirror each other. This does not loop, because setChecked only
            // notifies listeners when the state actually changes.
            mViewBinding.chbCameraV.setChecked(isChecked);
            changeVideoMode(isChecked);
        });
        mViewBinding.chbCameraV.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mViewBinding.chbCameraH.setChecked(isChecked);
            changeVideoMode(isChecked);
        });
    }

    private void changeVideoMode(boolean isCheck) {
        // When type is "3", only livePlayView's visibility changes, and INVISIBLE keeps its space
        // in the layout. Otherwise, checking shows the floating window, and unchecking hides it
        // after putting the DocView back in the main area if it had been swapped.
        if (type.equals("3")) {
            if (isCheck) {
                livePlayView.setVisibility(View.VISIBLE);
            } else {
                livePlayView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (isCheck) {
                mViewBinding.rlFloat.setVisibility(View.VISIBLE);
            } else {
                if (mViewBinding.liveContent.getChildAt(0) instanceof DocView) {
                    mViewBinding.rlFloat.setVisibility(View.GONE);
                } else {
                    mViewBinding.liveContent.removeAllViews();
                    mViewBinding.rlFloatContent.removeAllViews();
                    mViewBinding.liveContent.addView(liveDocView);
                    mViewBinding.rlFloatContent.addView(livePlayView);
                    mViewBinding.rlFloat.setVisibility(View.GONE);
                }
            }

        }
    }

}
