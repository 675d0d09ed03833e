/*
 * Holds title and content as read-only vals, both set to empty strings.
 */
package com.example.libxhnet.oldapi.bean

class GrammarDetail {

    val title=""
    val content=""

}
