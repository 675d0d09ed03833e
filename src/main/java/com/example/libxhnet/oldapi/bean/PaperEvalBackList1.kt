/*
 * Page, page number and image reference, each kept as a String.
 */
package com.example.libxhnet.oldapi.bean

class PaperEvalBackList1 {
    var page: String = ""
    var pageNo: String = ""
    var img: String = ""
}
