/*
 * One award entry: id, name, content, image and an extra field1.
 */
package com.example.libxhnet.oldapi.bean

class PkAwardListBean {
    var id = ""
    var name = ""
    var content = ""
    var img = ""
    var field1 = ""
}
