/*
 * Handles a menu item tap by recording analytics with the item's key and position first, then
 * navigating by menu type.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.GradeMenu

internal class GradeFragmentMenuClick(private val fragment: GradeFragment2) : Function2<GradeMenu, Int, kotlin.Unit>{

    override fun invoke(item: GradeMenu, position: Int): kotlin.Unit {
        fragment.saClick(item.key, position)
        fragment.goMenuType(item)
        return kotlin.Unit
    }
}
