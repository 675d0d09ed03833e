/*
 * Supplies a new BookStoreFragment on every call, never a reused one.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying.ui.main.BookStoreFragment

object BookFragmentFactory : Function0<BookStoreFragment> {
    override fun invoke(): BookStoreFragment {
        return BookStoreFragment()
    }
}
