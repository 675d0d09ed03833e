package britetec.com.xinghuo_daying.GiftPacks.inputanswer;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid whose own vertical scrolling can be switched off, for grids inside a scrolling page.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
