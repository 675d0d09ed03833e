/*
 * A bottom popup that collects one line of text, typed through a SafeKeyboard placed inside the
 * popup's own layout. onCreate binds the views, hides the rl134 row when type is "1", and wires
 * the close button, the editor action and the keyboard's finish callbacks. The editor action and
 * the keyboard's second finish callback both hand edit1 to the OnPopBackClickLinster and then
 * dismiss the popup. onShow focuses the field and opens the keyboard after a short delay, and
 * onDestroy releases the keyboard. The listener may be null, and each submit path checks it before
 * calling it.
 */
package com.example.appxhkjappdemo.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.valence.safe.keyboard.SafeKeyboard;
import com.valence.safe.keyboard.SafeKeyboardConfig;

public class CommentEditTextBottomPopup3 extends BottomPopupView {
    protected ImageView iv452;
    protected ImageView iv453;
    protected ImageView iv_close2;
    protected LinearLayout ll4767;
    protected LinearLayout tx_ll1;
    protected Context context;
    /**
     * Receives the EditText itself on submit, so the caller reads the text; it may be null and is
     * replaced through the setter.
     */
    public OnPopBackClickLinster onPopBackClickLinster;
    // 自定义键盘
    private SafeKeyboard safeKeyboard;
    private View rootView;
    private EditText edit1;
    private RelativeLayout typeRow;
    protected Ftiku2Bean1 bean1;
    /**
     * Only the value "1" is checked, and it hides the rl134 row; the two-argument constructor
     * leaves it null, so the row stays visible.
     */
    private String type;

    public CommentEditTextBottomPopup3(Context context, OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        this.context = context;
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    public CommentEditTextBottomPopup3(Context context, OnPopBackClickLinster onPopBackClickLinster, String type) {
        super(context);
        this.context = context;
        this.onPopBackClickLinster = onPopBackClickLinster;
        this.type = type;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup3;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        edit1 = findViewById(R.id.edit1);
        typeRow = findViewById(R.id.rl134);
        ll4767 = findViewById(R.id.ll4767);
        tx_ll1 = findViewById(R.id.tx_ll1);
        iv453 = findViewById(R.id.iv453);
        iv452 = findViewById(R.id.iv452);
        iv_close2 = findViewById(R.id.iv_close2);
        // Comparing with the literal first keeps this null-safe when the popup was built without a
        // type.
        if ("1".equals(type)) {
            typeRow.setVisibility(View.GONE);
        }
        // 为 ImageView 设置点击事件监听器
        iv_close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用 dismiss() 方法关闭当前页面
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Stores the previous text and reads the current text and hint, but never changes the
        // field or the popup.
        edit1.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = edit1.getText().toString().trim();
                edit1.getHint().toString().trim();
                TextUtils.isEmpty(editable);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the unspecified and search actions submit; the text must be non-empty
                // before trimming, so "  " still counts, while the popup closes either way.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (edit1.getText().toString().length() > 0 && onPopBackClickLinster != null) {
                        onPopBackClickLinster.onback1(edit1);
                    }
                    dismiss();
                }
                // Returning true consumes every editor action, including ones not handled above.
                return true;
            }
        });
        // 初始化自定义键盘存放布局
        rootView = findViewById(R.id.main_root);
        LinearLayout safeKeyBoardVlayout = findViewById(R.id.safe_keyboard_place);
        SafeKeyboardConfig config = SafeKeyboardConfig.getDefaultConfig();
        config.keyboardTitle = "示例学习AI键盘";
        config.keyboardNumOnlyKeyNoneTitle = "示例学习AI键盘";
        config.keyboardBgResId = R.color.skin_color_FFCACACA;
        // The keyboard is drawn into safe_keyboard_place within main_root and starts bound to
        // edit1; putEditText registers the same field with it.
        safeKeyboard = new SafeKeyboard(context, safeKeyBoardVlayout, rootView, edit1, config);
        safeKeyboard.setVibrateEnable(true);
        safeKeyboard.setForbidPreview(true);
        safeKeyboard.putEditText(edit1);
        // onBack1 closes without submitting; onBack2 submits even when the text is empty, unlike
        // the editor-action path, which requires at least one character.
        safeKeyboard.setOnFinishClickLinster(new SafeKeyboard.OnFinishClickLinster() {
            @Override
            public void onBack1() {
                dismiss();
            }

            @Override
            public void onBack2() {
                //输入完成，进行下一步
                if (onPopBackClickLinster != null) {
                    onPopBackClickLinster.onback1(edit1);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The 10 ms post on the current thread's looper runs the focus request and keyboard show
        // after onShow has returned.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 弹出键盘
                edit1.requestFocus();
                safeKeyboard.keyboardPreShow(edit1);
            }
        }, 10);
    }

    public OnPopBackClickLinster getOnPopBackClickLinster() {
        return onPopBackClickLinster;
    }

    public void setOnPopBackClickLinster(OnPopBackClickLinster onPopBackClickLinster) {
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    @Override
    public void onDestroy() {
        // 释放键盘
        if (null != safeKeyboard) {
            safeKeyboard.release();
            safeKeyboard = null;
        }
        super.onDestroy();
    }

    public static interface OnPopBackClickLinster {
        public void onback1(EditText editText);
    }

    /**
     * edit1 is assigned in onCreate, so calling this before the popup is created throws
     * NullPointerException.
     */
    public String getComment() {
        return edit1.getText().toString();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at the full screen height; multiplying by 1 leaves the value unchanged.
        return XPopupUtils.getScreenHeight(getContext()) * 1;
    }
}
