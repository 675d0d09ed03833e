/*
 * Adapts onNext to a no-argument Function0 callback that only forwards the call.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

internal class TikuExamParsingFragment1GetIndividuation2(
        private val onNext: () -> Unit
) : Function0<Unit> {
        override fun invoke() {
            onNext()
        }
}
