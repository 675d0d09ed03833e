/*
 * Holds two mutable strings, img and userKey, each starting empty.
 */
package com.example.libxhnet.oldapi.bean

class AssembleOrderBean {
    var img: String = ""
    var userKey: String = ""
}
