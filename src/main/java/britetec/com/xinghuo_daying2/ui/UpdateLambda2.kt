/*
 * A no-argument callback whose call does nothing at all.
 */
package britetec.com.xinghuo_daying2.ui

object UpdateLambda2 : () -> Unit {
    override fun invoke() {

    }
}
