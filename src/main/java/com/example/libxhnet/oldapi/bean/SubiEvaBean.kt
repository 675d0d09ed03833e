/*
 * Non-Serializable holder of four strings, totalSore, name, key and rightScore, all empty at
 * first.
 */
package com.example.libxhnet.oldapi.bean

class SubiEvaBean {
    var totalSore: String = ""
    var name: String = ""
    var key: String = ""
    var rightScore: String = ""
}
