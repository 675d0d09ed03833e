/*
 * A single shared string callback that accepts a message and does nothing with it.
 */
package britetec.com.xinghuo_daying2.ui.home

object GetPracticeTypeListIgnoreString : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
