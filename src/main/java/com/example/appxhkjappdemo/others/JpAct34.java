/*
 * Builds the same fill-in-the-blank sentence as a variant where each blank is a vertical
 * LinearLayout holding a background-less EditText with an UnderlineView drawn beneath it. Target
 * words come from a comma list with the spaces around commas removed, and are compared with tokens
 * exactly. Each underline follows its EditText: DensityUtils sets its width when the blank is
 * created and again after each non-empty edit, and its colour changes with focus. A popup helper
 * shows a blank's trimmed text at the blank's horizontal centre, at a y value held in
 * underlineTop.
 */
package com.example.appxhkjappdemo.others;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.tagtext2.DensityUtils;
import com.pelvivel.appcommon.tagtext2.UnderlineView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JpAct34 extends AppCompatActivity {

    private List<BjyyBeanYewu3> mlist;

    private List<BjyyBeanYewu3> mlist_zq;


    private FlexboxLayout flexboxLayout;

    private PopupWindow popupWindow;

    /**
     * Filled in onCreate and only read while building the sentence.
     */
    private List<String> TARGET_WORDS;

    private List<EditText> mInputEditTexts;

    private int currentpos = 0;

    private UnderlineView mUnderlineView;

    /**
     * Written only by the layout listener registered in showCustomPopup and used there as the
     * popup's y coordinate; it is 0 until that listener has run.
     */
    private int underlineTop;

    private BjyyBeanYewu3 yuan_bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hpact3);

        // Asks the system to show the keyboard whenever the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        flexboxLayout = findViewById(R.id.flexbox_layout123);

        String text="A Philippine fisherman was feeling down on his luck when a house fire forced him to clear out his possessions and change location.";
        // The spaces after the commas are removed by the split pattern below, leaving exactly four
        // entries with no surrounding whitespace.
        String text2="luck, fire, clear, out";

        List<String> tokens = DensityUtils.splitSentenceIntoTokens(text); // 将句子拆分为单词和非单词
        // This list holds each comma-separated word. contains therefore matches a token equal to
        // one of those words, case-sensitively.
        TARGET_WORDS= Arrays.asList(text2.split("\\s*,\\s*"));

        mInputEditTexts = new ArrayList<>(); // 初始化输入框列表


        // 遍历每个单词和非单词
        for (String token : tokens) {
            if (DensityUtils.isWord(token)) {
                // 检查单词是否为目标单词
                if (TARGET_WORDS.contains(token)) {
                    // 添加带下划线的EditText
                    flexboxLayout.addView(createEditText(this,token));

                } else {
                    // 添加TextView显示单词
                    flexboxLayout.addView(DensityUtils.createTextView(this,token));
                }
            } else {
                // 添加TextView显示非单词
                flexboxLayout.addView(DensityUtils.createTextView(this,token));
            }
        }


    }

    /**
     * Returns the wrapper that the caller adds to the FlexboxLayout, while mInputEditTexts
     * receives the inner EditText, so the list and the layout hold different views.
     */
    public LinearLayout createEditText(Context context, String word) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // 设置LayoutParams
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
        );

        // dp2px of 0 gives a zero right margin, so blanks sit flush against the next token.
        params.setMargins(0, 0, (int) DeviceUtil.dp2px(context,0f), 0);
        linearLayout.setLayoutParams(params);


        // 创建输入框
        EditText editText = new EditText(context);
        editText.setGravity(Gravity.CENTER);
        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // A null background removes the platform's own underline, so the UnderlineView added below
        // is the only line under the text.
        editText.setBackground(null);
        int right_padding=DensityUtils.dp2px(4);
        int left_padding=DensityUtils.dp2px(8);


        // The transparent hint is still measured while the field is empty, so the blank is as wide
        // as the hidden word plus two spaces.
        editText.setHint(" "+word+" ");
        editText.setHintTextColor(Color.parseColor("#00000000"));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setTextColor(Color.parseColor("#222222"));
        editText.setTextSize(16f);
        editText.setTextCursorDrawable(R.drawable.custom_cursor);

        // 在输入框下方添加下划线
        UnderlineView underlineView = new UnderlineView(context);
        underlineView.setLineColor(Color.parseColor("#222222")); // 设置下划线颜色
        underlineView.setLineWidth(1); // 设置下划线宽度
        // Sizes the line from the EditText once at creation, before the first edit.
        DensityUtils.updateUnderlineWidth_first(underlineView, editText);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An edit that leaves the field empty skips the update, so the line keeps the
                // width it had before the text was cleared.
                if (editText.getText().toString().length() > 0) {
                    DensityUtils.updateUnderlineWidth(underlineView, editText); // 更新下划线宽度
                }
            }
        });

        // 设置焦点监听器，改变下划线颜色
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            // Blue while the blank has focus and dark grey otherwise, so only the active blank's
            // underline is highlighted.
            if (hasFocus) {
                // EditText获得焦点，改变线条颜色
                underlineView.setLineColor(Color.parseColor("#00AAEE")); // 设置下划线颜色
            } else {
                // EditText失去焦点，恢复线条颜色
                underlineView.setLineColor(Color.parseColor("#222222")); // 设置下划线颜色
            }
        });

        // Order matters in the vertical layout: the EditText is added first, so the underline is
        // drawn beneath it.
        linearLayout.addView(editText);
        linearLayout.addView(underlineView);

        // 将输入框添加到列表中
        mInputEditTexts.add(editText);

        return linearLayout;
    }

    // 自定义PopupWindow的方法
    private void showCustomPopup(Context context, EditText editText) {
        // 如果PopupWindow已经显示，则隐藏它
        if (popupWindow != null && popupWindow.isShowing()) {
            // A second call while the popup is showing only closes it, so the method works as a
            // toggle.
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }

        // This listener runs on a later layout pass, not now, so the showAtLocation below uses
        // whatever underlineTop already held (0 on the first call); it is never removed and runs
        // on every following layout.
        editText.getViewTreeObserver().addOnGlobalLayoutListener (() -> {
            Rect rect = new Rect();
            editText.getGlobalVisibleRect(rect);
            Drawable background = editText.getBackground();

            // 假设下划线是LayerDrawable的第二个图层
            if (background instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) background;
                Drawable secondLayer = layerDrawable.getDrawable(1);

                if (secondLayer != null) {
                    Rect bounds = secondLayer.getBounds();
                    // Subtracts the bottom of layer 1's bounds from the bottom of the visible
                    // rect.
                    underlineTop = rect.bottom - bounds.bottom;
                }
            }

        });


        // 加载PopupWindow的布局
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_custom11, null);

        // 设置PopupWindow中的文本和其他属性
        TextView tvtl = popupView.findViewById(R.id.tvtl12);
        // The text is trimmed, so leading and trailing spaces typed in the blank are not shown in
        // the popup.
        tvtl.setText(editText.getText().toString().trim());

        // 创建PopupWindow
        popupWindow = new PopupWindow(
                popupView,
                WindowManager.LayoutParams.WRAP_CONTENT, // 宽度
                WindowManager.LayoutParams.WRAP_CONTENT, // 高度
                false // 不获取焦点
        );



        // 设置PopupWindow的背景和交互属性
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true); // 外部可以点击关闭PopupWindow


        // 获取EditText的位置信息
        int[] location = new int[2];
        editText.getLocationOnScreen(location);

        // 计算底部中心点的x坐标
        int x = location[0] + editText.getWidth() / 2;

        int popupWidth = popupWindow.getWidth();

        // x is the blank's horizontal centre, so the popup's left edge starts there rather than
        // being centred on it.
        popupWindow.showAtLocation(editText, Gravity.NO_GRAVITY, x, underlineTop);
    }

}
