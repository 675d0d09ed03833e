// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.widget.BubbleLayout;

/**
 * An attach popup whose content sits in a bubble. It is placed as AttachPopupView places it; doAttach(), where
 * the library works out the bubble's place and arrow, is kept for subclasses and not called here.
 */
public class BubbleAttachPopupView extends AttachPopupView {
    protected BubbleLayout bubbleContainer;
    protected int defaultOffsetY = 0;
    protected int defaultOffsetX = 0;
    public boolean isShowUp;
    public boolean isShowLeft;

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubbleContainer = new BubbleLayout(context);
    }

    @Override
    protected View createImplView(ViewGroup parent) {
        if (bubbleContainer.getParent() != null) {
            ((ViewGroup) bubbleContainer.getParent()).removeView(bubbleContainer);
        }
        bubbleContainer.removeAllViews();
        bubbleContainer.addView(super.createImplView(bubbleContainer));
        return bubbleContainer;
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleContainer.setBubbleColor(color);
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        bubbleContainer.setLookWidth(width);
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        bubbleContainer.setLookLength(height);
        return this;
    }

    protected boolean isShowUpToTarget() {
        return isShowUp;
    }

    public void doAttach() {
    }

    protected void initAndStartAnimation() {
    }
}
