package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Response bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
class Lesson2 : Serializable {
    var id: String = ""
    var name: String = ""
}
