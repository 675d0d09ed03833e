package com.example.libxhnet.newapi.ibean

class ZnpgNoticeBean {
    var title: String /*标题 例如 值班班主任的老师 */ = ""
    /**
     * No type is given; the empty default makes this a String.
     */
    var field1 /*人员 根据title不同按需求显示*/ = ""
}
