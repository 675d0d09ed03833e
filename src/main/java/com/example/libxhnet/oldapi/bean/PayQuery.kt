/*
 * Wraps the single text field isOwn, which starts as an empty string.
 */
package com.example.libxhnet.oldapi.bean

class PayQuery {
    var isOwn: String = ""
}
