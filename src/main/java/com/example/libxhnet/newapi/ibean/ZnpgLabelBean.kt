package com.example.libxhnet.newapi.ibean

class ZnpgLabelBean {
    var id /*标签id*/ = ""
    var name /*标签名*/ = ""
    /**
     * Held as a string; parse it before doing arithmetic with it.
     */
    var count /*标签数*/ = ""
}
