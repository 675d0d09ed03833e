package com.pelvivel.appcommon.jiekou

/**
 * Told when ZNGHCommonUtils.set_tj_jlzt has reported a plan item's progress.
 */
fun interface KyPListener2 {
    fun onClick()
}
