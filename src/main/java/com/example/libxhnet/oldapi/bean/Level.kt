/*
 * Levels compare equal by key alone, ignoring code, name and isAdd, and hash the same way.
 */
package com.example.libxhnet.oldapi.bean

class Level(var code: String = "", var name: String = "", var key: String = "",
            var isAdd: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        return other is Level && key == other.key
    }

    override fun hashCode(): Int = key.hashCode()
}
