/*
 * Bottom dialog that lets the user pick one of two modes (type "1" or "2") and a count from 1 to
 * maxInput, then reports the choice through OnFinishListener. The count lives in timeCount and is
 * shown in editText. The plus and minus icons, typing, long-press auto-repeat and the
 * keyboard-closed callback all write that text, and one TextWatcher clamps it and refreshes
 * whether each icon is enabled. A long press starts a Timer whose ticks are posted to mHandler;
 * lifting the finger, reaching a bound or dismissing stops it. setDefault and setOnFinishListener
 * must be called before the dialog is shown and used.
 */
package britetec.com.xinghuo_daying2.ui.tiku2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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

import com.bokecc.livemodule.live.chat.KeyboardHeightObserver;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Timer;
import java.util.TimerTask;

import britetec.com.xinghuo_daying2.R;

public class ChooseDoModeDialog1 extends AlertDialog implements KeyboardHeightObserver {
    private EditText editText;
    private ConstraintLayout cl, cl_lianxu, cl_ceshi;
    private TextView tv_do, tv_back;
    private ImageView iv_reduce, iv_add, iv_check_lianxu, iv_check_ceshi, iv_close;
    private InputMethodManager inputMethodManager;
    /**
     * Current count; while the field has text, the TextWatcher keeps it in the range 1 to
     * maxInput.
     */
    private int timeCount = 1;
    private int maxInput = 180;
    /**
     * Initial count, and the value reported when the field is left empty. It is read in init, so
     * setDefault only takes effect if called before show.
     */
    private int defaultInput = 180;
    /**
     * Selected mode sent to the listener: "1" for cl_lianxu, which is selected at start, and "2"
     * for cl_ceshi.
     */
    private String type = "1";

    public void setDefault(int defaultInput) {
        this.defaultInput = defaultInput;
    }

    public ChooseDoModeDialog1(Context context) {
        this(context, R.style.custom_dialog);
        // Kept for the background drawables that the mode listeners load.
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        setContentView(R.layout.choose_do_mode_dialog1);
        init(getContext());
    }

    protected ChooseDoModeDialog1(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void init(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Back presses and outside taps are disabled, so the dialog closes only through its own
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attributes);
        editText = findViewById(R.id.edit_text);
        cl = findViewById(R.id.cl);
        tv_do = findViewById(R.id.tv_do);
        cl_lianxu = findViewById(R.id.cl_lianxu);
        cl_ceshi = findViewById(R.id.cl_ceshi);
        iv_check_lianxu = findViewById(R.id.iv_check_lianxu);
        iv_check_ceshi = findViewById(R.id.iv_check_ceshi);
        iv_reduce = findViewById(R.id.iv_reduce);
        iv_add = findViewById(R.id.iv_add);
        iv_close = findViewById(R.id.iv_close);
        tv_back = findViewById(R.id.tv_back);
        timeCount = defaultInput;
        editText.setText(timeCount + "");
        // The selected state of each icon doubles as its enabled flag, which the click and
        // long-press handlers check. For example, the default of 180 enables minus and disables
        // plus.
        if (timeCount > 1) {
            iv_reduce.setSelected(true);
        } else {
            iv_reduce.setSelected(false);
        }
        if (timeCount >= maxInput) {
            iv_add.setSelected(false);
        } else {
            iv_add.setSelected(true);
        }
        cl_lianxu.setSelected(true);
        iv_check_lianxu.setSelected(true);
        initListener();
    }

    private void initListener() {
        tv_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               
                onFinishListener.onText(type, Integer.parseInt(editText.getText().toString()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cl_lianxu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_lianxu.setSelected(true);
                iv_check_lianxu.setSelected(true);
                cl_ceshi.setBackground(context.getDrawable(R.drawable.shape_12_fff9f4));
                iv_check_ceshi.setSelected(false);
                type = "1";
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cl_ceshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_lianxu.setSelected(false);
                iv_check_lianxu.setSelected(false);
                cl_ceshi.setBackground(context.getDrawable(R.drawable.shape_12_f3f6ff));
                iv_check_ceshi.setSelected(true);
                type = "2";
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports "back" with count 0 so the caller can tell it apart from a confirmed
                // choice. onFinishListener is not null-checked here, so it must be set first.
                onFinishListener.onText("back", 0);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_reduce.isSelected()) {
                    timeCount--;
                    // Setting the text runs the TextWatcher, which updates the icon states; going
                    // from 2 to 1, for example, disables minus.
                    editText.setText(timeCount + "");
                  
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //长按监听
        iv_reduce.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (iv_reduce.isSelected()) {
                  
                    // longPress marks that a repeat timer is running, so the touch listener knows
                    // to stop it on release.
                    longPress = true;
                    longChange(false);
                }
                // Returning true consumes the long press, so the normal click does not also fire
                // when the finger lifts.
                return true;
            }
        });


