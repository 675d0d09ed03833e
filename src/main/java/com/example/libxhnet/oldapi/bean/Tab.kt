/*
 * Non-Serializable holder of a name, an id and a type string, each defaulting to empty.
 */
package com.example.libxhnet.oldapi.bean

class Tab {

    var name: String = ""
    var id: String = ""
    var type: String = ""
}
