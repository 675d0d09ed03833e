/*
 * Singleton slot for a ReplayFloatingBridge, null until something assigns one.
 */
package com.pelvivel.appcommon.jiekou

object ReplayFloatingBridgeHolder {
    var bridge: ReplayFloatingBridge? = null
}
