/*
 * Returns a new KaoyanAnswerCardFragment on every call, acting as a factory with no state of its
 * own.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.exercise.detail.KaoyanAnswerCardFragment

internal object KaoyanExamActivityAnswerCardFragmentFactory : () -> KaoyanAnswerCardFragment {
    override fun invoke(): KaoyanAnswerCardFragment {
        return KaoyanAnswerCardFragment()
    }
}
