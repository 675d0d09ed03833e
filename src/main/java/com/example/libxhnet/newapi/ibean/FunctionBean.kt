/*
 * Mutable holder for one function entry; every field defaults to an empty string.
 */
package com.example.libxhnet.newapi.ibean

class FunctionBean {
    var type: String = ""
    var name: String = ""
    var subtitle: String = ""
    var iconUrl: String = ""
}
