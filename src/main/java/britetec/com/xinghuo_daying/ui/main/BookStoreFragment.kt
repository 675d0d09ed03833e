package britetec.com.xinghuo_daying.ui.main

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.ShowAdUtils
import com.pelvivel.libutils.data.MmkvUtils
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

/**
 * The book store tab of the earlier home screen (BookFragmentFactory makes it): the search entry,
 * the live float and the store's coupon/advert pop-ups.
 */
class BookStoreFragment : LifeV4Fragment<HomePresenter>() {
    var checkLogin = false

    override fun getPresenter(): HomePresenter = HomePresenter(this)

    override fun getLayoutResId() = R.layout.fragment_book_store_old

    override fun initData() {
        super.initData()
        requireView().findViewById<TextView>(R.id.tv_book_store_search).setOnClickListener { SearchListAction(this)() }
        presenter.getLiveFlag("") { flag ->
            val iv = requireView().findViewById<ImageView>(R.id.iv_book_store_live)
            iv.visibility = if (flag.state == "1" || flag.state == "2") View.VISIBLE else View.GONE
            iv.setOnClickListener { isLogin(ConfigViewLiveAction(this, flag)) }
        }
        presenter.getDialog("popCode", "", AdvertListCallback(this, ""))
    }

    /** The store's advert pop-up, shown when there is no coupon pop-up. */
    fun set_pop12(key: String) {
        presenter.getDialog("pop", key) {
            if (it.isEmpty()) return@getDialog
            val advert = it[0]
            MmkvUtils.getInstance().set_common("弹窗位置", "书城广告弹窗")
            MmkvUtils.getInstance().set_common("弹窗key", advert.key)
            ShowAdUtils.showAdDialog(advert, SetPop12DialogAction(this, advert)) {}
        }
    }

    /** The live lesson on sale opens its course detail. */
    fun goLiveGoodsLiving(flag: LiveFlag) {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
        intent.putExtra("key", flag.netCourseKey)
        startActivity(intent)
    }

    fun toBannerDetail(item: Advert, bannerLocation: String) {
        openBannerAdvert(item, bannerLocation, "1号")
    }
}
