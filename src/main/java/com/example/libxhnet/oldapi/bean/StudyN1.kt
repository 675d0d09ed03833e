/*
 * Mutable holder for three nullable strings: the empty constructor leaves all three null, the
 * other constructor sets all three at once.
 */
package com.example.libxhnet.oldapi.bean

class StudyN1 {
    var txt1: String? = null

    var txt2: String? = null

    var txt3: String? = null

    constructor()

    constructor(txt1: String, txt2: String, txt3: String) {
        this.txt1 = txt1
        this.txt2 = txt2
        this.txt3 = txt3
    }

}
