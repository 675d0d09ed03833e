/*
 * Named entry with id, field1 and a nested list of KaoYanExam3Bean.
 */
package com.example.libxhnet.newapi.ibean

class KaoYanExam2Bean {
    var id = ""
    var list = ArrayList<KaoYanExam3Bean>()
    var name = ""
    var field1 = ""
}
