package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 神策埋点的图书属性。字段名即上报的属性名（Gson 序列化，null 字段不上报）。
 */
class SensorBook : Serializable {
    var book_key: String? = null
    var book_matching_id: String? = null //配套书ID
    var book_matching_name: String? = null //配套书名称
    var book_inside_code: String? = null //图书内部编码
    var section: String? = null //学段
}
