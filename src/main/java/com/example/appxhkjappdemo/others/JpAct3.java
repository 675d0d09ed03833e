/*
 * Builds a fill-in-the-blank screen from one fixed sentence. The sentence is split into positioned
 * tokens; tokens lying wholly inside a character range from mlist_zq3 become EditText blanks, and
 * every other token becomes a TextView, added to a FlexboxLayout in sentence order. A
 * global-layout listener measures the soft keyboard and floats rl_ext1 just above it. Tapping
 * tv_ext1 on that bar toggles a popup under the last focused blank, showing that blank's text.
 * popupWindow is shared state: typing, a second tap and onDestroy all close it.
 */
package com.example.appxhkjappdemo.others;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.Token;
import com.pelvivel.appcommon.tagtext2.DensityUtils;
import com.pelvivel.libutils.app.MyLogUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JpAct3 extends AppCompatActivity {

    private FlexboxLayout flexboxLayout;
    private List<String> TARGET_WORDS;
    private PopupWindow popupWindow;
    private int underlineTop;

    private EditText lastFocusedEditText; // 记录最后聚焦的编辑框
    private List<EditText> mInputEditTexts;

    private RelativeLayout rl_ext1;
    private ImageView iv_ext1;
    private TextView tv_ext1;
    private RelativeLayout rl;

    private List<BjyyBeanYewu3> mlist;
    private List<BjyyBeanYewu3> mlist_zq3;
    private int currentpos = 0;
    private BjyyBeanYewu3 yuan_bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hpact3);
        // The keyboard is requested whenever the window gains focus, so the layout listener
        // registered next normally finds it open and shows the rl_ext1 bar straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Registering before rl_ext1 is looked up works because the callback first runs on a
        // layout pass, after onCreate has assigned the field.
        setupKeyboardListener();
        rl = findViewById(R.id.rl);
        flexboxLayout = findViewById(R.id.flexbox_layout123);

        rl_ext1 = findViewById(R.id.rl_ext1);
        iv_ext1 = findViewById(R.id.iv_ext1);
        tv_ext1 = findViewById(R.id.tv_ext1);
        tv_ext1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastFocusedEditText stays null until some blank gains focus, and showCustomPopup
                // then only shows a toast.
                JpAct3.this.showCustomPopup(JpAct3.this, lastFocusedEditText);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        lastFocusedEditText = null;

        // getStart/getEnd read back the second and third arguments and getName the fourth. The
        // range 43–46 covers the first "his" in the sentence, counting characters from zero.
        mlist_zq3 = new ArrayList<>();
        mlist_zq3.add(new BjyyBeanYewu3(0, 43, 46, "his", "0"));
        mlist_zq3.add(new BjyyBeanYewu3(1, 47, 51, "luck", "0"));
        mlist_zq3.add(new BjyyBeanYewu3(2, 65, 69, "fire", "0"));
        mlist_zq3.add(new BjyyBeanYewu3(3, 84, 89, "clear", "0"));
        mlist_zq3.add(new BjyyBeanYewu3(4, 90, 93, "out", "0"));

        mInputEditTexts = new ArrayList<>();
        // The layout and list start empty together because createEditText appends every blank it
        // builds to mInputEditTexts.
        flexboxLayout.removeAllViews();
        mInputEditTexts.clear();

        // 原句
        String originalSentence = "A Philippine fisherman was feeling down on his luck when a house fire forced him to clear out his possessions and change location.";

        // 1. 拆分原句（生成原始Token列表）
        List<Token> allTokens = DensityUtils.splitSentenceIntoTokensWithPosition(originalSentence);
        MyLogUtil.d("JpAct3", "=== 所有Token（文本+位置） ===");
        for (Token token : allTokens) {
            MyLogUtil.d("JpAct3", token.toString());
        }

        // 2. 生成目标单词的（start, end）集合（只保留位置，不存文本）
        List<Pair<Integer, Integer>> targetPositions = new ArrayList<>();
        // Only the ranges take part in matching; the name is just logged, so a repeated word
        // outside every range stays plain text.
        for (BjyyBeanYewu3 yewu : mlist_zq3) {
            int start = yewu.getStart();
            int end = yewu.getEnd();
            MyLogUtil.d("JpAct3", "=== 目标单词 === word=" + yewu.getName() + ", start=" + start + ", end=" + end);
            targetPositions.add(new Pair<>(start, end));
        }

        // 3. 筛选出需要作为EditText的Token（按位置范围匹配）
        Set<Token> finalTargetTokens = new HashSet<>();
        for (Token token : allTokens) {
            // 遍历目标位置，检查Token是否在目标范围内
            for (Pair<Integer, Integer> targetPos : targetPositions) {
                // A token qualifies only when it lies wholly inside one range. A token at 47–51
                // fits the luck range, while a token straddling two ranges fits neither.
                int targetStart = targetPos.first;
                int targetEnd = targetPos.second;
                // 核心：Token位置必须在目标范围内
                if (token.start >= targetStart && token.end <= targetEnd) {
                    finalTargetTokens.add(token);
                    MyLogUtil.d("JpAct3", "✅ Token匹配成功：" + token + " → 目标位置" + targetStart + "-" + targetEnd);
                    // Once one range matches, the remaining ranges are skipped, so each token is
                    // added at most once.
                    break; // 避免重复添加
                }
            }
        }

        MyLogUtil.d("JpAct3", "=== 最终目标Tokens === size=" + finalTargetTokens.size());
        for (Token token : finalTargetTokens) {
            MyLogUtil.d("JpAct3", token.toString());
        }

        // 4. 动态创建View到FlexboxLayout（顺序：allTokens已按原句顺序，天然保证顺序）
        for (Token token : allTokens) {
            // Walking allTokens rather than the unordered HashSet keeps sentence order. The lookup
            // finds the same Token instances that were put in the set.
            boolean isTarget = finalTargetTokens.contains(token);
            MyLogUtil.d("JpAct3", "⛳ 处理Token：" + token.text + " → 是否目标？" + isTarget);
            // A non-word token, such as punctuation, is always shown as a TextView, even if its
            // position falls inside a target range.
            if (DensityUtils.isWord(token.text)) {
                if (isTarget) {
                    // 目标Token → 创建EditText
                    MyLogUtil.d("JpAct3", "🔥 创建EditText：" + token.text);
                    // The token's own text becomes the answer this blank is checked against.
                    EditText editText = createEditText(JpAct3.this, token.text);
                    flexboxLayout.addView(editText);
                } else {
                    // 非目标Token → 创建TextView
                    MyLogUtil.d("JpAct3", "📝 创建TextView（非目标单词）：" + token.text);
                    TextView textView = DensityUtils.createTextView(JpAct3.this, token.text);
                    flexboxLayout.addView(textView);
                }
            } else {
                // 标点 → 创建TextView
                MyLogUtil.d("JpAct3", "📝 创建TextView（非单词）：" + token.text);
                TextView textView = DensityUtils.createTextView(JpAct3.this, token.text);
                flexboxLayout.addView(textView);
            }
        }
    }

    private void setupKeyboardListener() {
        View decorView = getWindow().getDecorView();
        View rootView = decorView.getRootView();

        // 监听布局变化来检测键盘高度
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // This runs on every layout pass of the window, so it must stay cheap and must not
            // request layouts needlessly.
            int totalKeyboardHeight = calculateTotalKeyboardHeight(rootView);

            // 更新UI状态
            if (totalKeyboardHeight > DensityUtils.dp2px(200)) {
                // 键盘(包括建议栏)显示
                rl_ext1.setVisibility(View.VISIBLE);
                // Above 200dp, the bottom inset is treated as the keyboard plus its suggestion
                // strip rather than a bare navigation bar. rl_ext1 is then lifted by exactly that
                // many pixels so it sits on top of the keyboard.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rl_ext1.getLayoutParams();
                // setLayoutParams requests another layout, which fires this listener again.
                // Assigning only on a change stops that loop once the margin matches.
                if (layoutParams.bottomMargin != totalKeyboardHeight) {
                    layoutParams.bottomMargin = totalKeyboardHeight;
                    rl_ext1.setLayoutParams(layoutParams);
                }
            } else {
                // 键盘(包括建议栏)隐藏
                rl_ext1.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rl_ext1.getLayoutParams();
                // Zeroing the margin while the bar is GONE means the next keyboard height is
                // always seen as a change by the check above.
                layoutParams.bottomMargin = 0;
            }
        });
    }

    /**
     * Returns the bottom system window inset. If that equals the stable inset, or insets are null
     * because the view is not attached, it returns the gap under the visible frame instead. Example: root height 2400 and
     * visible bottom 1500 gives 900.
     */
    private int calculateTotalKeyboardHeight(View rootView) {
        // 获取系统栏的高度
        int keyboardHeight = 0;

        // 方法1: 使用WindowInsets API
        WindowInsets rootInsets = rootView.getRootWindowInsets();
        if (rootInsets != null) {
            int insetsBottom = rootInsets.getSystemWindowInsetBottom();
            // With the keyboard closed, the system-window inset equals the stable inset, which
            // covers the system bars alone. That equality is what sends the code to the
            // frame-based fallback.
            keyboardHeight = insetsBottom;
        }

        // 方法2: 使用传统的矩形计算方法
        if (rootInsets == null || keyboardHeight == rootInsets.getStableInsetBottom()) {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            // The root view spans the whole window, while the visible frame stops at the top of
            // the keyboard, so their difference is the covered strip.
            int screenHeight = rootView.getHeight();
            keyboardHeight = screenHeight - r.bottom;
        }

        return keyboardHeight;
    }

    // 创建自定义样式的EditText
    public EditText createEditText(Context context, String targetWord) {
        EditText editText = new EditText(context);
        // 可以在此处设置 EditText 的属性，如 LayoutParams
        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        Drawable d = ContextCompat.getDrawable(context, R.drawable.underline_bg2);
        editText.setBackground(d);
        // setLineHeight exists only from API 28, so older devices keep the default line spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            editText.setLineHeight(DensityUtils.dp2px(23));
        }
        DensityUtils.dp2px(4);
        DensityUtils.dp2px(8);
        // Zero padding, together with no font padding below, keeps the field as tall as its text
        // line, so the underline background sits right under the letters.
        editText.setPadding(0, 0, 0, 0);
        // An empty EditText with WRAP_CONTENT is measured from its hint, so the answer plus a
        // space on each side sets the blank's width. The fully transparent hint colour keeps the
        // answer invisible.
        editText.setHint(" " + targetWord + " ");
        editText.setHintTextColor(Color.parseColor("#00000000"));
        // Plain text class without the multi-line flag, so the field stays single-line.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setTextColor(Color.parseColor("#222222"));
        editText.setTextSize(16);
        editText.setIncludeFontPadding(false); // 关键：去掉字体预留的额外 padding
        editText.setGravity(Gravity.CENTER_HORIZONTAL);

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
        );
        DensityUtils.dp2px(1);
        editText.setLayoutParams(params);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputText = editText.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = editText.getText().toString();
                // Empty input skips both steps, so clearing a blank leaves the popup and the
                // colour as they were.
                if (inputText.length() > 0) {
                    // The popup holds a snapshot of the text taken when it opened, so any edit
                    // closes it rather than leaving it stale.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    // 校验用户输入（忽略大小写）
                    if (inputText.equalsIgnoreCase(targetWord)) {
                        // 输入正确：文本变色
                        editText.setTextColor(Color.parseColor("#62CA00"));
                    } else {
                        // 输入错误：恢复默认文本颜色
                        editText.setTextColor(Color.parseColor("#222222"));
                    }
                }
            }
        });
        // Clicking a blank only reports the click; the popup is opened from tv_ext1.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusedEditText = (EditText) v; // 记录当前聚焦的编辑框
                }
            }
        });

        mInputEditTexts.add(editText); // 收集输入框
        return editText;
    }

    private void showCustomPopup(Context context, EditText editText) {
        // A second tap while the popup is open only closes it, so tv_ext1 acts as a toggle.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }
        // Nothing has been focused yet, so the user is asked to tap a blank first.
        if (editText == null) {
            ToastUtils.showLong("请先点击输入框");
            return;
        }

        // 加载自定义布局
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_custom11, null);
        TextView tv_popup = popupView.findViewById(R.id.tvtl12);
        // The trimmed text is copied once here and not updated afterwards.
        tv_popup.setText(editText.getText().toString().trim());

        // 测量 TextView 的宽度（内容宽度）
        tv_popup.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        // Measuring with UNSPECIFIED gives the text's natural width, which also becomes the
        // popup's width, so the centring below uses the real size.
        int contentWidth = tv_popup.getMeasuredWidth();

        // 创建 PopupWindow
        // 宽度设为内容宽度，高度用 WRAP_CONTENT
        popupWindow = new PopupWindow(popupView, contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        // 点击外部可关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A transparent background together with outside-touchable makes a touch outside the popup
        // close it.
        popupWindow.setOutsideTouchable(true);
        // A touch on tv_ext1 is left to its click listener, which closes the popup.
        popupWindow.setTouchInterceptor((v, event) -> {
            // ACTION_OUTSIDE reaches this interceptor only because outside touches are enabled
            // above. Any other outside touch returns false and gets the normal dismissal.
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                int[] barLoc = new int[2];
                tv_ext1.getLocationOnScreen(barLoc);
                Rect barRect = new Rect(barLoc[0], barLoc[1], barLoc[0] + tv_ext1.getWidth(), barLoc[1] + tv_ext1.getHeight());
                return barRect.contains((int) event.getRawX(), (int) event.getRawY());
            }
            return false;
        });

        // 计算显示位置：让 PopupWindow 水平居中显示在编辑框下方
        int[] location = new int[2];
        editText.getLocationOnScreen(location); // 编辑框在屏幕上的位置
        Rect loc = new Rect();
        // The visible rectangle in window coordinates gives the fallback bottom edge used when the
        // background is not layered.
        editText.getGlobalVisibleRect(loc);

        int editTextWidth = editText.getWidth(); // 编辑框宽度
        // For a blank at screen x 300 and 120px wide, centerX is 300 + 60 = 360.
        int centerX = location[0] + editTextWidth / 2; // 编辑框中心点X坐标

        // 获取 Drawable 绘制后的精确位置
        Drawable background = editText.getBackground();
        int underlineY = loc.bottom; // 默认使用 View 的底部
        // For a layered background, the second layer is treated as the underline. Its bounds are
        // relative to the view, so the view's screen y is added.
        if (background instanceof LayerDrawable) {
            // 如果背景是 LayerDrawable，获取第二层
            LayerDrawable layerDrawable = (LayerDrawable) background;
            Drawable underlineDrawable = layerDrawable.getDrawable(1); // 获取第二层（下划线）
            if (underlineDrawable != null) {
                Rect bounds = underlineDrawable.getBounds(); // 获取绘制后的边界
                underlineY = location[1] + bounds.bottom; // 下划线底部的绝对坐标
            }
        } else {
            // 普通背景，使用 View 底部
            underlineY = loc.bottom;
        }
        // With centerX 360 and a popup 80px wide, popupX is 360 − 40 = 320, centring the popup
        // under the blank.
        int popupX = centerX - contentWidth / 2; // 弹窗左上角X坐标
        int popupY = underlineY + DensityUtils.dp2px(0);

        // 显示 PopupWindow
        popupWindow.showAtLocation(editText, Gravity.NO_GRAVITY, popupX, popupY);

    }

    @Override
    protected void onDestroy() {
        // The popup is closed before the activity goes away, so its window is not left attached to
        // a destroyed activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        super.onDestroy();
    }

}
