/*
 * A Function1 that accepts a GoodBookDetail and ignores it, always returning Unit.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.GoodBookDetail

/**
 * 空目标
 */
class BasePresenterGoodDetailEmpty : Function1<GoodBookDetail, kotlin.Unit>{
    override fun invoke(it: GoodBookDetail) = Unit
}
