/*
 * Shows one grade tab of the home screen: it loads that grade's home data, fills a top banner, an
 * optional middle banner, a grid of menu entries and an exam-countdown marquee, then sends taps to
 * activities or mini programs. initData reads the arguments and calls initdata2, which asks
 * HomePresenter.getHomeData, caches the result as JSON in MMKV and hands it to setdata; setdata
 * fills the banners through initBanner and the grid through menuAdapter. Menu taps go to saClick
 * for analytics and then to goMenuType. EventBus is registered in configView and unregistered in
 * onDestroy, and two events can re-run initdata2. A skeleton covers both banners for the first
 * second, and the first load also schedules a delayed popup advert.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index1

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ipresenter.Findex1f2Presenter
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData
import com.example.libxhnet.oldapi.bean.Lesson
import com.pelvivel.appcommon.WxMini
import com.talviria.appxhshouye.view.MarqueeView
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.ShowAdUtils
import com.pelvivel.appcommon.widgets.PopDialog
import com.pelvivel.libbroccoli1.PlaceholderHelper
import com.pelvivel.libbroccoli1.broccoli.Broccoli
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.io.Serializable
import java.net.URLEncoder
import kotlinx.android.synthetic.main.fragment_grade2_item1.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.list.BookListActivity2
import britetec.com.xinghuo_daying2.beikao.BeiKaoActivity
import britetec.com.xinghuo_daying2.ui.ebook.EBookListActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.main.LessonListActivity
import britetec.com.xinghuo_daying2.ui.main.adapter.GradeMenuAdapter
import britetec.com.xinghuo_daying2.ui.main.list.LessonRecListActivity3
import britetec.com.xinghuo_daying2.ui.practice.real.RealCETActivity

class Grade1Fragment1 : LifeV4Fragment<HomePresenter>() {
    private var presenter1: Findex1f2Presenter? = null
    /**
     * Read once, on first access, from the "data" argument; it is null when the argument is
     * missing or is not a GradeBean, so callers fall back to "" for id and key.
     */
    val gradeItem by lazy { arguments?.getSerializable("data") as? GradeBean }
    /**
     * Built lazily so one adapter is reused across reloads; each tap first records analytics with
     * the tapped position i, then navigates by the item's menuType.
     */
    val menuAdapter by lazy {
        GradeMenuAdapter { item, i ->
            saClick(item.name, i)
            goMenuType(item)
        }
    }
    /**
     * Keeps the popup advert to the first initdata2 call; it becomes true after that call even
     * when gradeItem is null and no advert was requested.
     */
    private var isFirstShow = false
    private var mBroccoli: Broccoli? = null
    /**
     * Bound to the looper of the thread that creates the fragment; the !! throws if that thread
     * has no looper.
     */
    private val mHandler = Handler(Looper.myLooper()!!)
    /**
     * Held as a field so showPlaceholders can remove a pending run before posting it again.
     */
    private val task = Runnable { showData() }

    /**
     * Filled in initData from the arguments and only logged in this class.
     */
    private var tablayoutId: String? = null
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId() = R.layout.fragment_grade2_item1

    override fun onDestroy() {
        // Unregistering here matches the registration in configView, so no EventBus posts reach
        // this fragment after it is destroyed.
        EventBus.getDefault().unregister(this)
        menuAdapter.cleardata()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Reloads only for position 0 and only while the menu grid is still empty, so a tab that
        // already shows menus is not fetched again.
        if (msg.action == "onRefresh" && msg.position == 0 && menuAdapter.data.size == 0) {
            initdata2()
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // A push event with action "Pushservices" and content1 "997" forces a reload and stores -1
        // under "imgcount".
        if (TextUtils.equals(msg.action, "Pushservices") && TextUtils.equals(msg.content1, "997")) {
            initdata2()
            MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        // EventBus rejects a second registration of the same subscriber, so the check keeps
        // repeated configView calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Stays hidden until setdata finds at least one exam entry.
        ll_exam.visibility = View.GONE

        initPlaceholders()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        // arguments is null when getInstance received a null bundle; in that case tablayoutId
        // stays null.
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
        }
        initdata2()
    }

    fun initdata2() {
        // The grade id is sent as both of the first two parameters; when gradeItem is missing,
        // empty strings are sent instead.
        presenter.getHomeData(gradeItem?.id ?: "", gradeItem?.id ?: "", gradeItem?.key ?: "", {
            val dataList = mutableListOf<Any>()
            // The raw HomeData is cached under "HomeData" before it is rendered.
            MmkvUtils.getInstance().set_common("HomeData", Gson().toJson(it))
            setdata(it)
        }, {
        })
        getLiveFlag()

        // Only the first call asks for the popup advert, and only when a grade is known.
        if (!isFirstShow)gradeItem?.let { getDialog2(it.id) }
        isFirstShow = true

    }

    /**
     * Waits 2000 + 1100 = 3100 ms, then asks the presenter for popup adverts and uses only the
     * first. Its display goes through ShowAdUtils.showAdDialog. Tapping the image dismisses the
     * dialog, records a view with the advert key and opens the target labelled as slot "1号".
     */
    fun getDialog2(key: String) {
        var mHandler = Handler(Looper.myLooper()!!)
        mHandler.postDelayed({
            presenter.getDialog2(key) {
                if (it.isNotEmpty()) {
                    val advert = it[0]
                    ShowAdUtils.showAdDialog(advert) {
                        PopDialog(requireContext(), advert.img, { dialog ->
                            dialog.dismiss()
                            presenter.advertisingPv(advert.key)
                            toBannerDetail(advert, "广告弹窗", "1号")
                        }, {

                        }).show()
                    }
                }
            }

        }, (2000 + 1100).toLong())
    }

    /**
     * Renders a HomeData result; every view it touches must already exist, so it runs only after
     * the layout is created.
     */
    fun setdata(it: HomeData) {
        initBanner(it.bnList, it.zwList)
        if (it.menuList.size > 0) {
            rlv_menu.visibility = View.VISIBLE
            // The grid has one column per entry, up to 5: with 3 entries there are 3 columns in
            // one row, and with 8 entries there are 5 columns over two rows.
            if (it.menuList.size >= 5) {
                rlv_menu.layoutManager =
                    GridLayoutManager(requireContext(), 5, GridLayoutManager.VERTICAL, false)
            } else {
                rlv_menu.layoutManager = GridLayoutManager(
                    requireContext(),
                    it.menuList.size,
                    GridLayoutManager.VERTICAL,
                    false
                )
            }
            rlv_menu.adapter = menuAdapter
            menuAdapter.setData(it.menuList)
        } else {
            rlv_menu.visibility = View.GONE
        }
        // Each exam becomes one HTML line with the day count in blue; for name X and days 30 the
        // line reads 距X还有30天. A single entry uses startWithListOne and several use startWithList.
        if (it.examList != null && it.examList.size > 0) {
            if (it.examList.size == 1) {
                val examList = ArrayList<Spanned>()
                it.examList.forEach {
                    examList.add(Html.fromHtml("距" + it.name + "还有<font color=\"#008AFF\">" + it.days + "</font>天"))
                }
                (mq_text as MarqueeView<Spanned>).startWithListOne(examList)
                ll_exam.visibility = View.VISIBLE
            } else {
                val examList = ArrayList<Spanned>()
                it.examList.forEach {
                    examList.add(Html.fromHtml("距" + it.name + "还有<font color=\"#008AFF\">" + it.days + "</font>天"))
                }
                (mq_text as MarqueeView<Spanned>).startWithList(examList)
                ll_exam.visibility = View.VISIBLE
            }
        } else {
            ll_exam.visibility = View.GONE
        }
        // Tells other subscribers that this grade's data has been rendered.
        EventBus.getDefault().post(EventMsg("onRefreshGrade1Fragment0", 1))
    }

    /**
     * Click positions are indexes into the list passed in, and the slot label is 1-based, so index
     * 0 is reported as "1号". The middle banner is hidden when its list is empty; otherwise it does
     * not auto-play and shows no indicator dots.
     */
    fun initBanner(dataList: List<Advert>, zwList: List<Advert>) {
        banner_home.setImagesUrl(dataList)
        banner_home.setOnItemClickListener {
            val item = dataList[it]
            presenter.advertisingPv(item.key)
            toBannerDetail(item, "首页上方banner", (it + 1).toString() + "号")
        }

        if (zwList.isEmpty()) {
            banner_recommed.visibility = View.GONE
        } else {
            banner_recommed.visibility = View.VISIBLE
            banner_recommed.setImagesUrl(zwList)
            banner_recommed.stopAutoPlay()
            banner_recommed.setPointsIsVisible(false)
            banner_recommed.setOnItemClickListener {
                val item = zwList[it]
                presenter.advertisingPv(item.key)
                toBannerDetail(item, "首页中间banner", (it + 1).toString() + "号")
            }
        }
    }

    /**
     * The branches are checked in order: link, net course, book, h5ActivityType "2", app,
     * smartBook, netSpecial, spoken. The first match wins and unmatched adverts do nothing.
     * Implicit activities are named by the app package plus a fixed suffix. The saved section bean
     * falls back to a new one so yewu.id can always be read.
     */
    fun toBannerDetail(item: Advert, bannerLocation: String, pos: String) {
        val mmkv = MmkvUtils.getInstance()
        var yewu = mmkv.get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (yewu == null) {
            yewu = BjyyBeanYewu3()
        }
        if (item.type == "link" && item.link != "") {
            val intentkt = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intentkt.putExtra("url", item.link)
            startActivity(intentkt)
        } else if (item.goodtype == "net" && item.goodkey != "") {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
            intent.putExtra("key", item.goodkey)
            startActivity(intent)
        } else if (item.goodtype == "book" && item.goodkey != "") {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intent.putExtra("url", "bookdetail?id=" + item.goodkey)
            startActivity(intent)
        } else if (item.h5ActivityType == "2" && !TextUtils.isEmpty(item.url)) {
            var url = ""
            // The web URL is URL-encoded so its own ? and & do not split the mini program query.
            // The query carries the user's phone, the advert priKey and position, and the saved
            // section id.
            url = "pages/addWx/addWx?webUrl=" + URLEncoder.encode(
                item.url,
                "utf-8"
            ) + "&phone=" + SpUtil.getUserInfo().phone + "&advertisementId=" + item.priKey + "&locationOfAdvertisement=" + item.position + "&section=" + yewu.id
            WxMini.goWxMini(requireActivity(), item.key, url)
        } else if ("app" == item.goodtype) {
            // The mini program is opened by the advert key, and only when that key is not null or
            // empty.
            if (!item.key.isNullOrEmpty()) {
                WxMini.goWxMini(requireActivity(), item.key)
            }
        }
        else if ("smartBook" == item.goodtype) {//智能书
            startActivity<EBookListActivity>()
        } else if ("netSpecial" == item.goodtype) {//专栏
            startActivity<LessonListActivity>(
                "key" to item.goodkey,
                "title" to item.title
            )
        } else if ("spoken" == item.goodtype) {//模考码
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpokenListActivity")
            intent.putExtra("title", item.title)
            startActivity(intent)
        }
    }


    /**
     * Maps grade keys "0" to "3" to section labels, with "" for any other key, and sends a
     * click_function_entry event with a 1-based position, so pos 2 becomes "3号位". Any exception
     * from building or sending the event is swallowed so the tap still navigates.
     */
    fun saClick(type: String, pos: Int) {
        val gradetext: String
        when (gradeItem?.key) {
            "0" -> {
                gradetext = "精选"
            }
            "1" -> {
                gradetext = "四六级"
            }
            "2" -> {
                gradetext = "考研"
            }
            "3" -> {
                gradetext = "专四专八"
            }
            else -> {
                gradetext = ""
            }
        }
        try {
            val properties = JSONObject()
            properties.put("section", gradetext)
            properties.put("types_of_function_entry", type)
            properties.put("location_of_function_entry", (pos + 1).toString() + "号位")
            SensorsDataAPI.sharedInstance().track("click_function_entry", properties)
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the same grade-to-section mapping as saClick and sends the lesson's key, title and
     * privateName as a click_home_page_recommendation event.
     */
    fun saRecommendClick(item: Lesson) {
        val gradetext: String
        when (gradeItem?.key) {
            "0" -> {
                gradetext = "精选"
            }
            "1" -> {
                gradetext = "四六级"
            }
            "2" -> {
                gradetext = "考研"
            }
            "3" -> {
                gradetext = "专四专八"
            }
            else -> {
                gradetext = ""
            }
        }
        try {
            val properties = JSONObject()
            properties.put("section", gradetext)
            properties.put("commodity_type", "网课")
            properties.put("commodity_id", item.key)
            properties.put("commodity_name", item.title)
            properties.put("internal_name_online_course", item.privateName)
            SensorsDataAPI.sharedInstance().track("click_home_page_recommendation", properties)
        } catch (e: Exception) {
        }
    }

    /**
     * Dispatches on the menu entry's menuType string; a value not listed here does nothing.
     */
    fun goMenuType(item: GradeMenu) {
        when (item.menuType) {
            "10016003909571888000" -> {
                val intent = Intent(activity, BookListActivity2::class.java)
                intent.putExtra("gradeKey", gradeItem?.key)
                startActivity(intent)
            }
            "10016003909571888001" -> {//精品课
                // With exactly one result, dataType "0" opens its detail page and "1" opens its
                // list by key and title, while any other dataType opens nothing. With zero or
                // several results, the whole list is passed as Serializable to LessonListActivity
                // with the menu name as title.
                presenter.getHomeNets(item.key) {
                    if (1 == it.size) {
                        if ("0" == it[0].dataType) {
                            val intent =
                                Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
                            intent.putExtra("key", it[0].key)
                            startActivity(intent)
                        } else if ("1" == it[0].dataType) {
                            val intent = Intent(activity, LessonListActivity::class.java)
                            intent.putExtra("key", it[0].key)
                            intent.putExtra("title", it[0].title)
                            startActivity(intent)
                        }
                    } else {
                        val intent = Intent(requireContext(), LessonListActivity::class.java)
                        intent.putExtra("dataList", it as Serializable)
                        intent.putExtra("title", item.name)
                        startActivity(intent)
                    }
                }
            }
            "10016003909571888002" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intent.putExtra("url", item.content)
                startActivity(intent)
            }
            "10016003909571888003" -> {//小程序代跳
                presenter.getHomeApplets(item.key) {
                    if (it.isNotEmpty()) {
                        // Only the first returned applet's id is used; an empty result opens
                        // nothing.
                        WxMini.goWxMini(requireContext(), it[0].id)
                    }
                }

            }
            "10016003909571888004" -> {//备考干货
                startActivity<BeiKaoActivity>(
                    BeiKaoActivity.TITLE to "备考干货",
                    BeiKaoActivity.GRADE_KEY to gradeItem?.key
                )
            }
            "10016003909571888005" -> {//历年真题
                // Grade key "2" opens the implicit TikuIndex action; every other grade opens
                // RealCETActivity with the grade key under "gradkey".
                if (TextUtils.equals(gradeItem?.key, "2")) {
                    startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex"))
                } else {
                    val intent = Intent(activity, RealCETActivity::class.java)
                    intent.putExtra("gradkey", gradeItem?.key)
                    startActivity(intent)
                }
            }
            "10016003909571888006" -> {//福利优惠券
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MainCouponActivity")
                intent.putExtra("key", item.key)
                startActivity(intent)
            }
            "10016003909571888007" -> {
            }
            "10016003909571888011" -> {//课程推荐
                val intent = Intent(activity, LessonRecListActivity3::class.java)
                intent.putExtra("key", item.key)
                intent.putExtra("grade_key", gradeItem?.key)
                intent.putExtra("title", item.name)
                startActivity(intent)
            }
            "10016003909571888012" -> {
                // Navigation to the points shop is passed as a block to isLogin rather than
                // started directly.
                isLogin {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                    intent.putExtra("url", "integrateShop/integrate")
                    startActivity(intent)
                }
            }
            "10016003874571888000" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpokenListActivity")
                intent.putExtra("title", "四六级口语模考")
                startActivity(intent)
            }
            "99338629033601428" -> {
                startActivity(Intent(activity, EBookListActivity::class.java))
            }

        }
    }

    //****************** 骨架屏********************************** /
    private fun initPlaceholders() {
        // Both banners are registered as placeholders before any data arrives.
        mBroccoli = Broccoli()
        mBroccoli?.addPlaceholders(
            PlaceholderHelper.getParameter(banner_home),
            PlaceholderHelper.getParameter(banner_recommed)
        )
        showPlaceholders()
    }

    private fun showPlaceholders() {
        mBroccoli!!.show()
        // Removing the pending task first means a repeated call restarts the 1000 ms wait instead
        // of queuing a second clear.
        mHandler.removeCallbacks(task)
        mHandler.postDelayed(task, 1000)
    }

    private fun showData() {
        // Runs 1000 ms after showPlaceholders, whether or not data has arrived; the !! assumes
        // initPlaceholders already created mBroccoli.
        mBroccoli!!.clearAllPlaceholders()
    }
    //****************** 骨架屏********************************** /

    fun getLiveFlag() {
    }

    companion object {
        /**
         * A null bundle leaves arguments unset, so gradeItem is null and the grade id and key fall
         * back to empty strings.
         */
        fun getInstance(bundle: Bundle?): Grade1Fragment1 {
            val fragment = Grade1Fragment1()
            bundle?.let {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
