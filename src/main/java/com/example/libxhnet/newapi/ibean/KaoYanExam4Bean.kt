/*
 * Holds an action and two counts, all kept as strings, not numbers.
 */
package com.example.libxhnet.newapi.ibean

class KaoYanExam4Bean {
    var action = ""
    var newWordNum = "" //新词数量
    var wrongWordNum = "" //错词数量
}
