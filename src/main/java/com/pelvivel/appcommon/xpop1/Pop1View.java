/*
 * Center popup that shows the message of a NewVersion and asks the user to respond. The message
 * passes through setParagraphSpacing, which adds spacing at CRLF breaks. When the popup is shown,
 * the content block is positioned by its measured height, and the buttons switch to a single
 * confirm when isForce() is "1". Button clicks go to the OnCallBack, which decides what happens
 * next. set_pop builds a second Pop1View through XPopup whose callbacks close it and, on confirm,
 * open a web page through openweb.
 */
package com.pelvivel.appcommon.xpop1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.oldapi.bean.NewVersion;
import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.R;
import com.pelvivel.libutils.app.MyLogUtil;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

public class Pop1View extends CenterPopupView implements ViewTreeObserver.OnGlobalLayoutListener {

    public OnCallBack onCallBack;
    private Context context;
    private TextView tv1, tv2, tv3, tv4;
    private LinearLayout ll11, ll1;
    private ImageView iv1;
    private RecyclerView recyclerView;
    private RelativeLayout rl1;
    private BjyyBeanYewu3 data_w;
    /**
     * Holds the popup created by set_pop so that later calls can tell whether it is still showing.
     */
    private BasePopupView popupView1;
    private NewVersion newVersion;

    public Pop1View(Context context, NewVersion newVersion, OnCallBack onCallBack) {
        super(context);
        this.context = context;
        this.onCallBack = onCallBack;
        this.newVersion = newVersion;
    }

