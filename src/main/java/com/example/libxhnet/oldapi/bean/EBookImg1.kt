/*
 * Wraps a list of EBookImg entries with three show fields held as strings.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class EBookImg1 {
    var list = ArrayList<EBookImg>()
    var videoShow = ""
    var audioShow = ""
    var practiceShow = ""
}
