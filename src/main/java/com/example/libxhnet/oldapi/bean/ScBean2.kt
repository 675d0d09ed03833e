/*
 * Holds a single total, kept as a string that starts empty.
 */
package com.example.libxhnet.oldapi.bean

class ScBean2 {
    var total: String = ""
}
