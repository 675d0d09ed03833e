/*
 * No-op callback passed to deleteCollection; invoking it does nothing.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

object ListenQuanWenFragmentCollection111 :Function0<Unit>{
    override fun invoke() {
    }
}
