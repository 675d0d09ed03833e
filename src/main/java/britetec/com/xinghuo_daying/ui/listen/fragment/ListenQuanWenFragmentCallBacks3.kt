/*
 * Empty no-argument callback; invoking it does nothing and returns Unit.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

object ListenQuanWenFragmentCallBacks3 :Function0<Unit>{
    override fun invoke() {
    }

}
