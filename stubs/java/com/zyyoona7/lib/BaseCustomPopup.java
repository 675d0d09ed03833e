// Stand-in for EasyPopup (com.zyyoona7.lib), not served by any registry: only the members this app calls.
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout: a subclass sets its content in initAttributes and finds its
 * views in initViews; createPopup builds it once, showAtAnchorView shows it beside a view.
 */
public abstract class BaseCustomPopup {
    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private PopupWindow.OnDismissListener onDismissListener;

    protected BaseCustomPopup(Context context) {
        this.context = context;
    }

    protected abstract void initAttributes();

    protected abstract void initViews(View view);

    public Context getContext() {
        return context;
    }

    protected void setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public BaseCustomPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    public BaseCustomPopup setBackgroundDimEnable(boolean enable) {
        backgroundDimEnable = enable;
        return this;
    }

    public BaseCustomPopup setDimValue(float value) {
        dimValue = value;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) contentView.findViewById(id);
    }

    public void createPopup() {
        initAttributes();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        initViews(contentView);
    }

    public BaseCustomPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /**
     * Shows the popup beside anchor: vertical 0 centre, 1 above, 2 below (as the library counts
     * them); horizontal 0 centre, 1 left, 2 right; then moved by the offsets. (The background is not
     * dimmed here.)
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int offsetY = vertGravity == 1 ? -(anchor.getHeight() + height)
                : vertGravity == 2 ? 0 : -(anchor.getHeight() + height) / 2;
        int offsetX = horizGravity == 1 ? -width
                : horizGravity == 2 ? anchor.getWidth() : (anchor.getWidth() - width) / 2;
        popupWindow.showAsDropDown(anchor, offsetX + x, offsetY + y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
