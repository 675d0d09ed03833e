/*
 * Plain mutable holder of an id, a name and field1, all strings, and not Serializable.
 */
package com.example.libxhnet.oldapi.bean

class CateItem1{
     var id : String=""
     var name: String=""
     var field1: String=""
}
