/*
 * score and count are held as text, each empty by default.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 排行榜的一行：昵称、头像、得分与场次。
 */
class PkRankListBean {
    var name: String = ""
    var img: String = ""
    var score: String = ""
    var count: String = ""
}
