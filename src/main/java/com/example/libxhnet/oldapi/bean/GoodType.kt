/*
 * Two goods types, each with a code string and a label; fromCode maps a code back to its type.
 */
package com.example.libxhnet.oldapi.bean

enum class GoodType(val code: String, val des: String) {

    WANGKE("1", "网课"),
    ZHUANTI("2", "专题");

    companion object {

        /**
         * A code that matches no type, such as "3", returns null.
         */
        fun fromCode(code: String): GoodType? {
            for (value in values()) {
                if (value.code == code) {
                    return value
                }
            }
            return null
        }
    }

}
