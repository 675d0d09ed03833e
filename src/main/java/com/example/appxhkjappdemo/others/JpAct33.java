/*
 * Builds a fill-in-the-blank screen from a fixed sentence. The sentence is split into plain string
 * tokens, and every word equal to an entry of TARGET_WORDS becomes an EditText; punctuation and
 * all other words become TextViews in a FlexboxLayout. Matching is by text and is case-sensitive,
 * so every occurrence of a listed word becomes a blank. Tapping a blank toggles a popup centred
 * under it, and typing into any blank closes that popup.
 */
package com.example.appxhkjappdemo.others;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.appcommon.tagtext2.DensityUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JpAct33 extends AppCompatActivity {

    private FlexboxLayout flexboxLayout;
    private List<String> TARGET_WORDS;
    private PopupWindow popupWindow;
    private int underlineTop;

    private List<EditText> mInputEditTexts;

    private List<BjyyBeanYewu3> mlist;
    private List<BjyyBeanYewu3> mlist_zq;
    private int currentpos=0;
    private BjyyBeanYewu3 yuan_bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hpact3);
        // The keyboard is requested whenever the window gains focus, so typing can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        flexboxLayout = findViewById(R.id.flexbox_layout123);

        // 原句
        String originalSentence = "A Philippine fisherman was feeling down on his luck when a house fire forced him to clear out his possessions and change location.";

        // 拆分句子
        List<String> tokens = DensityUtils.splitSentenceIntoTokens(originalSentence);

        // 初始化EditText列表
        TARGET_WORDS = Arrays.asList("luck", "fire", "clear", "out");
        mInputEditTexts = new ArrayList<>();

        // 遍历Token，动态创建View
        for (String token : tokens) {
            // Tokens here are bare strings with no positions; only isWord and the text itself
            // decide how each one is shown.
            if (DensityUtils.isWord(token)) {
                // List.contains uses String.equals, so "Fire" or "luck," would not match. Each
                // match becomes a blank, including repeats of a listed word.
                if (TARGET_WORDS.contains(token)) {
                    // 目标单词 → 创建EditText
                    EditText editText = createEditText(JpAct33.this, token);
                    flexboxLayout.addView(editText);
                } else {
                    // 非目标单词 → 创建TextView
                    TextView textView = DensityUtils.createTextView(JpAct33.this,token);
                    flexboxLayout.addView(textView);
                }
            } else {
                // 标点或空格 → 创建TextView
                TextView textView = DensityUtils.createTextView(JpAct33.this,token);
                flexboxLayout.addView(textView);
            }
        }
    }

    // 创建自定义样式的EditText
    public EditText createEditText(Context context, String targetWord) {
        EditText editText = new EditText(context);

        // 设置基础属性
        editText.setGravity(Gravity.CENTER);
        editText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        Drawable d = ContextCompat.getDrawable(context, R.drawable.edittext_custom_bg);
        editText.setBackground(d);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            editText.setLineHeight(DensityUtils.dp2px(23));
        }
        // 4dp on the sides and 8dp above and below keep the text inside the custom background.
        int padding = DensityUtils.dp2px(4);
        int paddingv = DensityUtils.dp2px(8);
        editText.setPadding(
                padding,
                paddingv,
                padding,
                paddingv);
        // 输入变化时：仅处理关键逻辑
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = editText.getText().toString();
                // Only non-empty input closes the popup; the text is not checked against the
                // answer.
                if (inputText.length() > 0) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on a blank toggles the popup: a first tap opens it under this field,
                // and a second tap closes it.
                JpAct33.this.showCustomPopup(JpAct33.this,editText);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 设置EditText的基本属性
        editText.setHint(targetWord); // 提示词
        // The transparent hint still sizes the WRAP_CONTENT field to the answer's width while
        // keeping the answer hidden.
        editText.setHintTextColor(Color.parseColor("#00000000"));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setTextColor(Color.parseColor("#222222"));
        editText.setTextSize(16);

        // 设置LayoutParams（适配FlexboxLayout的自动换行/左右留空）
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
        );
        int marginPx = DensityUtils.dp2px(1);
        // A 1dp gap on each side separates a blank from its neighbouring words.
        params.setMargins(marginPx, 0, marginPx, 0);
        editText.setLayoutParams(params);

        // 收集输入框
        mInputEditTexts.add(editText);
        return editText;
    }

    private void showCustomPopup(Context context, EditText editText){
        // An open popup is only closed here, which makes a second tap on any blank act as a
        // toggle.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }
        // underlineTop is taken from the field's current visible rect each time the popup is shown.
        Rect loc = new Rect();
        // The visible rectangle in window coordinates supplies the bottom edge that the popup's
        // top is aligned to.
        editText.getGlobalVisibleRect(loc);
        // 关键：把 PopupWindow 顶部对齐到 EditText 底部（等于下划线底部）
        underlineTop = loc.bottom-DensityUtils.dp2px(1);

        // 加载自定义布局
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_custom11, null);
        TextView tv_popup=popupView.findViewById(R.id.tvtl12);
        // 创建 PopupWindow
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        // 点击外部可关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        // 计算显示位置：让 PopupWindow 水平居中显示在编辑框下方
        int[] location = new int[2];
        editText.getLocationOnScreen(location); // 获取编辑框在屏幕上的位置

        int textViewWidth = editText.getWidth(); // 编辑框宽度
        // The popup has WRAP_CONTENT and is not laid out yet, so its content is measured
        // unconstrained to learn its width before it is placed.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // For a blank at x 200 and 100px wide, with a popup measured at 60px, popupX is 200 + 50 −
        // 30 = 220.
        int popupX = location[0] + textViewWidth / 2 - popupView.getMeasuredWidth() / 2; // 计算 PopupWindow X 轴
        // One dp above the field's bottom edge, so the popup slightly overlaps the bottom of the
        // field.
        int popupY = underlineTop; // 让弹出窗口在编辑框下方

        // 显示 PopupWindow
        popupWindow.showAtLocation(editText, Gravity.NO_GRAVITY, popupX, popupY);
    }

}
