/*
 * Wraps a nullable list of Grade, which stays null until assigned.
 */
package com.example.libxhnet.oldapi.bean

class Grade1 {

    var gradeList: List<Grade>? = null
}
