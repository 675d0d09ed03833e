/*
 * A supplier that returns the "name" argument of the fragment, or an empty string when none is
 * set; requireArguments throws if there are no arguments.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExam2Fragment
class PaperNameLookup(
    private val fragment: TikuExam2Fragment,
) : () -> String {
    @Override
    override fun invoke(): String {
        return fragment.requireArguments().getString("name", "")
    }
}
