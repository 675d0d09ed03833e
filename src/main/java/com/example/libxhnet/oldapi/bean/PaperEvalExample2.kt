/*
 * A name and image pair; both default to empty strings.
 */
package com.example.libxhnet.oldapi.bean

class PaperEvalExample2 {
    var name: String = ""
    var img: String = ""
}
