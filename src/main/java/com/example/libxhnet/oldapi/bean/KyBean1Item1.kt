/*
 * Mutable record of four string fields and one boolean, defaulting to empty strings and false.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class KyBean1Item1 : Serializable {
    var catalogName = ""
    var catalogKey = ""
    var completeState = ""
    var score = ""
    var isRealQuestion = false
}
