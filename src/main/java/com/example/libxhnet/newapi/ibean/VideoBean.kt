/*
 * Mutable holder for one video item; key, title and cover image default to empty.
 */
package com.example.libxhnet.newapi.ibean

class VideoBean {
    var key: String = ""
    var title: String = ""
    var coverImg: String = ""
}
