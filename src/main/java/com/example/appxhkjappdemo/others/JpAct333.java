/*
 * Builds a fill-in-the-blank exercise from a fixed English sentence. Tokens whose lowercase form
 * is one of the listed target words become underlined EditTexts, and every other token becomes a
 * TextView, all placed in sentence order in a FlexboxLayout. A global-layout listener measures the
 * soft keyboard on every layout pass and docks the rl_ext1 bar just above it while it is open.
 * Each blank records itself in lastFocusedEditText when it gains focus, and tapping tv_ext1
 * toggles a popup showing that blank's trimmed text below its underline. The popupWindow field is
 * shared, so typing into any blank closes an open popup.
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
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.pelvivel.appcommon.tagtext2.DensityUtils;
import com.pelvivel.appcommon.tagtext2.UnderlineView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JpAct333 extends AppCompatActivity {
    private List<BjyyBeanYewu3> mlist;

    private List<BjyyBeanYewu3> mlist_zq;

    private RelativeLayout rl;

    private FlexboxLayout flexboxLayout;

    private PopupWindow popupWindow;

    private List<String> TARGET_WORDS;

    private List<EditText> mInputEditTexts;

    private int currentpos = 0;

    private UnderlineView mUnderlineView;

    private int underlineTop;

    private TextView tv_ext1;
    /**
     * Visible only while the measured keyboard height exceeds 200dp, with its bottom margin set to
     * that height so it sits directly on top of the keyboard.
     */
    private RelativeLayout rl_ext1;

    private ImageView iv_ext1;

    private BjyyBeanYewu3 yuan_bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hpact3);

        // Asks the system to show the keyboard whenever the window gains focus; the listener
        // registered next reacts to the resulting layout change.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The listener only runs on a later layout pass, after onCreate has finished, so
        // registering it before rl_ext1 is looked up still finds that field assigned.
        setupKeyboardListener();

        rl=findViewById(R.id.rl);
        flexboxLayout = findViewById(R.id.flexbox_layout123);

        rl_ext1 = findViewById(R.id.rl_ext1);
        iv_ext1 = findViewById(R.id.iv_ext1);
        tv_ext1 = findViewById(R.id.tv_ext1);
        tv_ext1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastFocusedEditText is read at click time, so the popup targets the blank that
                // most recently gained focus, even if focus has since moved; before any blank is
                // focused it is null and showCustomPopup only shows a toast.
                showCustomPopup(JpAct333.this, lastFocusedEditText);
            }
        });

        lastFocusedEditText = null;

        String text="A Philippine fisherman was feeling down on his luck when a house fire forced him to clear out his possessions and change location.";
        String text2="luck,fire,clear,out";

        List<String> tokens = DensityUtils.splitSentenceIntoTokens(text); // 将句子拆分为单词和非单词
        // The split is on bare commas, so entries must carry no spaces and be lowercase: the token
        // "Fire" would match the entry "fire", but an entry "Fire" could never match a lowercased
        // token.
        List<String> targetWords = Arrays.asList(text2.split(",")); // 用逗号分割目标单词字符串

        mInputEditTexts = new ArrayList<>(); // 初始化输入框列表

        // Clearing first means the container and the blank list hold only what the loop below
        // adds, in token order.
        flexboxLayout.removeAllViews();
        mInputEditTexts.clear();
        for (String token : tokens) { // 遍历每个单词和非单词
            if (DensityUtils.isWord(token)) {
                // 检查单词是否为目标单词
                if (targetWords.contains(token.toLowerCase())) { // 不区分大小写
                    // createEditText also appends the blank to mInputEditTexts, so that list ends
                    // up as luck, fire, clear, out in sentence order.
                    flexboxLayout.addView(createEditText(this,token)); // 添加到FlexboxLayout中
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
     * The listener fires after every layout pass of the window, so the bar is re-evaluated
     * whenever the keyboard opens, closes or changes height; it is never removed.
     */
    private void setupKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        final View rootView = decorView.getRootView();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // With a density of 3 the 200dp threshold is 600px: a measured 900px shows the bar
            // with bottomMargin 900, while a 126px navigation-bar inset alone hides it.
            int totalKeyboardHeight = calculateTotalKeyboardHeight(rootView);

            // 现在totalKeyboardHeight应该包含了键盘展开的总高度
            if (totalKeyboardHeight > DensityUtils.dp2px(200)) { // 200dp是一个阈值，根据实际情况调整
                rl_ext1.setVisibility(View.VISIBLE);
                // 更新rl_ext1的位置
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rl_ext1.getLayoutParams();
                // setLayoutParams requests a new layout, which fires this listener again; skipping
                // it when the margin already matches stops the listener from re-triggering itself.
                if (params.bottomMargin != totalKeyboardHeight) {
                    params.bottomMargin = totalKeyboardHeight;
                    rl_ext1.setLayoutParams(params);
                }
            } else {
                rl_ext1.setVisibility(View.GONE);
                // 重置rl_ext1的位置
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rl_ext1.getLayoutParams();
                // The params object is the view's own, so the zero is kept in it and takes effect
                // when the bar is next laid out; this branch runs for any height up to the
                // threshold, including 0.
                params.bottomMargin = 0;
            }
        });
    }

    /**
     * Returns the pixel height covered at the bottom of the window. The bottom system-window inset
     * also includes the navigation bar, so a nonzero result does not by itself mean a keyboard is
     * open, which is why the caller compares it to a threshold. getRootWindowInsets returns null
     * while the view is not attached.
     */
    private int calculateTotalKeyboardHeight(View rootView) {
        int keyboardHeight = 0;

        WindowInsets insets = rootView.getRootWindowInsets();
        if (insets != null) {
            keyboardHeight += insets.getSystemWindowInsetBottom();
        }

        if (keyboardHeight == 0) {
            // 如果Insets API不可用，使用可见区域计算
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getHeight();
            // Fallback when the inset is 0: with a root height of 2400 and a visible frame ending
            // at 1500, the keyboard height is 2400 - 1500 = 900.
            keyboardHeight = screenHeight - r.bottom;
        }

        return keyboardHeight;
    }



    /**
     * Written by each blank's focus listener and never reset on focus loss, so it keeps pointing
     * at the last blank that was focused.
     */
    private EditText lastFocusedEditText;


    /**
     * Places the popup the same way as showCustomPopup but without the toggle, so each call builds
     * a new popup and assigns it to popupWindow.
     */
    private void showPopupUnderFocusedEditText() {
        if (lastFocusedEditText == null) {
            ToastUtils.showLong("请先点击输入框");
            return;
        }

        // 加载PopupWindow的布局
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_custom11, null);

        // 设置PopupWindow中的文本和其他属性
        TextView tvtl = popupView.findViewById(R.id.tvtl12);
        // The trimmed text is measured below with UNSPECIFIED specs, so its natural width becomes
        // the popup width and the popup fits its content.
        tvtl.setText(lastFocusedEditText.getText().toString().trim());

        // 测量文本以确保宽度根据内容自适应
        tvtl.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // 获取文本的宽度
        int popupWidth = tvtl.getMeasuredWidth();

        // 创建PopupWindow
        popupWindow = new PopupWindow(
                popupView,
                popupWidth,
                WindowManager.LayoutParams.WRAP_CONTENT,
                false
        );

        // 设置PopupWindow的背景和交互属性
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true); // 外部可以点击关闭PopupWindow

        // 在点击的EditText下方显示PopupWindow
        // 获取EditText的位置信息
        int[] location = new int[2];
        lastFocusedEditText.getLocationOnScreen(location);
        Rect rect = new Rect();
        lastFocusedEditText.getGlobalVisibleRect(rect);

        // 获取下划线的bottom值
        int underlineBottom = rect.bottom;
        // The default y is the bottom of the visible rect; when the background is a LayerDrawable,
        // layer 1's bounds are in the view's own coordinates, so adding the on-screen top gives
        // the screen y of that layer's bottom edge.
        Drawable background = lastFocusedEditText.getBackground();
        if (background instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) background;
            Drawable secondLayer = layerDrawable.getDrawable(1);
            if (secondLayer != null) {
                Rect bounds = secondLayer.getBounds();
                underlineBottom = location[1] + bounds.bottom;
            }
        }

        // 计算PopupWindow的x坐标，使其中心对准EditText中心
        int popupX = location[0] + lastFocusedEditText.getWidth() / 2 - popupWidth / 2;

        // Centres the popup on the blank: with the blank at x=100 and 80px wide and a 60px popup,
        // popupX = 100 + 40 - 30 = 110.
        popupWindow.showAtLocation(lastFocusedEditText, Gravity.NO_GRAVITY, popupX,underlineBottom);
    }

    /**
     * 创建填空输入框
     *
     * @param context
     * @return
     */
    public EditText createEditText(Context context, String word) {
        // 创建输入框
        EditText editText = new EditText(context);
        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText.setBackground(ContextCompat.getDrawable(context,R.drawable.underline_bg2));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // setLineHeight exists only from API 28, so older devices keep the default line
            // height.
            editText.setLineHeight(DensityUtils.dp2px(24));
        }
        int right_padding=DensityUtils.dp2px(4);
        int left_padding=DensityUtils.dp2px(8);

        // Zero padding drops the default EditText insets, so the blank's size comes only from its
        // text or hint.
        editText.setPadding(0,0,0,0);

        // The hint is fully transparent but still measured under WRAP_CONTENT while the field is
        // empty, so each blank is as wide as the hidden word plus two spaces.
        editText.setHint(" "+word+" ");
        editText.setHintTextColor(Color.parseColor("#00000000"));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setTextColor(Color.parseColor("#222222"));
        editText.setTextSize(16f);
        editText.setIncludeFontPadding(false);
        editText.setGravity(Gravity.CENTER_HORIZONTAL);

        // 设置LayoutParams
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
        );
        int margin = DensityUtils.dp2px(1);
        editText.setLayoutParams(params);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tttt = editText.getText().toString();

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty edit closes an open popup and clears the field, so the next
                // tv_ext1 tap opens a fresh popup instead of toggling; deleting back to empty
                // leaves the popup as it is.
                if (editText.getText().toString().length() > 0) {
                    if (popupWindow!=null) {
                        if (popupWindow.isShowing()) {

                            popupWindow.dismiss();
                            popupWindow=null;
                        }
                    }
                }
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // 设置焦点监听器，记录最后获得焦点的输入框
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only gaining focus is recorded; losing focus leaves the field unchanged.
                    lastFocusedEditText=(EditText)v;
                }
            }
        });

        // 将输入框添加到列表中
        mInputEditTexts.add(editText);

        // The blank is already in mInputEditTexts; the caller still has to add the returned view
        // to a layout.
        return editText;
    }

    // 自定义PopupWindow的方法
    private void showCustomPopup(Context context, EditText editText) {
        // 如果PopupWindow已经显示，则隐藏它
        if (popupWindow != null && popupWindow.isShowing()) {
            // A second call while the popup is showing only closes it, so tv_ext1 works as a
            // toggle.
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }

        // Reached when no blank has gained focus yet; nothing is built.
        if (editText==null) {
            ToastUtils.showLong("请先点击输入框");
            return;
        }

        // 加载PopupWindow的布局
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_custom11, null);

        // 设置PopupWindow中的文本和其他属性
        TextView tvtl = popupView.findViewById(R.id.tvtl12);
        // The trimmed text is measured below with UNSPECIFIED specs, and that natural width
        // becomes the popup width.
        tvtl.setText(editText.getText().toString().trim());

        // 测量文本以确保宽度根据内容自适应
        tvtl.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // 获取文本的宽度
        int popupWidth = tvtl.getMeasuredWidth();

        // 创建PopupWindow
        popupWindow = new PopupWindow(
                popupView,
                popupWidth,
                WindowManager.LayoutParams.WRAP_CONTENT,
                false
        );

        // 设置PopupWindow的背景和交互属性
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true); // 外部可以点击关闭PopupWindow

        // 获取EditText的位置信息
        int[] location = new int[2];
        editText.getLocationOnScreen(location);
        Rect rect = new Rect();
        editText.getGlobalVisibleRect(rect);

        // 计算底部中心点的x坐标
        int x = location[0] + editText.getWidth() / 2;

        // 获取下划线的bottom值
        int underlineBottom = rect.bottom;
        Drawable background = editText.getBackground();
        if (background instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) background;
            // 假设底边框是LayerDrawable的第二个图层
            Drawable secondLayer = layerDrawable.getDrawable(1);
            if (secondLayer != null) {
                Rect bounds = secondLayer.getBounds();
                // Layer 1's bounds are relative to the blank, so adding its screen top converts
                // the underline's bottom edge to a screen y; otherwise the bottom of the visible
                // rect is used.
                underlineBottom = location[1] + bounds.bottom;
            }
        }

        // 要将PopupWindow的中心对准底部，我们需要计算其宽度的一半
        int popupX = x - popupWidth / 2;
        // dp2px(0) leaves no gap, so the popup's top edge touches the underline's bottom.
        int popupY = underlineBottom + DensityUtils.dp2px(0);

        // With NO_GRAVITY the x and y are used directly as the popup's top-left corner.
        popupWindow.showAtLocation(editText, Gravity.NO_GRAVITY, popupX, popupY);
    }

}
