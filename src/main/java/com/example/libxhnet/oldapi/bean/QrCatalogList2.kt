/*
 * A single QrCatalogList entry whose name, id and flag are strings that default to empty.
 */
package com.example.libxhnet.oldapi.bean

class QrCatalogList2 {
    var name = ""
    var id = ""
    var flag = ""
}
