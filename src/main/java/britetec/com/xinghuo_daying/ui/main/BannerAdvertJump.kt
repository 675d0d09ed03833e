package britetec.com.xinghuo_daying.ui.main

import android.content.Intent
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Advert
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.shence.SaUtil

/**
 * Opens what a banner advert of the earlier home tabs points at (a link, a lesson, a book or a mini program) and
 * reports the click with the banner's place and position.
 */
internal fun Fragment.openBannerAdvert(item: Advert, bannerLocation: String, pos: String) {
    var type = ""
    if (item.type == "link" && item.link != "") {
        startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity").putExtra("url", item.link))
        type = "外链"
    } else if (item.goodtype == "net" && item.goodkey != "") {
        startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity").putExtra("key", item.goodkey))
        type = "网课"
    } else if (item.goodtype == "book" && item.goodkey != "") {
        startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity").putExtra("url", "bookdetail?id=" + item.goodkey))
        type = "图书"
    } else if ("app" == item.goodtype && !item.key.isNullOrEmpty()) {
        WxMini.goWxMini(requireActivity(), item.key)
        type = "小程序"
    }
    SaUtil.saAdClick(item, pos, type, bannerLocation)
}
