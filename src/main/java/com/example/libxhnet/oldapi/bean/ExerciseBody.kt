/*
 * Wraps a list of Exercise that stays null until assigned, so readers must check it first.
 */
package com.example.libxhnet.oldapi.bean

class ExerciseBody {
    var list: List<Exercise>? = null
}
