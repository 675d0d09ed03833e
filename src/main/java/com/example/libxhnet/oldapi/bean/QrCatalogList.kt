/*
 * Wraps a mutable, non-null list of QrCatalogList2 entries that starts empty.
 */
package com.example.libxhnet.oldapi.bean

class QrCatalogList {
    var list: ArrayList<QrCatalogList2> = ArrayList()
}
