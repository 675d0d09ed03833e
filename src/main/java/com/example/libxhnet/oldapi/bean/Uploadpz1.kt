/*
 * Holds two keys plus imageUrls, which accepts any value or null.
 */
package com.example.libxhnet.oldapi.bean

class Uploadpz1(
    var netCourseKey: String,
    var photographTaskKey: String,
    var imageUrls: Any?
)
