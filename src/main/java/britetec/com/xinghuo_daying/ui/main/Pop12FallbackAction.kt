/*
 * Fallback action that calls the fragment's set_pop12 with the key it was built with.
 */
package britetec.com.xinghuo_daying.ui.main

internal class Pop12FallbackAction(private val fragment: BookStoreFragment, private val key: String, ) : Function0<Unit> {
    override fun invoke() {
        fragment.set_pop12(key)
    }
}
