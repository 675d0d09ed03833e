/*
 * Mutable record of an image entry's key, names and media links, all starting as empty strings.
 */
package com.example.libxhnet.oldapi.bean

class EBookImg {

    var key = ""
    var name = ""
    var videoUrl = ""
    var audioUrl = ""
    var imgUrl = ""
    var imgName = ""
    var audioName = ""
    var videoResourceKey = ""
    var videoShow = ""
    var audioShow = ""
    var practiceShow = ""
    var isWordNet = ""
}
