/*
 * Holds four string fields, each defaulting to empty, with no behavior.
 */
package com.example.libxhnet.oldapi.bean

class LevelEntity {
    var name = ""
    var state = ""
    var key = ""
    var id = ""
}
