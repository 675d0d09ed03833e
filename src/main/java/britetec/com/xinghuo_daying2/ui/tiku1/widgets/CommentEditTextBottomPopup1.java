/*
 * Shows a full-height bottom popup for writing a note, with a toggle between public (choose 1) and
 * visible-only-to-self (choose 0). Every non-blank edit, and every toggle, saves a draft
 * Ftiku2Bean1 under the MMKV key "et_pop_txt", and clearing the text stores null there. A
 * TextWatcher caps input by removing any insertion that pushes the trimmed text past 500
 * characters. Tapping tv1 hands the EditText and the choice to OnPopBackClickLinster, but only
 * when the trimmed text is non-blank.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import britetec.com.xinghuo_daying2.R;

public class CommentEditTextBottomPopup1 extends BottomPopupView {

    public OnPopBackClickLinster onPopBackClickLinster;
    protected EditText et;
    protected LinearLayout ll1;
    protected TextView tv1;
    protected ImageView iv1;
    protected Ftiku2Bean1 bean1;
    /**
     * It is 1 for public and 0 for self-only. It decides the label saved in the draft and is
     * passed to the callback.
     */
    protected int choose;

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup1;
    }

    public CommentEditTextBottomPopup1(Context context, Ftiku2Bean1 bean1,
                                       OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        this.onPopBackClickLinster = onPopBackClickLinster;
        this.bean1 = bean1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        et = findViewById(R.id.et_comment);
        ll1 = findViewById(R.id.ll1);
        tv1 = findViewById(R.id.tv1);
        iv1 = findViewById(R.id.iv1);
        et.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = et.getText().toString().trim();
                // These record the range just inserted, from start to start + count.
                // afterTextChanged uses it to delete that insertion again.
                editStart = start;
                editEnd = start + count;
                // Above 500 trimmed characters, only a toast is shown, and afterTextChanged removes
                // the inserted text again.
                if (input.length() > 500) {
                    ToastUtils.showLong("输入内容不能超过500字符");
                    return;
                }
                String hin = et.getHint().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    // Blank or whitespace-only text clears the stored draft, not saving an empty
                    // one.
                    MmkvUtils.getInstance().set_common_json2("et_pop_txt", null);
                } else {
                    set_data_new1();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only inserted ranges are removed. For example, pasting 20 characters into 490
                // trimmed ones deletes those 20, which brings the text back under the cap.
                if (s.toString().trim().length() > 500 && editEnd > editStart) {
                    s.delete(editStart, editEnd);
                }
            }
        });
        // It defaults to public. An existing bean switches to private when its getTxt3() lacks
        // "公开".
        choose = 1;
        iv1.setImageResource(R.mipmap.icon_tk2_img88);
        if (bean1 != null) {
            if (this.bean1.getTxt3().contains("公开")) {
                choose = 1;
                iv1.setImageResource(R.mipmap.icon_tk2_img88);
            } else {
                choose = 0;
                iv1.setImageResource(R.mipmap.icon_tk2_img8);
            }
            // choose is set before this line because the setText fires the watcher, which saves a
            // draft with the current choice.
            et.setText(bean1.getTxt4());
        }
    }

    /**
     * The draft gets id "-1" when there is no bean. Its label is "公开,审核中" or "仅自己可见,审核中" depending
     * on choose, and it holds the untrimmed text.
     */
    protected void set_data_new1() {
        String bean_id = bean1 == null ? "-1" : bean1.getId();
        String txt1 = et.getText().toString();
        String txt2 = choose == 1 ? "公开,审核中" : "仅自己可见,审核中";
        Ftiku2Bean1 bek = new Ftiku2Bean1(bean_id, txt2, txt1);
        MmkvUtils.getInstance().set_common_json2("et_pop_txt", bek);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The listeners are attached on every show. setOnClickListener replaces the earlier ones,
        // so they are not duplicated.
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choose == 1) {
                    choose = 0;
                    iv1.setImageResource(R.mipmap.icon_tk2_img8);
                } else {
                    choose = 1;
                    iv1.setImageResource(R.mipmap.icon_tk2_img88);
                }
                set_data_new1();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only text counts as empty, as in the watcher.
                if (!TextUtils.isEmpty(et.getText().toString().trim())) {
                    if (onPopBackClickLinster != null) {
                        // The callback receives the EditText itself, not a copy of its text.
                        onPopBackClickLinster.onback1(et, choose);
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    ToastUtils.showLong("笔记内容不可为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
        });
    }

    public OnPopBackClickLinster getOnPopBackClickLinster() {
        return onPopBackClickLinster;
    }

    public void setOnPopBackClickLinster(OnPopBackClickLinster onPopBackClickLinster) {
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public String getComment() {
        return et.getText().toString();
    }

    @Override
    protected int getMaxHeight() {
        // The cap equals the full screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1f);
    }

    public interface OnPopBackClickLinster {
        void onback1(EditText editText, int choose1);
    }
}
