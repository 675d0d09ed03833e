/*
 * Builds one grade tab of the earlier home screen out of the grade passed in by newInstance. It
 * first shows the home data cached as JSON, then asks HomePresenter for the grade's home data and
 * live flag, and lastly for its pop-ups. The presenter's answers come back through handler objects
 * that are given this fragment. setdata and initLessons clear their containers before filling
 * them, so cached and fresh data can arrive one after the other without doubling rows. Most steps
 * are open so GradeFragment2 can swap in its own handlers while keeping the same layout and flow.
 */
package britetec.com.xinghuo_daying.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.ShowAdUtils
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.ui.dialog.PopDialog
import britetec.com.xinghuo_daying.ui.dialog.PopDialog2
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

/**
 * One grade tab of the earlier home screen (HomeFragment2 gives it every grade after the first):
 * the grade's menus, exams and recommended lessons, the coupon/advert pop-ups and the live float.
 */
open class GradeFragment1 : LifeV4Fragment<HomePresenter>() {
    /**
     * Null when the arguments hold no GradeBean under "data"; every request then falls back to an
     * empty grade key.
     */
    val gradeItem by lazy { arguments?.getSerializable("data") as? GradeBean }
    var detailList: MutableList<Lesson> = ArrayList()
    var popDialog1: PopDialog? = null
    var popDialog2: PopDialog2? = null
    var checkLogin = false

    override fun getPresenter(): HomePresenter = HomePresenter(this)

    override fun getLayoutResId() = R.layout.fragment_grade_fragment1

    override fun initData() {
        super.initData()
        // A pull to refresh runs the same requests as the first load, without the cache or the
        // pop-ups.
        requireView().findViewById<MySwipeRefreshLayout>(R.id.srfl).setOnRefreshListener { getData() }
        // The cache is shown before the requests go out, so the tab has content while they run;
        // the pop-up request goes out last.
        showCachedData()
        getData()
        getDialog(gradeItem?.key ?: "")
    }

    /** The last home data, cached as JSON under "HomeData", shows until the fresh one arrives. */
    open fun showCachedData() {
        val json = MmkvUtils.getInstance().get_common("HomeData")
        // An empty cache string is skipped rather than handed to Gson.
        if (json.isNotEmpty()) {
            setdata(Gson().fromJson(json, GradeFragment1HomeData2TypeToken().type))
        }
    }

    open fun getData() {
        val gradeKey = gradeItem?.key ?: ""
        // All three requests use the same grade key, so a missing grade sends an empty key to
        // each.
        presenter.getHomeData2(gradeKey, GradeFragment1HomeDataHandler(this), GradeFragment1RefreshFailHandler(this))
        presenter.getHomeData(gradeKey, GradeFragment1HomeListHandler(this), GradeFragment1HomeListNoOp)
        presenter.getLiveFlag(gradeKey) { showLiveFloat(it) }
    }

    /** The coupon pop-up of this grade first; set_pop12 shows the advert pop-up when there is none. */
    open fun getDialog(key: String) {
        presenter.getDialog("popCode", key, GradeFragment1AdvertListHandler(this, key))
    }

    open fun set_pop12(key: String) {
        presenter.getDialog("pop", key) {
            if (it.isEmpty()) return@getDialog
            val advert = it[0]
            // The pop-up's place, built from the grade name, and the advert key are stored before
            // the dialog shows. Only the first advert of the answer is used, and an empty answer
            // shows nothing.
            MmkvUtils.getInstance().set_common("弹窗位置", "首页-${gradeItem?.name}-广告弹窗")
            MmkvUtils.getInstance().set_common("弹窗key", advert.key)
            ShowAdUtils.showAdDialog(advert, GradeFragment1ShowPop1(this, advert, key), GradeFragment1InitNoOp)
        }
    }

    /** The live float shows while the grade has a live ("1") or replay ("2") lesson on sale. */
    open fun showLiveFloat(flag: LiveFlag) {
        val iv = requireView().findViewById<ImageView>(R.id.iv_grade_live)
        iv.visibility = if (flag.state == "1" || flag.state == "2") View.VISIBLE else View.GONE
        // The tap hands the live action to isLogin rather than running it directly.
        iv.setOnClickListener { isLogin(GradeFragment1LiveLogin(this, flag)) }
    }

