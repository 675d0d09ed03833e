/*
 * Pairs a word classification key with its name, both empty by default.
 */
package com.example.libxhnet.newapi.ibean

class CiShuBean {
    var wordClassifyKey = ""
    var wordClassifyName = ""
}
