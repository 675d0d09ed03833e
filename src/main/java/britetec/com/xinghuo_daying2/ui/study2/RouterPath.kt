package britetec.com.xinghuo_daying2.ui.study2

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils

/**
 * Routes of the screens opened from the study pages. A route is the implicit-action suffix the
 * screen is registered under, after the app's package name.
 */
object RouterPath {
    object IndexPath {
        /** 搜索 */
        const val PAGER_SEARCH = ".hs.act.SearchListActivity2"
    }
}

/**
 * Opens the screen of a RouterPath route.
 */
fun Fragment.navigate(path: String) {
    startActivity(Intent(AppUtils.getAppPackageName() + path))
}
