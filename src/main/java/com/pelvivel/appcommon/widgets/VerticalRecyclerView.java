/*
 * RecyclerView that installs a vertical LinearLayoutManager in every constructor. It also offers a
 * helper that adds a thin divider in the XPopup library's light or dark divider color.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.R;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.SmartDivider;

/**
 * Description: 垂直列表
 */
public class VerticalRecyclerView extends RecyclerView {
    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each constructor chains down to this one, so every instance gets the vertical linear
        // layout manager.
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    //设置垂直分割线
    public void setupDivider(Boolean isDark) {
        SmartDivider divider = new SmartDivider(getContext(), LinearLayout.VERTICAL);
        GradientDrawable dividerDrawable = new GradientDrawable();
        dividerDrawable.setShape(GradientDrawable.RECTANGLE);
        // isDark is a boxed Boolean and is unboxed here, so it must not be null.
        int color = getResources().getColor(isDark ? R.color._xpopup_list_dark_divider : R.color._xpopup_list_divider);
        dividerDrawable.setColor(color);
        // Gives the drawable an intrinsic size of 10px by 0.5dp converted to pixels.
        dividerDrawable.setSize(10, XPopupUtils.dp2px(getContext(), 0.5f));
        divider.setDrawable(dividerDrawable);
        // Each call adds one more decoration, so repeated calls stack dividers.
        addItemDecoration(divider);
    }
}
