/*
 * Generic record with numbered slots field1 to field11 whose meaning isn't fixed here; every slot
 * is a String starting empty.
 */
package com.example.libxhnet.oldapi.bean

class PkActivityResultBean {
    var type = ""
    var id = ""
    var field1 = ""
    var field2 = ""
    var name = ""
    var content = ""
    var img = ""
    var field3 = ""
    var field4 = ""
    var field5 = ""
    var field6 = ""
    var field7 = ""
    var field8 = ""
    var field9 = ""
    var field10 = ""
    var field11 = ""
}
