/*
 * Mutable holder for an action text and an optional ChildItem2.
 */
package com.example.libxhnet

import com.example.libxhnet.newapi.ibean.ChildItem2

class EventMsg17 {
    var action = ""
    var childItem2: ChildItem2? = null

    /**
     * Leaves action empty and childItem2 null.
     */
    constructor() {}

    constructor(action: String, childItem2: ChildItem2) {
        this.action = action
        this.childItem2 = childItem2
    }
}
