/*
 * Adapts a plain no-argument lambda into a named callback that just runs it.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.fragment

internal class GetLearnedPrepareCallback(
        private val success: () -> Unit
) : () -> Unit {

    override fun invoke() = success()

}
