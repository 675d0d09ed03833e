/*
 * Running this action simply runs the wrapped continuation it was given.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

internal class IndividuationDoneAction(
    private val onNext: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNext()
    }
}
