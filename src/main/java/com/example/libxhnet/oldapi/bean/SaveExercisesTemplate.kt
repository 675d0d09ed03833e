/*
 * Holds a mutable list of ContentBean that starts empty for each new instance.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class SaveExercisesTemplate() {
    var contentList = ArrayList<ContentBean>()
}
