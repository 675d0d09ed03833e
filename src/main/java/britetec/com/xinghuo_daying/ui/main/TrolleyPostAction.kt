/*
 * Opens PostActivity on the "trolley?tro=0" page through Anko's startActivity on the fragment's
 * host activity.
 */
package britetec.com.xinghuo_daying.ui.main

import org.jetbrains.anko.startActivity

import com.pelvivel.appcommon.webviews.PostActivity

internal class TrolleyPostAction(private val fragment: BookStoreFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().startActivity<PostActivity>("url" to "trolley?tro=0")
    }
}
