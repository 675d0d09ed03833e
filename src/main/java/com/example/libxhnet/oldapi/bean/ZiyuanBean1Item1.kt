/*
 * Plain record of one entry's keys, names, state, play URL and duration, all strings defaulting to
 * empty, even duration.
 */
package com.example.libxhnet.oldapi.bean

class ZiyuanBean1Item1 {
    var action: String = ""
    var priKey: String = ""
    var userCatalogKey: String = ""
    var resourceKey: String = ""
    var resourceName: String = ""
    var twoResourceKey: String = ""
    var completeState: String = ""
    var completeStateName: String = ""
    var playUrl: String = ""
    var duration: String = ""
    var userPractiseKey: String = ""
    var catalogType: String = ""
}
