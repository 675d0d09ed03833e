/*
 * Shows a bottom popup as tall as the screen with one text field that is typed into through a
 * SafeKeyboard panel inside the popup's own layout. onCreate finds the views and wires the close
 * icon, the editor action and the keyboard's finish callbacks, then builds the keyboard around the
 * field. onShow focuses the field and brings the keyboard up shortly after the popup appears.
 * Entered text reaches the caller only through OnPopBackClickLinster.onback1, which receives the
 * EditText itself, and every path that calls it then dismisses the popup. onDestroy releases the
 * keyboard.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.valence.safe.keyboard.SafeKeyboard;
import com.valence.safe.keyboard.SafeKeyboardConfig;

import britetec.com.xinghuo_daying2.R;

public class CommentEditTextBottomPopup3 extends BottomPopupView {

    /**
     * May stay null; every call site checks it first, so a popup without a listener still closes
     * but hands nothing back.
     */
    public OnPopBackClickLinster onPopBackClickLinster;
    protected Ftiku2Bean1 bean1;
    protected Context context;
    protected LinearLayout tx_ll1;
    private SafeKeyboard safeKeyboard;
    private View rootView;
    private String type;
    private EditText edit1;
    private RelativeLayout rl134;
    protected LinearLayout ll4767;
    protected ImageView iv453;
    protected ImageView iv452;
    protected ImageView iv_close2;

    public CommentEditTextBottomPopup3(Context context, OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        this.context = context;
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    /**
     * type is read once in onCreate: "1" hides rl134, and any other value keeps it shown,
     * including the null left by the two-argument constructor.
     */
    public CommentEditTextBottomPopup3(Context context, OnPopBackClickLinster onPopBackClickLinster, String type) {
        super(context);
        this.context = context;
        this.onPopBackClickLinster = onPopBackClickLinster;
        this.type = type;

    }

    public OnPopBackClickLinster getOnPopBackClickLinster() {
        return onPopBackClickLinster;
    }

    public void setOnPopBackClickLinster(OnPopBackClickLinster onPopBackClickLinster) {
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup3;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        edit1 = findViewById(R.id.edit1);
        rl134 = findViewById(R.id.rl134);
        ll4767 = findViewById(R.id.ll4767);
        tx_ll1 = findViewById(R.id.tx_ll1);
        iv453 = (ImageView) findViewById(R.id.iv453);
        iv452 = (ImageView) findViewById(R.id.iv452);
        iv_close2 = (ImageView) findViewById(R.id.iv_close2);
        if ("1".equals(type)) {
            rl134.setVisibility(View.GONE);
        }

        // Closes without calling the listener, so text typed so far is not handed back.
        iv_close2.setOnClickListener(view -> {
            dismiss();
        });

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
                String str = edit1.getText().toString().trim();
                String str1 = edit1.getHint().toString().trim();
                TextUtils.isEmpty(str);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // IME_NULL is also the id reported for a hardware Enter key. Text is forwarded only when
        // it is not empty, but the popup closes either way. Other action ids neither forward nor
        // close, yet returning true still marks every action as consumed.
        edit1.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {

                if (edit1.getText().toString().length() > 0) {
                    if (onPopBackClickLinster != null) {
                        onPopBackClickLinster.onback1(edit1);
                    }
                }
                dismiss();
            }
            return true;
        });
        rootView = findViewById(R.id.main_root);
        LinearLayout safeKeyboardPlace = findViewById(R.id.safe_keyboard_place);
        SafeKeyboardConfig defaultConfig = SafeKeyboardConfig.getDefaultConfig();
        defaultConfig.keyboardTitle = "云帆AI键盘";
        defaultConfig.keyboardNumOnlyKeyNoneTitle = "云帆AI键盘";
        defaultConfig.keyboardBgResId = R.color.skin_color_FFCACACA;
        // Built after edit1 and rootView are looked up, because the keyboard receives both.
        // onDestroy releases it and sets it to null.
        safeKeyboard = new SafeKeyboard(context, safeKeyboardPlace, rootView, edit1, defaultConfig);
        safeKeyboard.setVibrateEnable(true);
        safeKeyboard.setForbidPreview(true);
        safeKeyboard.putEditText(edit1);
        // onBack1 closes without a callback. onBack2 forwards the field even when it is empty,
        // unlike the editor action path above, which skips empty text.
        safeKeyboard.setOnFinishClickLinster(new SafeKeyboard.OnFinishClickLinster() {
            @Override
            public void onBack1() {
                dismiss();
            }

            @Override
            public void onBack2() {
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
        // Uses the looper of the thread running onShow. The 10 ms delay makes focusing and showing
        // the keyboard run as a separate message after onShow returns, not inside it.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                edit1.requestFocus();
                safeKeyboard.keyboardPreShow(edit1);
            }
        }, 10);

    }

    @Override
    public void onDestroy() {
        // The null check lets a second destroy pass without releasing the keyboard twice. The
        // release happens before super.onDestroy.
        if (safeKeyboard != null) {
            safeKeyboard.release();
            safeKeyboard = null;
        }
        super.onDestroy();

    }

    /**
     * Returns the raw, untrimmed text; edit1 is only set once onCreate has run.
     */
    public String getComment() {
        return edit1.getText().toString();
    }

    @Override
    protected int getMaxHeight() {
        // A factor of 1.0f lets the popup grow to the full screen height; the cast drops any
        // fraction.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1.0f);
    }

    /**
     * Receives the EditText rather than a string, so the caller reads the text and can also change
     * or clear the field.
     */
    public interface OnPopBackClickLinster {
        void onback1(EditText etView);
    }
}
