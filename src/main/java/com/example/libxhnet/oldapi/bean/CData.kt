/*
 * Holds three strings, empty by default or all set together by the second constructor.
 */
package com.example.libxhnet.oldapi.bean

class CData {
    var key = ""
    var title = ""
    var state = ""

    constructor() {}
    constructor(key: String, title: String, state: String) {
        this.key = key
        this.title = title
        this.state = state
    }
}
