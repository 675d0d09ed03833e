/*
 * Flat holder for one catalog's state, where every field is a string defaulting to empty, so
 * numeric values must be parsed.
 */
package com.example.libxhnet.oldapi.bean

class ThroughCatalog {
    var catalogName: String = ""
    var queryPage: String = ""
    var rightRate: String = ""
    var totalNum: String = ""
    var catalogKey: String = ""
    var state: String = ""
    var curState: String = ""
    var rightNum: String = ""
    var beatRate: String = ""
    var lockState: String = ""
    var reportKey: String = ""
}
