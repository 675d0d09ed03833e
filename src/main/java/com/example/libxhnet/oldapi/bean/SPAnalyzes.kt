/*
 * Wraps one mutable questionInfo value typed as Any, so any object fits.
 */
package com.example.libxhnet.oldapi.bean

class SPAnalyzes(
    var questionInfo: Any
)
