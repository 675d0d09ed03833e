/*
 * A singleton factory that builds a new TikuAnswerCardFragment on every invoke and never reuses an
 * instance.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import britetec.com.xinghuo_daying2.ui.exercise.detail.TikuAnswerCardFragment

/**
 * 作用：答题卡Fragment创建工厂
 */
object TikuAnswerCardFragmentFactory : () -> TikuAnswerCardFragment {
    override fun invoke() = TikuAnswerCardFragment()
}
