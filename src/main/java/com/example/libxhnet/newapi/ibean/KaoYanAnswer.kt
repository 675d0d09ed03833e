/*
 * Pairs a question key with its answer, both empty strings by default.
 */
package com.example.libxhnet.newapi.ibean

class KaoYanAnswer {
    var questionKey: String = ""
    var answer: String = ""
}
