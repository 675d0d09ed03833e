/*
 * Plain holder for one scan record; every field is a string, empty by default except showType,
 * which starts as "1".
 */
package com.example.libxhnet.oldapi.bean

class Scan {
    var name: String = ""//扫一扫标题
    var type: String = ""
    var targetKey: String = ""
    var key: String = ""
    var gradeName: String = ""
    var createDate: String = ""
    var state: String = ""//状态（1：扫码中，2：已确认，3：已处理）
    var field1: String = ""
    var qrCode: String = ""
    var showType: String = "1"//状态（0：指定课，1：全部课）
}
