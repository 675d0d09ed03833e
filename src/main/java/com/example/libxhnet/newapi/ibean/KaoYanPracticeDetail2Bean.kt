/*
 * Plain holder for one practice detail entry, with all three strings starting empty.
 */
package com.example.libxhnet.newapi.ibean

class KaoYanPracticeDetail2Bean {
    var name: String = ""
    var content: String = ""
    var field1: String = ""
}
