/*
 * A one-string callback whose call does nothing; the argument is ignored.
 */
package britetec.com.xinghuo_daying2.ui

object UpdateLambda1 : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
