package com.pelvivel.appcommon.widgets

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.pelvivel.appcommon.R

/**
 * The "load more" row of the course and evaluation lists: loading, failed (tap to retry) and
 * no-more-data states.
 */
class KyLoadMoreView12 : LoadMoreView() {
    override fun getLayoutId(): Int = R.layout.view_ky_load_more123

    override fun getLoadingViewId(): Int = R.id.ky_load_more_loading

    override fun getLoadFailViewId(): Int = R.id.ky_load_more_fail

    override fun getLoadEndViewId(): Int = R.id.ky_load_more_end
}
