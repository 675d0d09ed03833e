/*
 * Turns a grade menu tap into two fragment calls: first record the click, then open the menu by
 * its type.
 */
package com.talviria.appxhshouye

import com.example.libxhnet.oldapi.bean.GradeMenu

class GradeMenuClick(private val fragment: GradeFragment4) : (GradeMenu, Int) -> Unit {
    override fun invoke(item: GradeMenu, position: Int) {
        fragment.saClick(item, position)
        fragment.goMenuType(item)
    }
}
