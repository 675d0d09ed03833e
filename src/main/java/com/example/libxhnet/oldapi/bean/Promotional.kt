/*
 * Holds a name and a promotionalKey as text, both empty by default.
 */
package com.example.libxhnet.oldapi.bean

class Promotional {
    var name: String = ""
    var promotionalKey: String = ""
}
