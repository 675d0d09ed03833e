/*
 * Plain holder of a name, a type and six more string fields, all empty by default.
 */
package com.example.libxhnet.oldapi.bean

class ExercisesTypeBean {
    var name: String = ""
    var type: String = ""
    var field14: String = ""
    var field9: String = ""
    var field19: String = ""
    var field17: String = ""
    var field18: String = ""
    var field16: String = ""
}
