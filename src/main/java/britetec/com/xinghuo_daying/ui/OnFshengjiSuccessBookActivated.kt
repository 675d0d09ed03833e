/*
 * Shows the book-activation toast and refreshes the study tab's book list, with the same body as
 * GoDetailBookActivated.
 */
package britetec.com.xinghuo_daying.ui

import org.jetbrains.anko.toast

internal class OnFshengjiSuccessBookActivated(private val mainFragment: MainFragment) : Function0<Unit> {
    override fun invoke() {
        mainFragment.toast("图书激活成功并已加入学习计划")
        mainFragment.studyFragment.booksFragment.refreshData()
    }
}
