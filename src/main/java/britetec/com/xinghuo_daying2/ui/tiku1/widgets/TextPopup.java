/*
 * Bottom popup for entering a text answer. onCreate wires the close icon and asks for the soft
 * keyboard after a short delay. Each onShow loads the initial text into the field, tints the
 * confirm label by whether the field is empty, and installs a confirm handler that passes
 * non-empty text to OnPopBackClickLinster and then dismisses. onDismiss hides the keyboard again.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import britetec.com.xinghuo_daying2.R;

public class TextPopup extends BottomPopupView {
    private Context mContext;
    protected TextView tv1;
    protected ImageView iv1x;
    private EditText et_text;
    /**
     * Receives the confirmed text; it must be non-null by the time the confirm label is tapped, or
     * the click throws a NullPointerException.
     */
    public OnPopBackClickLinster onPopBackClickLinster;
    /**
     * Initial field contents, written into the EditText on every show, so edits from a previous
     * showing are overwritten.
     */
    private String text;

    public TextPopup(Context context, String text, OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        this.mContext = context;
        this.onPopBackClickLinster = onPopBackClickLinster;
        this.text=text;
    }

    public OnPopBackClickLinster getOnPopBackClickLinster() {
        return onPopBackClickLinster;
    }

    public void setOnPopBackClickLinster(OnPopBackClickLinster onPopBackClickLinster) {
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_text;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        et_text = (EditText) findViewById(R.id.et_text);
        iv1x = (ImageView) findViewById(R.id.iv1x);
        tv1 = (TextView) findViewById(R.id.tv1);
        iv1x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The 200 ms post defers the keyboard request until after onCreate has returned and the
        // popup is being laid out. showSoftInput is only a request and can be ignored if the field
        // is not yet ready.
        et_text.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager im = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                im.showSoftInput(et_text, InputMethodManager.SHOW_FORCED);
            }
        }, 200);

    }

    @Override
    protected void onShow() {
        super.onShow();
        et_text.setText(text);
        // The confirm label gets one color while the field is empty and the other once it has
        // text. afterTextChanged applies the same rule so the tint follows every edit.
        if (TextUtils.isEmpty(et_text.getText().toString())) {
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_80008aff));
        } else {
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_008aff));
        }
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a toast and keeps the popup open. Whitespace-only text has
                // non-zero length, so it is accepted and passed on.
                if (et_text.getText().toString() == null || et_text.getText().length() == 0) {
                    ToastUtils.showLong("文字作答不可为空");
                    return;
                } else {
                    // The callback runs before dismiss, so it sees the text while the popup is
                    // still showing.
                    onPopBackClickLinster.onback1(et_text.getText().toString());
                    dismiss();
                }
            }
        });
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(et_text.getText().toString())) {
                    tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_80008aff));
                } else {
                    tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_008aff));
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token to close the keyboard that onCreate opened.
        imm.hideSoftInputFromWindow(et_text.getWindowToken(), 0);

    }

    @Override
    protected int getMaxHeight() {
        // The maximum height is the full screen height; the float product is truncated back to an
        // int.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1f);
    }

    /**
     * Single-method callback receiving the confirmed, non-empty answer text.
     */
    public interface OnPopBackClickLinster {
        void onback1(String textcontent);
    }
}
