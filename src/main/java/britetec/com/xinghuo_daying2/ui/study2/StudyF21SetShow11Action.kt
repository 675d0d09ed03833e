/*
 * Passes each MyBookLesson it receives straight to owner.set_show11.
 */
package britetec.com.xinghuo_daying2.ui.study2

import com.example.libxhnet.oldapi.bean.MyBookLesson

class StudyF21SetShow11Action(private val owner: StudyF21) : (MyBookLesson) -> Unit {
    override fun invoke(it: MyBookLesson) = owner.set_show11(it)
}
