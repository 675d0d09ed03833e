/*
 * Factory that returns a fresh TikuAnswerCardFragment on every call; as an object, one shared
 * instance serves all callers.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import kotlin.jvm.functions.Function0

import britetec.com.xinghuo_daying2.ui.exercise.detail.TikuAnswerCardFragment

object TikuExamActivityAnswerCardFragment2 : Function0<TikuAnswerCardFragment> {
    override fun invoke(): TikuAnswerCardFragment {
        return TikuAnswerCardFragment()
    }
}
