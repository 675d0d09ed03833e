package com.pelvivel.appcommon.jiekou

import com.example.libxhnet.oldapi.bean.GetBookListFragmentNew2

/**
 * Told the smart-plan settings once ZNGHCommonUtils.set_ky_zngh has fetched and cached them.
 */
fun interface KyPListener {
    fun onClick(bean: GetBookListFragmentNew2)
}
