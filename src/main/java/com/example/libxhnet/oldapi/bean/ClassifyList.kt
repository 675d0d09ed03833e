/*
 * Catalog key and name with a rate, all nullable strings.
 */
package com.example.libxhnet.oldapi.bean

class ClassifyList {
    var catalogKey: String? = null
    var catalogName: String? = null
    var rightRate: String? = null
}
