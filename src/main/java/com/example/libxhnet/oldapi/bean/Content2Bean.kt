/*
 * Plain content entry; all six fields are strings defaulting to empty.
 */
package com.example.libxhnet.oldapi.bean

class Content2Bean {

    var contentKey = ""
    var total = ""
    var parentKey = ""
    var content = ""
    var title = ""
    var type = ""
}
