// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/**
 * A popup that opens just below the view given to XPopup.Builder.atView(), as wide as the window; its shadow
 * covers only the part of the window below that view.
 */
public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP);
    }

    @Override
    protected int getPopupTop() {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return 0;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        return location[1] + anchor.getMeasuredHeight();
    }
}
