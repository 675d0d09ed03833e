/*
 * Describes one word by five strings: type, label, word and two keys.
 */
package com.example.libxhnet.newapi.ibean

class FuXiWordBean {
    var questionType = ""
    var label = ""
    var classifyCatalogRelationKey = ""
    var word = ""
    var wordClassifyKey = ""
}
