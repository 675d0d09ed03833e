/*
 * All five properties must be given at construction; only imgs may be null.
 */
package com.example.libxhnet.oldapi.bean

class Feedback(
    var content: String,
    var deviceInfo: String,
    var imgs: Any?,
    var wtflKey: String,
    var wtKey: String
)
