/*
 * Fills its layout in onCreate from the values the setters stored. The tv_title, ll_list and
 * tv_cancel views are each looked up by id and skipped when the layout lacks them, so a layout
 * given through bindLayoutId does not need all three. The setters only store values and return
 * this for chaining, so they must be called before the popup is created for their values to be
 * shown.
 */
package com.pelvivel.appcommon.xpop1;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelvivel.appcommon.R;

/**
 * A list at the bottom of the screen (e.g. "拍照" / "从手机相册选择"): an optional title, one row
 * per entry and a cancel row. A tap on a row reports its index and text; the popup does not close
 * by itself, the listeners close it. bindLayoutId and bindItemLayoutId replace the default layout
 * when not 0.
 */
public class BottomListPopupViewN1 extends BottomPopupView {
    private final int bindLayoutId;
    private final int bindItemLayoutId;
    private String title;
    private String[] data;
    private int[] iconIds;
    private XpopOnSelectListenerN1 selectListener;
    private XpopOnCancelListenerN1 cancelListener;

    public BottomListPopupViewN1(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    /**
     * iconIds may be null or shorter than data; rows beyond its length get no icon.
     */
    public BottomListPopupViewN1 setStringData(String title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupViewN1 setXpopOnSelectListener(XpopOnSelectListenerN1 selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public BottomListPopupViewN1 setXpopOnCancelListener(XpopOnCancelListenerN1 cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId != 0 ? bindLayoutId : R.layout.xpop_bottom_list1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
            // A null or empty title hides the title view.
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        LinearLayout llList = findViewById(R.id.ll_list);
        if (llList != null && data != null) {
            // Clears whatever the layout put in the container, so only the data rows show.
            llList.removeAllViews();
            int height = (int) (50 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < data.length; i++) {
                // The index is copied to a final local so each click lambda keeps its own index;
                // the row's text is read from data at tap time.
                final int position = i;
                TextView row = new TextView(getContext());
                row.setText(data[i]);
                row.setGravity(Gravity.CENTER);
                row.setTextSize(16);
                if (iconIds != null && i < iconIds.length) {
                    // Puts the icon left of the text; the zeros set no drawable on the other
                    // sides.
                    row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                }
                row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                row.setOnClickListener(v -> {
                    if (selectListener != null) {
                        // If no select listener is set, a tap on a row does nothing.
                        selectListener.onSelect(v, position, data[position]);
                    }
                });
                llList.addView(row);
            }
        }
        TextView tvCancel = findViewById(R.id.tv_cancel);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    // If no cancel listener is set, the cancel row does nothing.
                    cancelListener.onCancel(v);
                }
            });
        }
    }
}
