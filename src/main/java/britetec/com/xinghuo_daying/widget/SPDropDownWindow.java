/*
 * Inflates popup_sp_drop_down into a focusable popup that wraps its content and exposes the
 * collect row and the report item through click setters. setCollectState swaps the icon and label
 * to match a state the caller passes in; the window keeps no state of its own. showWindow drops
 * the popup below the anchor. The transparent background and outside touch together let a tap
 * outside close it.
 */
package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

/**
 * The "more" menu of a special practice question, dropped below the title bar's button: collect (its
 * icon and text show whether the question is collected) and report an error.
 */
public class SPDropDownWindow extends PopupWindow {
    private final View collect;
    private final View correct;
    private final ImageView ivCollect;
    private final TextView tvCollect;

    public SPDropDownWindow(Context context) {
        // The final true makes the popup focusable, so it takes key events and the back key closes
        // it.
        super(LayoutInflater.from(context).inflate(R.layout.popup_sp_drop_down, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View content = getContentView();
        collect = content.findViewById(R.id.ll_sp_collect);
        correct = content.findViewById(R.id.tv_sp_correct);
        ivCollect = (ImageView) content.findViewById(R.id.iv_sp_collect);
        tvCollect = (TextView) content.findViewById(R.id.tv_sp_collect);
        setOutsideTouchable(true);
        // A background drawable is what lets outside touches and back dismiss the popup on older
        // platform versions. Being transparent, it leaves only the layout visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setOnCollect(View.OnClickListener listener) {
        collect.setOnClickListener(listener);
    }

    public void setOnCorrect(View.OnClickListener listener) {
        correct.setOnClickListener(listener);
    }

    /**
     * Call this after each change of the collected state. Passing false restores the plain icon
     * and label, so one method covers both directions.
     */
    public void setCollectState(boolean collected) {
        ivCollect.setImageResource(collected ? R.drawable.ic_collected_whit : R.drawable.ic_collect_whit);
        tvCollect.setText(collected ? "已收藏" : "收藏");
    }

    public void showWindow(View anchor) {
        showAsDropDown(anchor);
    }
}