        iv_reduce.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lift is handled. Returning false leaves the event to the view,
                // so click and long-click detection still work.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (longPress) {
                        longPress = false;
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                            timer = null;
                        }
                    }
                }
                return false;
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_add.isSelected()) {
                    timeCount++;
                    editText.setText(timeCount + "");
                   
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //长按监听
        iv_add.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (iv_add.isSelected()) {
                  
                    longPress = true;
                    longChange(true);
                }
                return true;
            }
        });

        iv_add.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (longPress) {
                        longPress = false;
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                            timer = null;
                        }
                    }
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = editText.getText().toString();
                if (!TextUtils.isEmpty(string)) {
                    try {
                        // Out-of-range text is rewritten and the cursor moved to the end: "200"
                        // becomes 180 and "0" becomes 1. Rewriting the text re-enters this
                        // watcher, which then finds a valid value.
                        if (Integer.parseInt(string) > maxInput) {
                            timeCount = maxInput;
                            editText.setText(timeCount + "");
                            editText.setSelection((timeCount + "").length());
                        } else if (Integer.parseInt(string) <= 0) {
                            timeCount = 1;
                            editText.setText(timeCount + "");
                            editText.setSelection((timeCount + "").length());

                        } else {
                            timeCount = Integer.parseInt(string);
                            // Rewrites non-canonical input such as "007" to "7". Skipping setText
                            // when the text already matches keeps the watcher from calling itself
                            // without end.
                            if (!string.equals(timeCount + "")) {
                                editText.setText(timeCount + "");
                            }
                            editText.setSelection((timeCount + "").length());
                           
                        }
                    } catch (Exception e) {
                        // Text that does not parse as an int, such as a number too large for an
                        // int, falls back to 1.
                        timeCount = 1;
                        editText.setText(timeCount + "");
                        editText.setSelection((timeCount + "").length());
                    }
                } else {
                    // An empty field sets timeCount to 1 but keeps the text empty, so tv_do sends
                    // defaultInput instead.
                    timeCount = 1;
                }
                if (timeCount > 1) {
                    iv_reduce.setSelected(true);
                } else {
                    iv_reduce.setSelected(false);
                }
                if (timeCount >= maxInput) {
                    iv_add.setSelected(false);
                } else {
                    iv_add.setSelected(true);
                }
            }
        });

        // 首先获取焦点
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Clearing FLAG_ALT_FOCUSABLE_IM lets the window interact with the soft
                    // keyboard, and the soft input mode asks for the keyboard to be shown.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
       
        tv_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               
                // A cleared field reports defaultInput; otherwise the clamped timeCount is
                // reported. The dialog then closes.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    onFinishListener.onText(type, defaultInput);
                } else {
                    onFinishListener.onText(type, timeCount);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private Context context;
    private Timer timer;
    private boolean longPress = false;
    /**
     * Direction of the running auto-repeat: true increments, false decrements.
     */
    private boolean reduceOrAdd = false; //true 是增加

    private void longChange(boolean reduceOrAdd) {
        this.reduceOrAdd = reduceOrAdd;
        // Only one repeat timer runs at a time, so any previous one is cancelled first.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        timer = new Timer(true);
        // A daemon Timer fires the first step at once, then every 100 ms until it is stopped.
        timer.schedule(new MyTask(), 0, 100);
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Log.e("zhaoyan", "onKeyboardHeightChanged:height " + height);
        // A height of 10 or less is treated as the keyboard being closed. An empty field is then
        // filled with "1", which the watcher turns into a timeCount of 1.
        if (height <= 10) {
            if (editText != null) {
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    editText.setText("1");
                }
            }
        }
    }

    class MyTask extends TimerTask {
        public void run() {
            // Runs on the timer thread, so it only posts a message and leaves the view update to
            // mHandler.
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Created with no looper argument, so it handles messages on the looper of the thread that
     * builds the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (reduceOrAdd) {
                    timeCount++;
                } else {
                    timeCount--;
                }
                // Stops the repeat once the count reaches a bound; adding from 178, for example,
                // ticks to 179 and 180, then stops. The text is still set for that final tick.
                if (timeCount >= maxInput || timeCount <= 1) {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                }
                editText.setText(timeCount + "");
            }
            super.handleMessage(msg);
        }
    };

    private void hideSoftInput() {
        //得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the window goes away, while the field is still attached. Then
        // cancels any running repeat timer so no tick updates the closed dialog.
        hideSoftInput();
        super.dismiss();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
    }

    private OnFinishListener onFinishListener;

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        /**
         * type is "1", "2" or "back". count is the clamped count, defaultInput for an empty field,
         * or 0 with "back".
         */
        void onText(String type, int count);
    }
}
