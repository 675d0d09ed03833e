/*
 * Supplies a new KaoyanAnswerCardFragment every time it is invoked, as a no-argument function
 * object.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.exercise.detail.KaoyanAnswerCardFragment

object AnswerCardFragmentFactory : (()-> KaoyanAnswerCardFragment) {
    override fun invoke(): KaoyanAnswerCardFragment {
        return KaoyanAnswerCardFragment()
    }
}
