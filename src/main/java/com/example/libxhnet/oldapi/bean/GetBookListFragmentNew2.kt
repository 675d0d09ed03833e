/*
 * Holds three boolean flags, each false by default, and a string gradeKey.
 */
package com.example.libxhnet.oldapi.bean

class GetBookListFragmentNew2 {
    var hasBook = false
    var hadPlan = false
    var exitPlan = false
    var gradeKey = ""
}
