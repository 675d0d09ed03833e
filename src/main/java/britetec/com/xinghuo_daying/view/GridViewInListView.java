package britetec.com.xinghuo_daying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView inside a list row: as tall as all its cells, it does not scroll itself.
 */
public class GridViewInListView extends GridView {

    public GridViewInListView(Context context) {
        super(context);
    }

    public GridViewInListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