    open fun setdata(homeData: HomeData2) {
        // The exam block is hidden for a null or an empty exam list.
        requireView().findViewById<LinearLayout>(R.id.ll_exam).visibility =
            if (homeData.examList.isNullOrEmpty()) View.GONE else View.VISIBLE
        val menus = requireView().findViewById<LinearLayout>(R.id.ll_grade_menus)
        // Menus are rebuilt from scratch on each call, since setdata may run once for the cache
        // and again later for fresh data.
        menus.removeAllViews()
        homeData.menuList.orEmpty().forEachIndexed { position, item ->
            menus.addView(TextView(requireContext()).apply {
                text = item.name
                setPadding(16, 16, 16, 16)
                // The position is the menu's index in menuList; for example, the third menu passes
                // 2.
                setOnClickListener { menuClick(item, position) }
            })
        }
        initLessons(homeData.netList.orEmpty())
    }

    open fun menuClick(item: GradeMenu, position: Int) {
        // Kept open so GradeFragment2 can route taps to its own handler.
        GradeFragment1MenuClick(this)(item, position)
    }

    fun initLessons(list: List<Lesson>) {
        val lessons = requireView().findViewById<LinearLayout>(R.id.ll_grade_lessons)
        // The old rows are removed first, so a second call replaces the list instead of appending
        // to it.
        lessons.removeAllViews()
        list.forEach { lesson ->
            lessons.addView(TextView(requireContext()).apply {
                text = lesson.title
                setPadding(16, 16, 16, 16)
            })
        }
    }

    /** The live lesson on sale opens its course detail. */
    fun goLiveGoodsLiving(flag: LiveFlag) {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
        intent.putExtra("key", flag.netCourseKey)
        startActivity(intent)
    }

    fun toBannerDetail(item: Advert, bannerLocation: String, pos: String) {
        openBannerAdvert(item, bannerLocation, pos)
    }

    /**
     * Maps the grade key to the section name sent with tracking events; any other key, or no grade
     * at all, gives an empty name.
     */
    private fun gradeText() = when (gradeItem?.key) {
        "0" -> "精选"
        "1" -> "四六级"
        "2" -> "考研"
        "3" -> "专四专八"
        else -> ""
    }

    fun saClick(type: String, pos: Int) {
        // A failure while building or sending the event is caught and dropped, so tracking errors
        // do not reach the caller.
        try {
            val properties = JSONObject()
            properties.put("section", gradeText())
            properties.put("types_of_function_entry", type)
            // Positions are reported one-based: pos 0 becomes "1号位".
            properties.put("location_of_function_entry", (pos + 1).toString() + "号位")
            SensorsDataAPI.sharedInstance().track("click_function_entry", properties)
        } catch (e: Exception) {
        }
    }

    fun saRecommendClick(item: Lesson) {
        try {
            val properties = JSONObject()
            properties.put("section", gradeText())
            properties.put("commodity_type", "网课")
            properties.put("commodity_id", item.key)
            properties.put("commodity_name", item.title)
            SensorsDataAPI.sharedInstance().track("click_home_page_recommendation", properties)
        } catch (e: Exception) {
        }
    }

    fun goMenuType(item: GradeMenu) {
        // A menu of any other type does nothing when tapped.
        when (item.menuType) {
            "10016003909571888002" -> {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity").putExtra("url", item.content))
            }
            "10016003909571888003" -> {//小程序代跳
                presenter.getHomeApplets(item.key) {
                    // An empty applet answer opens nothing; otherwise only the first applet's id
                    // is used.
                    if (it.isNotEmpty()) {
                        WxMini.goWxMini(requireContext(), it[0].id)
                    }
                }
            }
            "10016003909571888005" -> {//历年真题
                // This entry opens the question bank only on the grade whose key is "2"; on any
                // other grade the tap does nothing.
                if (gradeItem?.key == "2") {
                    startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex"))
                }
            }
            "10016003909571888006" -> {//福利优惠券
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.MainCouponActivity").putExtra("key", item.key))
            }
            "10016003874571888000" -> {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.SpokenListActivity").putExtra("title", "四六级口语模考"))
            }
        }
    }

    companion object {
        /**
         * The bean goes under "data", the key that gradeItem reads back.
         */
        fun newInstance(bean: GradeBean): GradeFragment1 {
            val fragment = GradeFragment1()
            fragment.arguments = Bundle().apply { putSerializable("data", bean) }
            return fragment
        }
    }
}
