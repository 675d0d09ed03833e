/*
 * Failure callback for getrili1 that only hides the owner's progress indicator.
 */
package britetec.com.xinghuo_daying2.ui.study2

class StudyF21DismissOnFail(private val owner: StudyF21) : () -> Unit {
    override fun invoke() = owner.dismissProgress()
}
