/*
 * Holds a review batch: classify key, review type, current word key, and a WordBean list that
 * starts empty.
 */
package com.example.libxhnet.newapi.ibean

class UserReviewListBean {

    var wordClassifyKey: String = ""
    var fxType: String = ""
    var wordKeyIng: String = ""
    //wordList，这里也使用WordBean类实体
    var wordList: ArrayList<WordBean> = arrayListOf()
}
