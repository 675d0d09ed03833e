/*
 * Groups a list of exercise levels under a course key, video key, type and title.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class ExercisesCatalog {
    var courseKey: String = ""
    var videoKey: String = ""
    var exerciseType: String = ""
    var title: String = ""
    var levelList: ArrayList<ExercisesCatalogLevel> = arrayListOf()

}
