package britetec.com.xinghuo_daying.widget.slidingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

/**
 * A spinner whose drop-down the screen can close itself (popDismiss), e.g. once a row's own click
 * handler has acted. The drop-down takes the spinner's drop-down width and vertical offset; a tap on a
 * plain row selects it.
 */
public class MySpinner extends Spinner {
    private ListPopupWindow popup;

    public MySpinner(Context context) {
        super(context);
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        if (!(getAdapter() instanceof ListAdapter)) {
            return super.performClick();
        }
        popDismiss();
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter((ListAdapter) getAdapter());
        if (getDropDownWidth() > 0) {
            popup.setWidth(getDropDownWidth());
        }
        popup.setVerticalOffset(getDropDownVerticalOffset());
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(position);
            popDismiss();
        });
        popup.show();
        return true;
    }

    /** Closes the drop-down if it is open. */
    public void popDismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
