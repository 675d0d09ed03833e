/*
 * Describes a named, coded choice that may hold nested child choices.
 */
package com.example.libxhutils.widgets.picker

interface Option {
    /**
     * 选项的名称
     */
    fun getName(): String?

    /**
     * 选项的代码
     */
    fun getCode(): String?

    /**
     * 获取子级选项列表
     */
    fun getList(): List<Option?>?
}
