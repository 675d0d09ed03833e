/*
 * Serializable holder pairing a word's explanation details with its custom dictionary name.
 */
package com.example.libxhnet.newapi.ibean

import java.io.Serializable

class WordExplanatoryBean : Serializable {
    var details = "" /*详情*/
    var definedDictName = "" /*自定义字典*/
}
