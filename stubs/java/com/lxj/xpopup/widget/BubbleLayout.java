// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The bubble around a bubble popup's content; it keeps where its arrow points and draws a plain box. */
public class BubbleLayout extends FrameLayout {
    public enum Look {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private Look look = Look.BOTTOM;
    private int lookPosition;
    private boolean lookPositionCenter;
    private int lookWidth;
    private int bubbleColor;

    public BubbleLayout(Context context) {
        super(context);
    }

    public void setLook(Look look) {
        this.look = look;
    }

    public Look getLook() {
        return look;
    }

    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
    }

    public void setLookPositionCenter(boolean lookPositionCenter) {
        this.lookPositionCenter = lookPositionCenter;
    }

    public int getLookWidth() {
        return lookWidth;
    }

    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
    }

    public void setLookLength(int lookLength) {
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        setBackgroundColor(color);
    }
}
