/*
 * Collects three keys and a type with ErrorList and SelfList entries; untyped fields are inferred
 * as String.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class PaperEvalSubmit {
    var userPractiseKey = ""
    var evalKey = ""
    var paperKey = ""
    var type = ""
    var errorList: ArrayList<ErrorList> = ArrayList()
    var selfList: ArrayList<SelfList> = ArrayList()
}
