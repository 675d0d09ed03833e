/*
 * Does nothing when invoked, serving as an empty callback wherever a Function0<Unit> is required.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

internal object TikuExamParsingFragment1Update3111 : Function0<Unit> {
        override fun invoke() {

        }
}
