/*
 * A titled list of PaperEvalExample2 entries, each pairing a name with an image.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

/**
 * 试卷讲评
 */
class PaperEvalExample {
    var title: String = ""
    var list: ArrayList<PaperEvalExample2> = ArrayList()
}
