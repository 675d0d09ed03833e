/*
 * Shows a bottom popup for writing a note, pre-filled from `bean1` when one is given. While the
 * user types, it keeps a draft `Ftiku2Bean1` under the key "et_pop_txt", and clears it when the
 * trimmed text is empty. Tapping `ll1` flips `choose` between 1 and 0, swaps the icon, and
 * rewrites the draft. Tapping `tv1` refuses empty text; otherwise it passes the `EditText` and
 * `choose` to `OnPopBackClickLinster` and dismisses. The views are bound in `onCreate`, which must
 * run before `set_data_new1` or `getComment` touch `et`.
 */
package com.example.appxhkjappdemo.wdebiji;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CommentEditTextBottomPopup1 extends BottomPopupView {
    protected EditText et;
    protected LinearLayout ll1;
    protected TextView tv1;
    protected ImageView iv1;
    /**
     * 1 selects the "公开" tag set and `icon_tk2_img88`; 0 selects "仅自己可见" and `icon_tk2_img8`. It
     * is reset in each `onCreate`.
     */
    protected int choose;

    /**
     * A null `bean1` means a new note. The draft id is then "-1"; otherwise it is the id of
     * `bean1`.
     */
    protected Ftiku2Bean1 bean1;

    public CommentEditTextBottomPopup1(@NonNull Context context, Ftiku2Bean1 bean1, OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        this.onPopBackClickLinster = onPopBackClickLinster;
        this.bean1 = bean1;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        et = (EditText) findViewById(R.id.et_comment);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        tv1 = (TextView) findViewById(R.id.tv1);
        iv1 = (ImageView) findViewById(R.id.iv1);
        //目标-输入
        et.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置
            //最大输入长度
            private int maxLen = 500;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is measured after trimming. Above 500 characters only a toast shows:
                // the draft is not updated and the text is not cut.
                String str = et.getText().toString().trim();
                if (str.length() > maxLen) {
                    ToastUtils.showLong("输入内容不能超过500字符");
                } else {
                    //输入框提示文字
                    String txt2 = et.getHint().toString().trim();
                    // Text that is empty after trimming writes null under the key, so no draft of
                    // blank text remains.
                    if (TextUtils.isEmpty(str)) {
                        MmkvUtils.getInstance().set_common_json2("et_pop_txt", null);
                    } else {
                        set_data_new1();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //赋值
        choose = 1;
        // Without `bean1`, the default choice is 1. `choose` is set before `et.setText`, so the
        // draft written by the pre-fill already uses the right tag set.
        iv1.setImageResource(R.mipmap.icon_tk2_img88);
        if (bean1 != null) {
            // `getTxt3()` must be non-null. Any tag string containing "公开" selects 1, for example
            // "公开,审核中"; everything else selects 0.
            if (bean1.getTxt3().contains("公开")) {
                choose = 1;
                iv1.setImageResource(R.mipmap.icon_tk2_img88);
            } else {
                choose = 0;
                iv1.setImageResource(R.mipmap.icon_tk2_img8);
            }
            et.setText(bean1.getTxt4());
        }
    }

    /**
     * The draft is built from `choose`, `bean1` and the untrimmed text. For example, with `choose`
     * 0, no `bean1` and the text "abc", it writes ("-1", "仅自己可见,审核中", "abc").
     */
    protected void set_data_new1() {
        //详情内容
        String tixing = "公开,审核中";
        if (choose == 1) {
            tixing = "公开,审核中";
        } else {
            tixing = "仅自己可见,审核中";
        }
        Ftiku2Bean1 ftiku2Bean = new Ftiku2Bean1(
                bean1 == null ? "-1" : bean1.getId(),
                tixing,
                et.getText().toString()
        );
        MmkvUtils.getInstance().set_common_json2("et_pop_txt", ftiku2Bean);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The click listeners are set in `onShow`, so each showing sets them again, replacing the
        // earlier ones. Toggling rewrites the draft even when the text is empty.
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choose == 1) {
                    choose = 0;
                    iv1.setImageResource(R.mipmap.icon_tk2_img8);
                } else {
                    choose = 1;
                    iv1.setImageResource(R.mipmap.icon_tk2_img88);
                }
                set_data_new1();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This checks the raw, untrimmed text, so only a truly empty field is refused
                // here.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    ToastUtils.showLong("笔记内容不可为空");
                } else {
                    if (onPopBackClickLinster != null) {
                        // The host receives the `EditText` itself and the current choice. The
                        // popup dismisses only after a non-empty submit.
                        onPopBackClickLinster.onback1(et, choose);
                    }
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public CommentEditTextBottomPopup1.OnPopBackClickLinster onPopBackClickLinster;

    public CommentEditTextBottomPopup1.OnPopBackClickLinster getOnPopBackClickLinster() {
        return onPopBackClickLinster;
    }

    public void setOnPopBackClickLinster(CommentEditTextBottomPopup1.OnPopBackClickLinster onPopBackClickLinster) {
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    public interface OnPopBackClickLinster {
        void onback1(EditText view, int choose);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * This needs `onCreate` to have run first; before that `et` is null.
     */
    public String getComment() {
        return et.getText().toString();
    }

    @Override
    protected int getMaxHeight() {
        // The maximum height is the full screen height, converted to whole pixels by the int cast.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1.0f);
    }
}
