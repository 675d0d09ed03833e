// Stand-in for the XPopup library (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A list divider drawn with the drawable it is given, between the items of the given orientation. */
public class SmartDivider extends DividerItemDecoration {
    public SmartDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
