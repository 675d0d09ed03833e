/*
 * Shows a bottom-anchored dialog where the user picks a mode ("1" or "2") and a count from 1 to
 * maxInput, then reports both through OnFinishListener. The count lives in timeCount and is
 * changed three ways: single taps on ivReduce/ivAdd, typing into editText, and long presses, where
 * a one-thread scheduler sends a message every 100 ms and the main-thread SafeHandler applies one
 * step per message. Every path ends in editText.setText, so the TextWatcher is the one place that
 * clamps the value and refreshes the buttons' selected state. setDefault has to run before the
 * dialog is first shown, because init copies defaultInput into timeCount.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bokecc.livemodule.live.chat.KeyboardHeightObserver;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import britetec.com.xinghuo_daying2.R;

public class ChooseDoModeDialog extends AlertDialog implements KeyboardHeightObserver {
    
    private static final String TAG = "ChooseDoModeDialog";
    
    /**
     * These are the only values type takes here: tapping clLianxu stores "1" and tapping clCeshi
     * stores "2".
     */
    public static final String TYPE_PRACTICE = "1";
    public static final String TYPE_EXAM = "2";
    
    // Handler消息类型
    private static final int MSG_LONG_CLICK_STEP = 1;
    // 默认最大输入值
    private static final int DEFAULT_MAX_INPUT = 180;
    private static final int DEFAULT_MIN_INPUT = 1;
    /**
     * Long-press stepping begins at once. With fixed-delay scheduling, each later tick comes 100
     * ms after the previous run ends, which gives about ten steps per second.
     */
    private static final long SCHEDULE_INITIAL_DELAY_MS = 0;
    private static final long SCHEDULE_PERIOD_MS = 100;
    /**
     * A single factory is shared by every dialog instance, so thread names count upward across
     * dialogs. It also forces non-daemon threads.
     */
    private static final ThreadFactory S_THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "Dialog-StepTimer#" + mCount.getAndIncrement());
            if (t.isDaemon()){
                t.setDaemon(false);
            }
            return t;
        }
    };
    /**
     * This is the current count. It is kept between DEFAULT_MIN_INPUT and maxInput, except that it
     * becomes 1 while the field is empty.
     */
    private int timeCount = 1;
    private EditText editText;
    private ConstraintLayout cl;
    private TextView tvDo;
    private ConstraintLayout clLianxu;
    private ConstraintLayout clCeshi;
    private ImageView ivCheckLianxu;
    private ImageView ivCheckCeshi;
    private ImageView ivReduce;
    private ImageView ivAdd;
    private ImageView ivClose;
    private int maxInput = DEFAULT_MAX_INPUT;
    /**
     * It is copied into timeCount when the dialog is created. It is also sent on confirm when the
     * field is empty, and it defaults to the maximum, 180.
     */
    private int defaultInput = DEFAULT_MAX_INPUT;
    private String type = "1"; // 默认为练习
    // true:add false:reduce
    private boolean reduceOrAdd = false;
    // 判断长按加减的标识
    private boolean longPress = false;
    /**
     * This is the running long-press task, or null. cancelSchedule is the only method that clears
     * it.
     */
    private ScheduledFuture<?> mScheduleFuture;
    private final ScheduledExecutorService mScheduler;
    private final Handler mHandler;
    private final Context context;
    private OnFinishListener onFinishListener;
    private InputMethodManager inputMethodManager;

    protected ChooseDoModeDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The core size of 1 means ticks never run in parallel. DiscardPolicy drops rejected tasks
        // without throwing.
        mScheduler = new ScheduledThreadPoolExecutor(1,
                S_THREAD_FACTORY,
                new ThreadPoolExecutor.DiscardPolicy());
        // Scheduler ticks arrive on a worker thread, and this handler moves each step onto the
        // main looper, where views may be touched.
        mHandler = new SafeHandler(this);
        this.context = context;
    }

    /**
     * This only takes effect if called before the dialog's onCreate, since init reads defaultInput
     * exactly once.
     */
    public void setDefault(int i) {
        this.defaultInput = i;
    }

    /**
     * It holds the dialog only weakly, so queued step messages do not keep a discarded dialog
     * reachable.
     */
    private static class SafeHandler extends Handler {
        private final WeakReference<ChooseDoModeDialog> mDialogRef;
        
        SafeHandler(ChooseDoModeDialog dialog) {
            super(Looper.getMainLooper());
            this.mDialogRef = new WeakReference<>(dialog);
        }
        
        @Override
        public void handleMessage(Message msg) {
            ChooseDoModeDialog dialog = mDialogRef.get();
            // Messages that arrive after the dialog is hidden or collected are ignored, so no step
            // changes a view that is not showing.
            if (dialog != null && dialog.isShowing() && msg.what == MSG_LONG_CLICK_STEP) {
                dialog.handleStepChange();
            }
        }
    }

    public ChooseDoModeDialog(Context context) {
        this(context, R.style.custom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_anim);
        }
        setContentView(R.layout.choose_do_mode_dialog);
        init(getContext());
    }

    private void init(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        
        // 设置点击外部不消失，按返回键不消失
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // 设置宽度和位置
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Combined with bottom gravity, this makes the dialog span the full width at the
            // screen's bottom edge.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(layoutParams);
        }
        
        editText = findViewById(R.id.edit_text);
        cl = findViewById(R.id.cl);
        tvDo = findViewById(R.id.tv_do);
        clLianxu = findViewById(R.id.cl_lianxu);
        clCeshi = findViewById(R.id.cl_ceshi);
        ivCheckLianxu = findViewById(R.id.iv_check_lianxu);
        ivCheckCeshi = findViewById(R.id.iv_check_ceshi);
        ivReduce = findViewById(R.id.iv_reduce);
        ivAdd = findViewById(R.id.iv_add);
        ivClose = findViewById(R.id.iv_close);
        timeCount = defaultInput;
        editText.setText(String.valueOf(timeCount));
        // The text watcher is not registered yet, so this setText does not refresh the buttons.
        // They must be updated here by hand.
        updateButtonState();
        // This starts on the clLianxu option, matching the initial type of "1".
        clLianxu.setSelected(true);
        ivCheckLianxu.setSelected(true);
        initListener();
    }
    
    /**
     * The selected state doubles as the enabled flag that the tap and long-press handlers check.
     * With maxInput 180, a count of 1 deselects only ivReduce and a count of 180 deselects only
     * ivAdd.
     */
    private void updateButtonState() {
        if (ivReduce != null) {
            ivReduce.setSelected(timeCount > DEFAULT_MIN_INPUT);
        }
        if (ivAdd != null) {
            ivAdd.setSelected(timeCount < maxInput);
        }
    }

    private void initListener() {
        clLianxu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clLianxu.setSelected(true);
                ivCheckLianxu.setSelected(true);
                // clCeshi shows its state through a swapped background drawable, not setSelected,
                // so both branches must set it.
                clCeshi.setBackground(ContextCompat
                        .getDrawable(context, R.drawable.shape_12_fff9f4));
                ivCheckCeshi.setSelected(false);
                type = "1";
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        clCeshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clLianxu.setSelected(false);
                ivCheckLianxu.setSelected(false);
                clCeshi.setBackground(ContextCompat
                        .getDrawable(context, R.drawable.shape_12_f3f6ff));
                ivCheckCeshi.setSelected(true);
                type = "2";
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFinishListener != null) {
                    // Closing still notifies the listener, always with "1" and a count of 0,
                    // whatever is selected.
                    onFinishListener.onText("1", 0);
                }
                ChooseDoModeDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A deselected button does nothing, so taps cannot push the count past either
                // bound.
                if (ivReduce.isSelected()) {
                    timeCount--;
                    editText.setText(String.valueOf(timeCount));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ivReduce.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (ivReduce.isSelected()) {
                    longPress = true;
                    longChange(false);
                }
                // Returning true consumes the long press, so the click listener does not also run
                // on release.
                return true;
            }
        });
        // 为保证长按模式的步数变化能正常停下，需要对此控件增加触摸监听
        ivReduce.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Stepping stops on release or cancel of a press that started a long press. Plain
                // taps leave longPress false and skip this.
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                        && longPress) {
                    longPress = false;
                    cancelSchedule();
                }
                // Returning false lets the view's own click and long-click handling still see the
                // event.
                return false;
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ivAdd.isSelected()) {
                    timeCount++;
                    editText.setText(String.valueOf(timeCount));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ivAdd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (ivAdd.isSelected()) {
                    longPress = true;
                    longChange(true);
                }
                return true;
            }
        });
        // 为保证长按模式的步数变化能正常停下，需要对此控件增加触摸监听
        ivAdd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                        && longPress) {
                    longPress = false;
                    cancelSchedule();
                }
                return false;
            }
        });
        // 增加edit文本内容监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each setTextSafe call here re-enters this watcher. The second pass finds the
                // text already canonical and does not set it again, so the recursion ends after
                // one round.
                String txt = editText.getText().toString().trim();
                // 输入自动纠正，输入数超出最大值取最大值，输入数小于等于0取1.
                if (!TextUtils.isEmpty(txt)) {
                    try {
                        // Digits too large for an int, such as "99999999999", throw here and fall
                        // into the catch, which resets to 1.
                        int input = Integer.parseInt(txt);
                        // For example, "200" becomes 180, while "0" or any negative number becomes
                        // 1.
                        if (input > maxInput) {
                            timeCount = maxInput;
                            setTextSafe(String.valueOf(timeCount));
                        } else if (input <= 0) {
                            timeCount = DEFAULT_MIN_INPUT;
                            setTextSafe(String.valueOf(timeCount));
                        } else {
                            timeCount = input;
                            // In range but not in canonical form, "007" parses to 7 and the field
                            // is rewritten to "7".
                            if (!txt.equals(String.valueOf(timeCount))) {
                                setTextSafe(String.valueOf(timeCount));
                            }
                        }
                    } catch (NumberFormatException e) {
                        // 处理输入非数字的情况
                        timeCount = DEFAULT_MIN_INPUT;
                        setTextSafe(String.valueOf(timeCount));
                    }
                } else {
                    // The empty text stays in place so the user can type, but the count drops to 1
                    // and the buttons update from that.
                    timeCount = DEFAULT_MIN_INPUT;
                }
                updateButtonState();
            }
        });
        // 获取焦点时显示软键盘
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && getWindow() != null) {
                    // Clearing FLAG_ALT_FOCUSABLE_IM and asking for an always-visible soft input
                    // lets the keyboard appear for the dialog's field.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.requestFocus();
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFinishListener != null) {
                    
                    // An empty field sends defaultInput, not the 1 the watcher set, while any
                    // non-empty text sends the clamped timeCount.
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        onFinishListener.onText(type, defaultInput);
                        
                    } else {
                        onFinishListener.onText(type, timeCount);
                    }
                }
                ChooseDoModeDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
    
    /**
     * It puts the cursor at the end after a forced rewrite. Otherwise the cursor could sit in the
     * middle of the corrected number.
     */
    private void setTextSafe(String text) {
        editText.setText(text);
        editText.setSelection(text.length());
    }

    /**
     * 长按模式下的连续加减操作
     */
    private void longChange(boolean add) {
        // Any earlier task is cancelled first, so switching between add and reduce never leaves
        // two tick streams running.
        reduceOrAdd = add;
        cancelSchedule();
        // The scheduler is shut down in onDetachedFromWindow. After that, this guard stops any new
        // task from being scheduled.
        if (!mScheduler.isShutdown()){
            mScheduleFuture = mScheduler.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(MSG_LONG_CLICK_STEP);
                }
            }, SCHEDULE_INITIAL_DELAY_MS, SCHEDULE_PERIOD_MS, TimeUnit.MILLISECONDS);
        }
    }
    
    /**
     * 处理步数变化，带边界检查
     */
    private void handleStepChange() {
        // Each tick moves the count by one in the direction chosen in longChange. It then clamps
        // the count and writes it back, and the text watcher then refreshes the buttons.
        if (reduceOrAdd) {
            timeCount++;
        } else {
            timeCount--;
        }
        
        // 边界检查
        if (timeCount >= maxInput || timeCount <= DEFAULT_MIN_INPUT) {
            cancelSchedule();
        }
        
        // 确保值在有效范围内
        if (timeCount < DEFAULT_MIN_INPUT) {
            timeCount = DEFAULT_MIN_INPUT;
        } else if (timeCount > maxInput) {
            timeCount = maxInput;
        }
        
        editText.setText(String.valueOf(timeCount));
        editText.setSelection(String.valueOf(timeCount).length());
    }
    
    private void cancelSchedule() {
        // cancel(true) also interrupts a tick that is running. Messages already queued are not
        // removed here; dismiss and onDetachedFromWindow clear those.
        if (mScheduleFuture != null && !mScheduleFuture.isCancelled()) {
            mScheduleFuture.cancel(true);
            mScheduleFuture = null;
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Log.e(TAG, "onKeyboardHeightChanged: height " + height);
        // For a reported height of 10 or less, an empty field is filled with "1". That text goes
        // through the watcher like any other input.
        if (height <= 10) {
            if (editText != null){
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    editText.setText(String.valueOf(1));
                }
            }
        }
    }

    private void hideSoftInput() {
        if (editText != null) {
            InputMethodManager im = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    
    /**
     * The keyboard is hidden and stepping is stopped before the window goes away, so no queued
     * step runs against a dismissed dialog.
     */
    @Override
    public void dismiss() {
        hideSoftInput();
        cancelSchedule();
        mHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
    
    /**
     * The scheduler is shut down here, not in dismiss. A later long press on this same instance
     * therefore no longer starts stepping.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelSchedule();
        mHandler.removeCallbacksAndMessages(null);
        if (!mScheduler.isShutdown()){
            mScheduler.shutdownNow();
        }
    }

    /**
     * It receives the mode string and the count. The close button always sends "1" and 0.
     */
    public interface OnFinishListener {
        void onText(String type, int days);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }
}
