/*
 * Holds one push entry as nine text fields, all empty by default; even count-like values such as
 * practiseCount are kept as strings.
 */
package com.example.libxhnet.oldapi.bean

class PushItem {
    var paperKey: String = ""
    var netCoursePushKey: String = ""
    var practiseCount: String = ""
    var name: String = ""
    var targetType: String = ""
    var state: String = ""
    var targetKey: String = ""
    var userPracticeKey: String = ""
    var isFinish: String = ""
}
