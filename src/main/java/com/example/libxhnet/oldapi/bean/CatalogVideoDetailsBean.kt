/*
 * Holds ten string fields, each starting as an empty string, so a new instance never holds null.
 */
package com.example.libxhnet.oldapi.bean

class CatalogVideoDetailsBean {
    var field1: String = ""
    var field2: String = ""
    var field3: String = ""
    var field4: String = ""
    var field5: String = ""
    var field6: String = ""
    var field7: String = ""
    var field8: String = ""
    var field9: String = ""
    var field10: String = ""
}
