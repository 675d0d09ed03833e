/*
 * Mutable holder for one selectable option: id, label, Int time and a checked flag.
 */
package com.example.libxhnet.oldapi.bean

class AudioTime(
        var id: Int,
        var name: String = "",
        var time: Int = 0,
        var isChecked: Boolean = false
) {
}
