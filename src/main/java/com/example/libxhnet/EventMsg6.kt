/*
 * Mutable holder pairing an action with one EventMsg7 or a list.
 */
package com.example.libxhnet

/**
 * desc   : 通用的数据传递
 */
class EventMsg6 {
    var action = ""
    var bean: EventMsg7? = null
    var list: List<EventMsg7>? = null

    constructor() {}
    /**
     * Leaves list null; assign it directly when needed.
     */
    constructor(action: String, bean: EventMsg7) {
        this.action = action
        this.bean = bean
    }
}
