/*
 * Pairs a sort value with an answer, both mutable strings that start empty.
 */
package com.example.libxhnet.oldapi.bean

class ErrorList {
    var sort = ""
    var answer = ""
}
