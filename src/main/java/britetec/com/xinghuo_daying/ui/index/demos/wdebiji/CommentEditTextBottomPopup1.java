/*
 * Shows a bottom popup with a text field for writing or editing a note, a toggle between two
 * visibility choices, and a submit text. Whenever the text changes to something non-blank, or the
 * toggle flips, the current draft is saved under "et_pop_txt" as a new Ftiku2Bean1. The draft
 * holds the id, a two-tag status string and the text; clearing the field stores null under that
 * key instead. The listeners attached in onShow rely on the views that onCreate looks up.
 * Submitting hands the EditText and choose to OnPopBackClickLinster and then dismisses the popup.
 */
package britetec.com.xinghuo_daying.ui.index.demos.wdebiji;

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

import britetec.com.xinghuo_daying.R;

public class CommentEditTextBottomPopup1 extends BottomPopupView {

    protected EditText et;
    protected TextView tv1;
    protected ImageView iv1;
    protected LinearLayout ll1;

    /**
     * choose is 1 for the "公开" tag set and 0 for "仅自己可见". set_data_new1 reads it, and on submit it
     * is passed to the callback.
     */
    protected int choose;
    /**
     * May be null for a new note; it then supplies no starting text, and the draft id stays "-1".
     */
    protected Ftiku2Bean1 bean1;

    public OnPopBackClickLinster onPopBackClickLinster;

    public CommentEditTextBottomPopup1(Context context, Ftiku2Bean1 bean1, OnPopBackClickLinster onPopBackClickLinster) {
        super(context);
        this.onPopBackClickLinster = onPopBackClickLinster;

        this.bean1 = bean1;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        et = findViewById(R.id.et_comment);
        ll1 = findViewById(com.galdarix.cellarette.baselibrary.R.id.ll1);
        tv1 = findViewById(R.id.tv_item);
        iv1 = findViewById(R.id.iv1);
        et.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart; //光标开始位置
            private int editEnd;  //光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String s0 = et.getText().toString().trim();
                // These mark the range just inserted: pasting 3 characters at index 10 gives 10
                // and 13.
                editStart = start;
                editEnd = start + count;

                // Above 500 trimmed characters a change only shows a toast, and afterTextChanged
                // removes the inserted text again.
                if (s0.length() > 500) {
                    ToastUtils.showLong("输入内容不能超过500字符");
                    return;
                }


                String hints = et.getHint().toString().trim();

                // Whitespace-only text counts as empty and clears the stored draft; any other text
                // rewrites the draft on every change.
                if (TextUtils.isEmpty(s0)) {

                    MmkvUtils.getInstance().set_common_json2("et_pop_txt", null);
                } else {

                    set_data_new1();

                }


            }
            @Override
            public void afterTextChanged(Editable s) {
                // The editEnd > editStart test skips pure deletions, where count is 0, so removing
                // text while still over the limit is never undone.
                if (s.toString().trim().length() > 500 && editEnd > editStart) {
                    s.delete(editStart, editEnd);
                }

            }
        });



        // Defaults to choose 1. An existing bean1 switches to 0 unless its getTxt3 contains "公开",
        // so getTxt3 must be non-null here.
        choose = 1;
        iv1.setImageResource(R.mipmap.icon_tk2_img88);
        if(bean1!=null){
            if (bean1.getTxt3().contains("公开")) {
                choose = 1;
                iv1.setImageResource(R.mipmap.icon_tk2_img88);

            } else {
                choose = 0;
                iv1.setImageResource(R.mipmap.icon_tk2_img8);
            }
            // setText fires the watcher added above, so opening an existing note stores a draft at
            // once; choose is set first so that draft gets the right tags.
            et.setText(bean1.getTxt4());
        }

    }







    /**
     * Builds the draft from the current state: the id from bean1 or "-1", the tags "公开,审核中" for
     * choose 1 or "仅自己可见,审核中" for 0, and the untrimmed text.
     */
    protected void set_data_new1(){

        String id = "-1";
        if(bean1!=null){
            id = bean1.getId();
        }

        String etxt4 = et.getText().toString();
        String strs = "公开,审核中";
        if (choose == 0) {
            strs = "仅自己可见,审核中";
        }
        Ftiku2Bean1 msg = new Ftiku2Bean1(
                id, strs, etxt4);

        MmkvUtils.getInstance().set_common_json2("et_pop_txt", msg);
    }

    @Override
    protected void onShow() {
        super.onShow();


        // Each flip also rewrites the draft at once, so the stored tags follow the toggle even
        // while the text field is empty.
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

                // This check trims, so whitespace-only text counts as empty, as in the watcher.
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    ToastUtils.showLong("笔记内容不可为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The callback receives the live EditText rather than its text, and dismiss runs
                // even when no callback is set.
                if (onPopBackClickLinster != null) {
                    onPopBackClickLinster.onback1(et, choose);
                }
                dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public OnPopBackClickLinster getOnPopBackClickLinster() {
        return onPopBackClickLinster;
    }

    public void setOnPopBackClickLinster(OnPopBackClickLinster onPopBackClickLinster) {
        this.onPopBackClickLinster = onPopBackClickLinster;
    }

    public interface OnPopBackClickLinster {
        void onback1(EditText et, int choose);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Returns the untrimmed text; et is assigned only in onCreate, so calling this earlier throws.
     */
    public String getComment() {
        return et.getText().toString();
    }

    @Override
    protected int getMaxHeight() {
        // Multiplying by 1f lets the popup grow to the full screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup1;
    }

}
