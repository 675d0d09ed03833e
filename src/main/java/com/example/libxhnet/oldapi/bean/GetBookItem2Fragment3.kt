/*
 * Holds one record: string fields that start empty, plus an optional list of
 * GetBookItem2Fragment3Bean1 entries.
 */
package com.example.libxhnet.oldapi.bean

class GetBookItem2Fragment3 {

    /**
     * Starts null, not empty, so check it before iterating.
     */
    var resourceList: ArrayList<GetBookItem2Fragment3Bean1>? = null

    var id = ""
    var type = ""
    var evalKey = ""
    var evalName = ""
    var priKey = ""
    var paperKey = ""
    var userPractiseKey = ""
    var userPracticeKey = ""
    var status = ""

}
