package britetec.com.xinghuo_daying.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import britetec.com.xinghuo_daying.R;

/**
 * The "load more" row at the end of the paged lists: loading, failed (tap to retry) and no-more-data states.
 */
public final class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_ky_load_more123;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.ky_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.ky_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.ky_load_more_end;
    }
}
