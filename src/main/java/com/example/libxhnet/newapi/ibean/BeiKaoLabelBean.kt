/*
 * Label node holding a list of its own type, so labels nest to any depth.
 */
package com.example.libxhnet.newapi.ibean

class BeiKaoLabelBean {
    var id = ""
    var name = ""
    var list: ArrayList<BeiKaoLabelBean> = arrayListOf()

    // 资讯
    var title = ""
    var imgUrl = ""
    var count = ""  // 浏览量
    // 牛人
    var gradeKey = ""
}