    //返回自定义弹窗的布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popx1;
    }

    public interface OnCallBack {
        void quxiao(NewVersion newVersion);

        void queding(NewVersion newVersion);

    }

    @Override
    protected int getMaxWidth() {
        // Casts the context to Activity, so a non-Activity context fails with ClassCastException
        // when the width is requested. The multiplier 1 keeps the full window width.
        return Util.getWindowWidth((Activity) context) * 1;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the observer holds no reference to
        // this view after it leaves the window.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {

    }

    @Override
    protected void onShow() {
        super.onShow();
        // Runs here rather than in onCreate because measured heights are only known once the popup
        // has been laid out. Places ll11 so that half the combined height of iv1 and ll1 lies
        // above the 44% line: with device height 2000 and heights 300 and 500, i is 400 and
        // topMargin is 880 - 400 = 480. ll11's params must be RelativeLayout.LayoutParams or the
        // cast fails.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll11.getLayoutParams();
        double i = (iv1.getMeasuredHeight() + ll1.getMeasuredHeight()) / 2.0;
        int topMargin = (int) (float) (DeviceUtil.getDeviceHeight(context) * 0.44 - i);
        layoutParams.topMargin = topMargin;
        ll11.setLayoutParams(layoutParams);

        // A forced version shows only tv4, so the user gets no cancel button; otherwise tv2
        // cancels and tv3 confirms.
        if (newVersion.isForce().equals("1")) {
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.VISIBLE);
        } else {
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.GONE);
        }
    }

    public void setParagraphSpacing(Context context, TextView tv, String text, int padding1, int padding2) {
        // Text without any newline is set as it is and gets no spans.
        if (!text.contains("\n")) {
            tv.setText(text);
            return;
        }
        // Each CRLF becomes LF followed by CR, so the CR starts the next line and can carry the
        // spacing image. A bare LF has no CR after it and gets no extra spacing. For "a\r\nb" the
        // result is "a\n\rb", with a break recorded at index 1.
        String text2 = text.replace("\r\n", "\n\r");
        int pos = text2.indexOf("\n\r");
        List<Integer> posList = new ArrayList();
        if (pos != -1) {
            posList.add(pos);
        }
        //记录段落分隔符出现的位置
        while (pos != -1) {
            // Searches from two past the last hit, so the same pair is never found twice.
            pos = text2.indexOf("\n\r", pos + 2);
            if (pos != -1) {
                posList.add(pos);
            }
        }

        float lineHeight = tv.getLineHeight();
        SpannableString spanned = new SpannableString(text2);

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.paragraph_space);
        float scale = context.getResources().getDisplayMetrics().density;
        // Height in pixels is (line height minus padding2 dp) / 1.2, plus (padding1 - padding2)
        // dp. With line height 60, density 3 and the 6, 5 passed by onCreate: (60 - 15) / 1.2 =
        // 37.5, plus 3, truncated to 40.
        drawable.setBounds(0, 0, 1, (int) ((lineHeight - padding2 * scale) / 1.2
                + (padding1 - padding2) * scale));
        //更改段落间距
        for (int i : posList) {
            // Covers only the CR at i + 1, replacing that one character with the 1-pixel-wide
            // drawable.
            spanned.setSpan(new android.text.style.ImageSpan(drawable), i + 1, i + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spanned);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // These lookups must run before onShow, which reads ll11, iv1 and ll1.
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        ll11 = findViewById(R.id.ll11);
        iv1 = findViewById(R.id.iv1);
        ll1 = findViewById(R.id.ll1);


        // getMsg() must not return null, because setParagraphSpacing calls contains on the text.
        setParagraphSpacing(context, tv1, newVersion.getMsg(), 6, 5);
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null) {
                    onCallBack.quxiao(newVersion);
                }
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null) {
                    onCallBack.queding(newVersion);
                }
            }
        });
        // tv4 is the only button shown for a forced version, and it reports the same confirm as
        // tv3.
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null) {
                    onCallBack.queding(newVersion);
                }
            }
        });
    }

    /**
     * Destroys the given popup if one is passed; null is ignored.
     */
    public void desxpop(BasePopupView xpopup) {
        if (xpopup != null) {
            xpopup.destroy();
        }
    }

    public void set_pop(Context context, NewVersion newVersion) {
        // Builds a new popup only when none exists or the last one is no longer showing, so
        // repeated calls do not stack popups.
        if (!(popupView1 != null && popupView1.isShow())) {
            // View mode with back-key dismissal but no outside-touch dismissal or click-through,
            // so only the back key or a button closes it.
            popupView1 = new XPopup.Builder(getContext())
                    .isViewMode(true)// View模式，不自动创建dialog容器
                    .dismissOnBackPressed(true)      // 按返回键关闭
                    .isRequestFocus(false) // 不获取焦点
                    .isClickThrough(false)// PopupView范围之外的点击事件不向下透传
                    .dismissOnTouchOutside(false)// 点击PopupView范围之外不关闭
                    .popupAnimation(PopupAnimation.NoAnimation)// 不使用动画
                    .hasShadowBg(false)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .shadowBgColor(ContextCompat.getColor(context, R.color.color_white))// 设置窗口的背景阴影色
                    .autoOpenSoftInput(false)//不自动打开键盘
                    .asCustom(new Pop1View(context, newVersion, new Pop1View.OnCallBack() {

                        @Override
                        public void quxiao(NewVersion newVersion) {
                            // Dismisses the popup just built, not the enclosing Pop1View.
                            popupView1.dismiss();
                        }

                        @Override
                        public void queding(NewVersion newVersion) {
                            // Opens a fixed web address through openweb, then closes the popup.
                            openweb(context, "https://m.app.example/download.html/");
                            popupView1.dismiss();
                        }
                    }));
            popupView1.show();
        }
    }

    public void openweb(Context context, String cdown_url) {
        // Builds a VIEW intent for the parsed address and starts it only if some activity can
        // handle it. The intent is wrapped in a chooser so the user picks the browser; otherwise a
        // long toast is shown.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(cdown_url);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // Logs the class name of the activity the intent resolves to.
            MyLogUtil.e("sadsadsadsadsad", intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtils.showLong("链接有误或无浏览器");
        }
    }

    /**
     * The click listeners read this field at click time, so a replacement applies to later clicks.
     */
    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }
}
