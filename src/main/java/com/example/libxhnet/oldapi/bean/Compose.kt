/*
 * Serializable holder of a key, title and cover image string.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class Compose : Serializable {

    var key = ""
    var title = ""
    var coverImg = ""
}
