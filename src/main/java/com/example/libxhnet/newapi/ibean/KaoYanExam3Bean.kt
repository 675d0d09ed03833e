/*
 * Holds a name, content and type, each empty until set.
 */
package com.example.libxhnet.newapi.ibean

class KaoYanExam3Bean {
    var name = ""
    var content = ""
    var type = ""
}
