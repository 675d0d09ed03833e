// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * A small popup attached to the view given to XPopup.Builder.atView(): it opens below that view (or above,
 * left or right of it when popupPosition says so), aligned with its left edge or centred on it.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        View anchor = popupInfo.atView;
        if (anchor == null) {
            params.gravity = Gravity.CENTER;
            return params;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        PopupPosition position = popupInfo.popupPosition == null ? PopupPosition.Bottom : popupInfo.popupPosition;
        switch (position) {
            case Top:
                params.gravity = Gravity.BOTTOM | Gravity.START;
                params.leftMargin = location[0];
                params.bottomMargin = getContext().getResources().getDisplayMetrics().heightPixels - location[1];
                break;
            case Left:
                params.gravity = Gravity.TOP | Gravity.END;
                params.rightMargin = getContext().getResources().getDisplayMetrics().widthPixels - location[0];
                params.topMargin = location[1];
                break;
            case Right:
                params.leftMargin = location[0] + anchor.getMeasuredWidth();
                params.topMargin = location[1];
                break;
            default:
                params.leftMargin = location[0];
                params.topMargin = location[1] + anchor.getMeasuredHeight();
                if (popupInfo.isCenterHorizontal) {
                    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    params.leftMargin = 0;
                }
                break;
        }
        return params;
    }
}
