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
 * covers only the part of the window below that view. A view in the window's lower half has it open just above it.
 */
public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                opensUp() ? Gravity.BOTTOM : Gravity.TOP);
    }

    @Override
    protected int getPopupTop() {
        View anchor = popupInfo.atView;
        if (anchor == null || opensUp()) {
            return 0;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        return location[1] + anchor.getMeasuredHeight();
    }

    @Override
    protected int getPopupBottom() {
        if (!opensUp()) {
            return 0;
        }
        int[] location = new int[2];
        popupInfo.atView.getLocationInWindow(location);
        return popupInfo.atView.getRootView().getHeight() - location[1];
    }

    private boolean opensUp() {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return false;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int window = anchor.getRootView().getHeight();
        return window > 0 && location[1] + anchor.getMeasuredHeight() / 2 > window / 2;
    }
}
