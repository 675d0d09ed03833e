/*
 * Open base class that VideoRecord extends; videoOrientation is its only non-string field.
 */
package com.example.libxhnet.newapi.ibean

open class Record {
    var videoOrientation = 0
    var priKey: String = ""
    var name: String = ""
    var resourceKey: String = ""
    var coverUrl: String = ""
    var playCount: String = ""
}
