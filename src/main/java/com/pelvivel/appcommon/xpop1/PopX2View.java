/*
 * Shows a centered popup from pop_coa1 with a title and positions it once, just before its first
 * draw, from the height of its content. onCreate sets the title and registers a one-shot
 * OnPreDrawListener on ll187. The listener computes a topMargin for ll1871 and then removes
 * itself, and positionApplied stops the margin from being computed again. No launcher method is
 * defined here.
 */
package com.pelvivel.appcommon.xpop1;

import android.app.Activity;
import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.R;
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util;
import com.lxj.xpopup.core.CenterPopupView;

public class PopX2View extends CenterPopupView {
    private TextView titleText;
    private LinearLayout contentLayout;
    private LinearLayout positionedLayout;
    private Context context;
    private String txt;
    public OnCallBack onCallBack;
    /**
     * Turns true in the first onPreDraw, so the margin is computed only once.
     */
    private boolean positionApplied = false;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public PopX2View(Context _context, String _txt, OnCallBack onCallBack) {
        super(_context);
        context = _context;
        txt = _txt;
        this.onCallBack = onCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_coa1;
    }

    @Override
    protected int getMaxWidth() {
        // Full window width; a non-Activity context makes the cast throw.
        return Util.getWindowWidth((Activity) context) * 1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        positionedLayout = findViewById(R.id.ll1871);
        contentLayout = findViewById(R.id.ll187);
        titleText = findViewById(R.id.tv1);
        titleText.setText(txt);
        // 首次绘制前按内容高度把弹窗放到屏幕 44% 高度处居中
        contentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Later passes only unregister the listener and let the draw go on.
                if (positionApplied) {
                    if (contentLayout.getViewTreeObserver().isAlive()) {
                        contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    return true;
                }
                positionApplied = true;
                // ll1871 must sit in a RelativeLayout, or this cast throws ClassCastException.
                RelativeLayout.LayoutParams listViewLayoutParams1 = (RelativeLayout.LayoutParams) positionedLayout.getLayoutParams();
                // Before layout getHeight is still 0, so the measured height is used instead.
                int drawnHeight = contentLayout.getHeight() > 0 ? contentLayout.getHeight() : contentLayout.getMeasuredHeight();
                // Example: a device height of 2000 px and a content height of 400 px give 2000 *
                // 0.44 - 200 = 680, so the topMargin becomes 680 px.
                float top = (float) (((float) DeviceUtil.getDeviceHeight(context) * 0.44) - (drawnHeight / 2.0f));
                listViewLayoutParams1.topMargin = (int) top;
                positionedLayout.setLayoutParams(listViewLayoutParams1);
                // Removing a listener from an observer that is no longer alive throws
                // IllegalStateException, hence the isAlive check.
                if (contentLayout.getViewTreeObserver().isAlive()) {
                    contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                // Returning true lets this frame draw; setLayoutParams above has already requested
                // a new layout.
                return true;
            }
        });


    }

    /**
     * 设置监听
     */
    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public interface OnCallBack {
        void queding();

        void quxiao();
    }
}
