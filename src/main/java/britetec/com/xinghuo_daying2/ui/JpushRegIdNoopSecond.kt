/*
 * Another zero-argument callback whose invoke has an empty body.
 */
package britetec.com.xinghuo_daying2.ui

internal object JpushRegIdNoopSecond : () -> Unit {
    override fun invoke() {
    }
}
