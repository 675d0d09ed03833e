/*
 * Groups a key with a growable KaoYanAnswer list, which starts out empty.
 */
package com.example.libxhnet.newapi.ibean

class KaoYanAnswerSubmit {
    var key = ""
    var answerList = arrayListOf<KaoYanAnswer>()
}
