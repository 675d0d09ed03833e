/*
 * An action that closes the fragment's host activity; requireActivity throws if the fragment is no
 * longer attached.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExam2Fragment
class SaveFinishAction(
    private val fragment: TikuExam2Fragment,
) : () -> Unit {
    @Override
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
