/*
 * No-op callback passed to addCollection; invoking it does nothing.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

object ListenQuanWenFragmentCollection121 :Function0<Unit>{
    override fun invoke() {
    }

}
