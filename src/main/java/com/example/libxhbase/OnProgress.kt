package com.example.libxhbase

import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.ListCompositeDisposable

/**
 * What a presenter needs from its screen: a progress indicator, an error display, and a place to
 * keep its subscriptions so the screen can dispose of them with clear() when it goes away.
 */
interface OnProgress {

    val disposables: ListCompositeDisposable

    fun showProgress()

    fun dismissProgress()

    fun onError(message: String)

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Disposes of every subscription added so far.
     */
    fun clear() {
        disposables.clear()
    }
}
