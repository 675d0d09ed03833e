package com.pelvivel.appcommon.base

import android.content.Intent

/**
 * LifeV4Fragment for the home tabs that take activity results: every result the fragment gets is
 * handed on to onActResult.
 */
abstract class LifeV4Fragment2<P : BasePresenter> : LifeV4Fragment<P>() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActResult(requestCode, resultCode, data)
    }

    open fun onActResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
