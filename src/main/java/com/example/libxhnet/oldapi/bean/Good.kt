/*
 * One goods entry in a course list; every field starts as an empty string.
 */
package com.example.libxhnet.oldapi.bean

class Good {//课程列表

    var goodsName = ""
    var goodsKey = ""
    var goodsType = ""
    var privateName = ""

}
