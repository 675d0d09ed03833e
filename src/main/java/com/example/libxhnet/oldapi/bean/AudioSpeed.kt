/*
 * Mutable holder for one selectable option: id, label, Float speed and a checked flag.
 */
package com.example.libxhnet.oldapi.bean

class AudioSpeed(
        var id: Int,
        var name: String = "",
        var speed: Float = 0f,
        var isChecked: Boolean = false
) {
}
