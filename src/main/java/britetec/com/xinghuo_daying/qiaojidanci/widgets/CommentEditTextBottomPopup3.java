/*
 * Shows a bottom popup with one text field whose typing goes through a custom in-app SafeKeyboard
 * bound to it. The keyboard is built in onCreate, shown 10 ms after onShow, and released and
 * nulled in onDismiss. Text reaches the caller through onback1 by two paths: an editor action of 0
 * or 3 reports only non-empty text, while the keyboard's finish callback onBack2 reports it
 * without checking. Both paths dismiss the popup, and so does onBack1, which reports nothing.
 */
package britetec.com.xinghuo_daying.qiaojidanci.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.valence.safe.keyboard.SafeKeyboard;
import com.valence.safe.keyboard.SafeKeyboardConfig;

import britetec.com.xinghuo_daying.R;

public class CommentEditTextBottomPopup3 extends BottomPopupView {
    protected Context context;
    protected Ftiku2Bean1 bean1;
    private EditText edit1;
    private SafeKeyboard safeKeyboard;
    private View rootView;
    private RelativeLayout rl134;
    protected LinearLayout ll4767, tx_ll1;
    protected ImageView iv_close2, iv453, iv452;

    /**
     * The callback gets the EditText itself, so the caller reads and can change its text.
     */
    public interface OnPopBackClickLinster {
        void onback1(EditText edittext);
    }
    public OnPopBackClickLinster onPopBackClickLinster;
    public CommentEditTextBottomPopup3(@NonNull Context context, OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        this.context = context;
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        edit1 = findViewById(R.id.edit1);
        rl134 = findViewById(R.id.rl134);

        ll4767 = findViewById(R.id.ll4767);
        tx_ll1 = findViewById(R.id.tx_ll1);
        iv453 = findViewById(R.id.iv453);
        iv452 = findViewById(R.id.iv452);




        iv_close2 = findViewById(R.id.iv_close2);
        iv_close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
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
                String s2 = edit1.getText().toString().trim();

                edit1.getHint().toString().trim();
                TextUtils.isEmpty(s2);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Action ids 0 and 3 are EditorInfo.IME_ACTION_UNSPECIFIED and IME_ACTION_SEARCH. Either
        // one dismisses the popup, but the callback fires only when the untrimmed length is above
        // 0, so a lone space still counts. Returning true consumes every action, handled or not.
        edit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == 0 || actionId == 3)) {
                    int l1 = edit1.getText().toString().length();
                    if (l1 > 0) {
                        if (onPopBackClickLinster != null) {
                            onPopBackClickLinster.onback1(edit1);
                        }
                    }
                    dismiss();
                }
                return true;
            }
        });
        // The keyboard needs the root layout and the safe_keyboard_place container, so both ids
        // must exist in custom_edittext_bottom_popup3.
        rootView = findViewById(R.id.main_root);                        //主布局
        LinearLayout main_content = (LinearLayout) findViewById(R.id.safe_keyboard_place);
        // ===============自定义键盘============
        SafeKeyboardConfig config = SafeKeyboardConfig.getDefaultConfig();//获取安全键盘默认配置
        config.keyboardTitle = "示例课堂AI键盘";
        config.keyboardNumOnlyKeyNoneTitle = "示例课堂AI键盘";
        config.keyboardBgResId = R.color.skin_color_FFCACACA;
        // Built with edit1 and registered again through putEditText; its vibration is turned on
        // and its key preview turned off.
        safeKeyboard = new SafeKeyboard(context, main_content, rootView, edit1, config);//获取安全键盘并绑定输入框
        safeKeyboard.setVibrateEnable(true);  //设置键盘震动
        safeKeyboard.setForbidPreview(true);  //设置禁止字符预览
        safeKeyboard.putEditText(edit1);  // 待键盘监听的输入框绑定

        // onBack1 only closes the popup; onBack2 reports edit1 to the callback, even when it is
        // empty, and then closes it.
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
        // Focus and keyboard display are posted 10 ms later on the current thread's Looper rather
        // than run inline in onShow.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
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
    protected void onDismiss() {
        // The keyboard is released before the base dismiss logic runs, and nulling it makes a
        // second dismiss skip the release.
        if (safeKeyboard!=null) {
            safeKeyboard.release();
            safeKeyboard = null;
        }
        super.onDismiss();

    }

    /**
     * Returns the text exactly as typed, neither trimmed nor checked for emptiness.
     */
    public String getComment() {
        return edit1.getText().toString();
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup3;
    }

}
