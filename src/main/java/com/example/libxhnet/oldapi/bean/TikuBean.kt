/*
 * Pairs an integer type with a child bean, and the default type 0 matches none of the style
 * constants.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class TikuBean : Serializable {

    companion object {

        const val style1 = 1
        const val style2 = 2
        const val style3 = 3
        const val style4 = 4
        const val style5 = 5
    }

    var type = 0
    /**
     * Nullable, but starts as a new TikuChildBean, so instances built with no arguments hold a
     * non-null bean.
     */
    var bean: TikuChildBean? = TikuChildBean()

    constructor() : super()

    constructor(type: Int, bean: TikuChildBean) : super() {
        this.type = type
        this.bean = bean
    }
}
