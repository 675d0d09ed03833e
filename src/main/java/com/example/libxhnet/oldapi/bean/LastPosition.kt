/*
 * Seven mutable string fields, all empty by default, so an instance can start blank and be filled
 * in later.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

data class LastPosition(
    var stageKey:String = "",
    var viewType:String = "",
    var level1Key:String = "",
    var level2Key:String = "",
    var level3Key:String = "",
    var taskType:String = "",
    var taskKey:String = ""
) : Serializable
