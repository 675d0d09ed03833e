/*
 * Pairs fxFlag with a FuXiWordBean, which starts as a fresh instance.
 */
package com.example.libxhnet.newapi.ibean

class SaveUserfxReviewBean {
    var fxFlag: String = ""
    var word: FuXiWordBean = FuXiWordBean()
}
