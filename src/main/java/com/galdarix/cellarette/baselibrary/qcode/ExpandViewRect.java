/*
 * Grows a view's hit rectangle by the given amounts and installs it as the parent's only
 * TouchDelegate, so a later call for another child of the same parent replaces the earlier one.
 */
package com.galdarix.cellarette.baselibrary.qcode;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/** Widens a view's touch area by the given pixels on each side (through its parent's TouchDelegate). */
public final class ExpandViewRect {
    private ExpandViewRect() {
    }

    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left,
                                               final int right) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posted so the hit rectangle is read after the parent has laid out its children; read
        // earlier, it could still be empty.
        parent.post(() -> {
            Rect bounds = new Rect();
            view.setEnabled(true);
            view.getHitRect(bounds);
            bounds.top -= top;
            bounds.bottom += bottom;
            bounds.left -= left;
            bounds.right += right;
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }
}
