/*
 * Calls loadLazyData at most once for each view lifetime, and only once configView has run and
 * setUserVisibleHint has marked the fragment visible. Whichever of the two happens last triggers
 * the load.
 */
package com.pelvivel.appcommon.base

import android.view.View

abstract class LifeV4LazyFragment<P : BasePresenter> : LifeV4Fragment<P>() {
    var isViewCreated = false
    var isDataLoaded = false
    var isFragmentVisible: Boolean = false
    override fun configView(view: View) {
        super.configView(view)
        isViewCreated = true
        lazyLoad()
    }

    private fun lazyLoad() {
        // For example, if the hint turns true before the view exists, the load is skipped there
        // and then runs from configView.
        if (!isDataLoaded && isFragmentVisible && isViewCreated) {
            loadLazyData()
            isDataLoaded = true
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isFragmentVisible = isVisibleToUser
        if (isVisibleToUser && isViewCreated) {
            lazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        isDataLoaded = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both flags are reset here and also when the view is destroyed.
        isViewCreated = false
        isDataLoaded = false
    }

    open fun loadLazyData() {}
}
