/*
 * Root of the nesting KaoYanExam2Bean then KaoYanExam3Bean, with a num string.
 */
package com.example.libxhnet.newapi.ibean

class KaoYanExamBean {
    var num = ""
    var list = ArrayList<KaoYanExam2Bean>()
}
