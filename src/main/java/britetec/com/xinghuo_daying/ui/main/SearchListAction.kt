/*
 * Opens the search list screen with an implicit intent. Its action is the app package name
 * followed by ".hs.act.SearchListActivity1".
 */
package britetec.com.xinghuo_daying.ui.main

import android.content.Intent

import com.blankj.utilcode.util.AppUtils

internal class SearchListAction(private val fragment: BookStoreFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.SearchListActivity1"))
    }
}
