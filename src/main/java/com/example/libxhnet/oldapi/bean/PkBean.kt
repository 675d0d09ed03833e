/*
 * Carries a single content string, which defaults to empty.
 */
package com.example.libxhnet.oldapi.bean

class PkBean {
    var content = ""
}
