/*
 * Holds a catalog section with its Grade list; Gson reads catalogKey or key and catalogName or
 * name, and writes the first name of each pair.
 */
package com.example.libxhnet.oldapi.bean

import com.google.gson.annotations.SerializedName

/**
 * 测试等级bean
 */
class Section (@SerializedName(value = "catalogKey", alternate = ["key"]) var catalogKey:String,
@SerializedName(value = "catalogName", alternate = ["name"]) var catalogName:String, var resourceList: List<Grade>){
    /**
     * The string form is catalogName alone, with no key or grades.
     */
    override fun toString(): String {
        return catalogName.toString()
    }
}
