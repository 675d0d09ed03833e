/*
 * Serializable menu record: string fields start empty, enable starts false, and the three
 * constructors each set a different subset of fields.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class GradeMenu : Serializable {
    var priKey = ""
    var key = ""
    var id = ""
    var name = ""
    var imgType = ""
    var type = ""
    var imgUrl = ""
    var menuType = ""

    var content = ""
    var h5ActivityType = ""
    var forceLogin = ""
    var homeMenuKey = ""
    var enable = false


    constructor()

    /**
     * Sets only key, name and type, so enable stays false; a String third argument selects this
     * overload.
     */
    constructor(key: String, name: String, type: String)
    {
        this.key = key
        this.name = name
        this.type = type
    }

    /**
     * Sets key, name and enable, so type stays empty; a Boolean third argument selects this
     * overload.
     */
    constructor(key: String, name: String, enable: Boolean) {
        this.key = key
        this.name = name
        this.enable = enable
    }

}
