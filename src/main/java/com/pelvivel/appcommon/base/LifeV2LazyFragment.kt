/*
 * Calls lazyLoad once for each view lifetime, the first time the view reaches RESUMED.
 * repeatOnLifecycle runs the block again on every resume, so isLoaded stops repeat loads, and
 * onDestroyView clears the flag so a recreated view loads again.
 */
package com.pelvivel.appcommon.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

abstract class LifeV2LazyFragment<P : BasePresenter> : LifeV4Fragment<P>() {
    var isLoaded = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (!isLoaded) {
                    lazyLoad()
                    isLoaded = true
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }

    abstract fun lazyLoad()
}
