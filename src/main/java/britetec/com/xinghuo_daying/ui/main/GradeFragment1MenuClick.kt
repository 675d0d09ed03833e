/*
 * Grade menu click handler: it reports the item key and position through saClick, then navigates
 * with goMenuType.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.GradeMenu


internal class GradeFragment1MenuClick(private val fragment: GradeFragment1) : Function2<GradeMenu, Int, Unit> {
    override fun invoke(item: GradeMenu, position: Int) {
        fragment.saClick(item.key, position)
        fragment.goMenuType(item)
    }
}
