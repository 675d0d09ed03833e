/*
 * Shows a bottom-anchored dialog that cannot be cancelled, where the user picks practice or exam
 * mode, a count between 1 and an upper bound, and a skip-popup checkbox, then reports these
 * through OnFinishListener when either action button is pressed, and dismisses itself. The count
 * is changed by typing, by tapping the minus or plus icons, or by long-pressing them. A long press
 * starts a repeating task on a single worker thread that only posts messages to a main-looper
 * handler, so every change to timeCount and the views happens on the UI thread. The text watcher
 * clamps the count into range and refreshes which icons are enabled. setDefault must be called
 * before the dialog is first shown, because init copies defaultInput into the field.
 */
package britetec.com.xinghuo_daying2.ui.tiku2;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bokecc.livemodule.live.chat.KeyboardHeightObserver;
import com.example.libxhnet.oldapi.bean.ZnstBean1;
import com.pelvivel.libutils.data.MmkvUtils;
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

/**
 * Implements KeyboardHeightObserver so that onKeyboardHeightChanged can refill an empty field once
 * the keyboard closes.
 */
public class ChooseDoModeDialog2 extends AlertDialog implements KeyboardHeightObserver {

    private static final String TAG = "ChooseDoModeDialog2";
    // ===== 业务常量 =====
    public static final String ACTION_DO = "开始做题";
    public static final String ACTION_BACK = "back";
    /**
     * Answer-mode codes reported as the type argument; TYPE_PRACTICE is also the value that marks
     * skipPopup as checked in the bean.
     */
    public static final String TYPE_PRACTICE = "1";
    public static final String TYPE_EXAM = "2";
    /**
     * MMKV key under which each checkbox toggle is persisted; init does not read it back.
     */
    public static final String MMKV_KEY_DO_MODE_STATUS = "做题模式状态1";
    private static final int POPUP_STATE_CHECKED = 1;
    private static final int POPUP_STATE_UNCHECKED = 0;
    /**
     * Bounds for the count: the minus icon disables at 1 and the plus icon at maxInput.
     * DEFAULT_MAX_INPUT is also the starting defaultInput and the fallback when the bean's bound
     * cannot be parsed.
     */
    private static final int DEFAULT_MIN_INPUT = 1;
    private static final int DEFAULT_MAX_INPUT = 180;
    // ===== 长按定时任务常量 =====
    private static final long SCHEDULE_INITIAL_DELAY_MS = 0L;
    /**
     * The zero initial delay makes the first step fire as soon as the long press is detected;
     * later steps follow at least 100 ms after the previous one ends.
     */
    private static final long SCHEDULE_PERIOD_MS = 100L;
    private static final int MSG_LONG_CLICK_STEP = 1;
    // ===== View =====
    private EditText editText;
    private ConstraintLayout cl;
    private ImageView ivCheckLianxu2;
    private TextView tvDo;
    private ConstraintLayout clLianxu;
    private ConstraintLayout clCeshi;
    private ImageView ivCheckLianxu;
    private ImageView ivCheckCeshi;
    private ImageView ivReduce;
    private ImageView ivAdd;
    private ImageView ivClose;
    private TextView tvBack;
    /**
     * Bound to the main looper, so handleStepChange always runs on the UI thread even though the
     * timer ticks on a worker thread.
     */
    private final Handler mHandler; // must be non-null
    /**
     * One worker thread per dialog; DiscardPolicy drops rejected tasks silently instead of
     * throwing.
     */
    private final ScheduledExecutorService mScheduler;
    // ===== 数据 / 状态 =====
    private final Context context;
    private final ZnstBean1 znstBean1;
    private InputMethodManager inputMethodManager;
    /**
     * The current count, kept within [1, maxInput] by the text watcher and handleStepChange.
     */
    private int timeCount = 1;
    private int maxInput = DEFAULT_MAX_INPUT;
    private int defaultInput = DEFAULT_MAX_INPUT;
    private String type = TYPE_PRACTICE;
    private int skipPopup = POPUP_STATE_UNCHECKED;
    /**
     * Set when a repeating long press starts, so a finger-up only cancels the schedule when one
     * was started.
     */
    private boolean longPress = false;
    /**
     * Direction of the running repeat: true adds, false subtracts.
     */
    private boolean reduceOrAdd = false;
    private OnFinishListener onFinishListener;
    private ScheduledFuture<?> mScheduleFuture;
    protected ChooseDoModeDialog2(Context context, int themeResId, ZnstBean1 znstBean1) {
        super(context, themeResId);
        this.context = context;
        this.znstBean1 = znstBean1;
        this.mScheduler = new ScheduledThreadPoolExecutor(
                1, S_THREAD_FACTORY,
                new ThreadPoolExecutor.DiscardPolicy());
        this.mHandler = new SafeHandler(this);
    }
    /**
     * Changes the initial count only if called before onCreate, but getCurrentInputTime reads it
     * at any time as the fallback for an empty or unparsable field.
     */
    public void setDefault(int defaultInput) {
        this.defaultInput = defaultInput;
    }
    public ChooseDoModeDialog2(Context context, ZnstBean1 znstBean1) {
        this(context, R.style.custom_dialog, znstBean1);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_anim);
        }
        setContentView(R.layout.choose_do_mode_dialog2);
        init(getContext());
    }
    /**
     * Views must be found before initListener attaches to them. The listeners, including the text
     * watcher, must be in place before setText so that the initial value is clamped. With a null
     * bean the method returns early, leaving the field empty and maxInput at 180.
     */
    private void init(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(layoutParams);
        }
        editText = findViewById(R.id.edit_text);
        cl = findViewById(R.id.cl);
        ivCheckLianxu2 = findViewById(R.id.iv_check_lianxu2);
        tvDo = findViewById(R.id.tv_do);
        clLianxu = findViewById(R.id.cl_lianxu);
        clCeshi = findViewById(R.id.cl_ceshi);
        ivCheckLianxu = findViewById(R.id.iv_check_lianxu);
        ivCheckCeshi = findViewById(R.id.iv_check_ceshi);
        ivReduce = findViewById(R.id.iv_reduce);
        ivAdd = findViewById(R.id.iv_add);
        ivClose = findViewById(R.id.iv_close);
        tvBack = findViewById(R.id.tv_back);
        initListener();
        if (znstBean1 == null) {
            return;
        }
        timeCount = defaultInput;
        // maxInput is set before setText, so the watcher clamps against the bean's bound; for
        // example, a default of 180 with a bound of "60" shows 60 and sets timeCount to 60.
        maxInput = parseIntegerSafe(znstBean1.getMaxInput(), DEFAULT_MAX_INPUT);
        editText.setText(String.valueOf(timeCount));
        // An answer mode other than "1" or "2" leaves both options unselected, while type stays
        // TYPE_PRACTICE.
        if (TYPE_PRACTICE.equals(znstBean1.getAnswerMode())) {
            setModeSelection(true);
        } else if (TYPE_EXAM.equals(znstBean1.getAnswerMode())) {
            setModeSelection(false);
        }
        if (TYPE_PRACTICE.equals(znstBean1.getSkipPopup())) {
            ivCheckLianxu2.setSelected(true);
            skipPopup = POPUP_STATE_CHECKED;
        } else {
            ivCheckLianxu2.setSelected(false);
            skipPopup = POPUP_STATE_UNCHECKED;
        }
        updateButtonState();
    }
    private void setModeSelection(boolean isPractice) {
        clLianxu.setSelected(isPractice);
        ivCheckLianxu.setSelected(isPractice);
        clCeshi.setSelected(!isPractice);
        ivCheckCeshi.setSelected(!isPractice);
        type = isPractice ? TYPE_PRACTICE : TYPE_EXAM;
        updateButtonState();
    }

    /**
     * The selected state doubles as the enabled flag that the tap and long-press handlers check;
     * for example, at timeCount 1 the minus icon is unselected and tapping it does nothing.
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
        // Toggles the checkbox, persists the new state, and mirrors it into skipPopup as 1 or 0.
        ivCheckLianxu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivCheckLianxu2.setSelected(!ivCheckLianxu2.isSelected());
                MmkvUtils.getInstance().set_xiancheng(MMKV_KEY_DO_MODE_STATUS, ivCheckLianxu2.isSelected());
                skipPopup = ivCheckLianxu2.isSelected() ? POPUP_STATE_CHECKED : POPUP_STATE_UNCHECKED;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        clLianxu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setModeSelection(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        clCeshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setModeSelection(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The listener runs before dismiss, so it receives the field's current value and the
        // current mode.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFinishListener != null) {
                    onFinishListener.onText(ACTION_BACK, type, getCurrentInputTime(), skipPopup);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // setText triggers the watcher, which clamps the value and refreshes both icons.
        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivReduce.isSelected()) {
                    timeCount--;
                    editText.setText(String.valueOf(timeCount));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Repeating starts only while the button is enabled. Returning true consumes the long
        // press, so the click listener does not also run on release.
        ivReduce.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ivReduce.isSelected()) {
                    longPress = true;
                    longChange(false);
                }
                return true;
            }
        });

        // Returning false lets click and long-click detection continue; this listener only stops a
        // running repeat when the finger lifts or the gesture is cancelled.
        ivReduce.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && longPress) {
                    longPress = false;
                    cancelSchedule();
                }
                return false;
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivAdd.isSelected()) {
                    timeCount++;
                    editText.setText(String.valueOf(timeCount));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ivAdd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ivAdd.isSelected()) {
                    longPress = true;
                    longChange(true);
                }
                return true;
            }
        });

        ivAdd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && longPress) {
                    longPress = false;
                    cancelSchedule();
                }
                return false;
            }
        });

        // Normalizes whatever is typed: "250" with a bound of 180 becomes 180, "0" becomes 1,
        // "007" becomes 7, and text that is non-numeric or too large for an int parses to 1.
        // Rewriting the text re-enters the watcher, and the second pass sees an already normalized
        // value and stops.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(value)) {
                    int input = parseIntegerSafe(value, DEFAULT_MIN_INPUT);
                    if (input > maxInput) {
                        timeCount = maxInput;
                        setTextSafe(String.valueOf(timeCount));
                    } else if (input <= DEFAULT_MIN_INPUT - 1) {
                        timeCount = DEFAULT_MIN_INPUT;
                        setTextSafe(String.valueOf(timeCount));
                    } else {
                        timeCount = input;
                        // The text is rewritten only when it differs from the integer's own form,
                        // which prevents endless recursion.
                        if (!value.equals(String.valueOf(timeCount))) {
                            setTextSafe(String.valueOf(timeCount));
                        }
                    }
                } else {
                    // An empty field sets timeCount to 1 but is left blank so the user can keep
                    // typing.
                    timeCount = DEFAULT_MIN_INPUT;
                }
                updateButtonState();
            }
        });

        // Clearing FLAG_ALT_FOCUSABLE_IM lets the keyboard attach to this dialog's window when the
        // field gains focus.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && getWindow() != null) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFinishListener != null) {
                    onFinishListener.onText(ACTION_DO, type, getCurrentInputTime(), skipPopup);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    /**
     * Reads the text rather than timeCount, so an empty field reports defaultInput; for example,
     * with a default of 180, clearing the field reports 180 while timeCount is 1.
     */
    private int getCurrentInputTime() {
        String value = editText.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            return defaultInput;
        }
        return parseIntegerSafe(value, defaultInput);
    }
    /**
     * Moves the cursor to the end after replacing the text; the call re-triggers the text watcher.
     */
    private void setTextSafe(String text) {
        editText.setText(text);
        editText.setSelection(text.length());
    }
    /**
     * Trims the input first; non-digit text or a value outside the int range returns defValue.
     */
    private int parseIntegerSafe(String value, int defValue) {
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
    /**
     * Cancels any earlier repeat first so only one runs at a time. After onDetachedFromWindow the
     * scheduler is shut down and nothing is scheduled.
     */
    private void longChange(boolean reduceOrAdd) {
        this.reduceOrAdd = reduceOrAdd;
        cancelSchedule();
        if (!mScheduler.isShutdown()) {
            mScheduleFuture = mScheduler.scheduleWithFixedDelay(
                    new Runnable() {
                        @Override
                        public void run() {
                            mHandler.sendEmptyMessage(MSG_LONG_CLICK_STEP);
                        }
                    },
                    SCHEDULE_INITIAL_DELAY_MS,
                    SCHEDULE_PERIOD_MS,
                    TimeUnit.MILLISECONDS);
        }
    }
    /**
     * Stops repeating on reaching a bound: at 179 while adding, the count becomes 180 and the
     * schedule is cancelled. Messages already queued can still arrive after that; for example, 180
     * becomes 181, which is clamped back to 180.
     */
    private void handleStepChange() {
        if (reduceOrAdd) {
            timeCount++;
        } else {
            timeCount--;
        }
        if (timeCount >= maxInput || timeCount <= DEFAULT_MIN_INPUT) {
            cancelSchedule();
        }

        if (timeCount < DEFAULT_MIN_INPUT) {
            timeCount = DEFAULT_MIN_INPUT;
        } else if (timeCount > maxInput) {
            timeCount = maxInput;
        }
        editText.setText(String.valueOf(timeCount));
        editText.setSelection(String.valueOf(timeCount).length());
    }
    /**
     * cancel(true) interrupts the tick, but messages it has already posted stay in the handler
     * queue; callers that need them gone also call removeCallbacksAndMessages.
     */
    private void cancelSchedule() {
        if (mScheduleFuture != null && !mScheduleFuture.isCancelled()) {
            mScheduleFuture.cancel(true);
            mScheduleFuture = null;
        }
    }
    /**
     * A height of 10 or less is treated as the keyboard being closed; an empty field then gets 1,
     * which the watcher turns into timeCount 1.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Log.e(TAG, "onKeyboardHeightChanged: height " + height );
        if (height <= 10 && editText != null && TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.setText(String.valueOf(DEFAULT_MIN_INPUT));
        }
    }
    private void hideSoftInput() {
        if (editText != null) {
            final InputMethodManager imm = (InputMethodManager)
                    editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /**
     * Stops the repeat and drops any queued steps before the window goes away; the worker thread
     * itself is shut down only in onDetachedFromWindow.
     */
    @Override
    public void dismiss() {
        // 隐藏输入法
        hideSoftInput();

        // 清理所有长按任务
        cancelSchedule();
        mHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelSchedule();
        mHandler.removeCallbacksAndMessages(null);
        if (!mScheduler.isShutdown()) {
            mScheduler.shutdownNow();
        }
    }
    /**
     * Holds the dialog weakly so queued messages do not keep it reachable, and ignores steps once
     * the dialog is collected or no longer showing.
     */
    private static class SafeHandler extends Handler {
        private final WeakReference<ChooseDoModeDialog2> mDialogRef;
        SafeHandler(ChooseDoModeDialog2 dialog) {
            super(Looper.getMainLooper());
            mDialogRef = new WeakReference<>(dialog);
        }
        @Override
        public void handleMessage(Message msg) {
            ChooseDoModeDialog2 dialog = mDialogRef.get();
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            if (msg.what == MSG_LONG_CLICK_STEP) {
                dialog.handleStepChange();
            }
        }
    }
    /**
     * Names each worker thread with an increasing number and makes it a non-daemon thread.
     */
    private static final ThreadFactory S_THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "DoModeDialog2-StepPool#" + mCount.getAndIncrement());
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            return thread;
        }
    };

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
    }

    /**
     * Receives the action constant, the mode code "1" or "2", the count from getCurrentInputTime,
     * and skipPopup as 1 or 0.
     */
    public interface OnFinishListener {
        void onText(String text, String type, int inputTime, int skipPopup);
    }
    /**
     * With no listener set, both buttons only dismiss the dialog.
     */
    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }
}
