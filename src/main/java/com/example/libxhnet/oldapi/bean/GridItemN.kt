/*
 * Describes a grid item by id, type and url, with two column-layout constants in the companion
 * object.
 */
package com.example.libxhnet.oldapi.bean

class GridItemN(var id: String, var type: String, var url: String) {
    companion object {
        const val TYPE_THREE_COLUMNS = 1
        const val TYPE_TWO_COLUMNS = 2
    }
}
