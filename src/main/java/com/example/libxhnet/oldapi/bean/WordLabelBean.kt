/*
 * Word label with four constructors; any field a constructor leaves unset keeps its empty-string
 * or false default.
 */
package com.example.libxhnet.oldapi.bean

class WordLabelBean {
    var word = ""
    var type = ""
    var label = ""
    var id = ""
    var select = false

    /**
     * Reassigns the same empty defaults the fields already hold.
     */
    constructor() {
        word = ""
        type = ""
        label = ""
        id = ""
    }

    constructor(word: String, type: String) {
        this.word = word
        this.type = type
    }

    constructor(word: String, type: String, select: Boolean, id: Int) {
        this.word = word
        this.type = type
        this.select = select
        // For type "5" the id stays empty; otherwise an id of 7 becomes "7".
        if (type != "5") {
            this.id = id.toString()
        }
    }

    constructor(word: String, type: String, label: String, select: Boolean) {
        this.word = word
        this.type = type
        this.label = label
        this.select = select
    }
}
