/*
 * Wraps a single string field, details, which starts empty.
 */
package com.example.libxhnet.oldapi.bean

class GetBookListActivityNew1Bean1 {

    var details = ""
}
