/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package britetec.com.xinghuo_daying.base

private object BasePresenterChangeUserInfo1 : () -> Unit {

    override fun invoke() {
    }
}
