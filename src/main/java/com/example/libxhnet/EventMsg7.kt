/*
 * Mutable record of up to five text fields; each constructor fills a leading run of them and
 * leaves the rest empty.
 */
package com.example.libxhnet

class EventMsg7 {
    var name = ""
    var name1 = ""
    var name2 = ""
    var name3 = ""
    var name4 = ""

    constructor() {}

    /**
     * Fills name and name1; name2 through name4 stay empty.
     */
    constructor(name: String, name1: String) {
        this.name = name
        this.name1 = name1
    }

    /**
     * name4 stays empty here.
     */
    constructor(name: String, name1: String, name2: String, name3: String) {
        this.name = name
        this.name1 = name1
        this.name2 = name2
        this.name3 = name3
    }

    constructor(name: String, name1: String, name2: String, name3: String, name4: String) {
        this.name = name
        this.name1 = name1
        this.name2 = name2
        this.name3 = name3
        this.name4 = name4
    }
}
