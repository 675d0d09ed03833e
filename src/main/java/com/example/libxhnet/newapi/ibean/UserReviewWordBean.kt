/*
 * Carries zwNum, ggNum and fxFlag as strings, together with one JcWordBean that starts non-null.
 */
package com.example.libxhnet.newapi.ibean

class UserReviewWordBean {
    var zwNum: String = ""
    var ggNum: String = ""
    var fxFlag: String = ""
    var word: JcWordBean = JcWordBean()
}
