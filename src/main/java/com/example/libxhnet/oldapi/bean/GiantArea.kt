/*
 * Pairs two GradeMenu lists; both start empty rather than null.
 */
package com.example.libxhnet.oldapi.bean

class GiantArea {

    var firstList: List<GradeMenu> = emptyList()
    var secondList: List<GradeMenu> = emptyList()

}
