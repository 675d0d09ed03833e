/*
 * Shows one grade's home tab: it loads home data through the presenter, caches it as JSON in MMKV,
 * and fills a top and a middle banner, a grid of menu entries and an exam countdown marquee.
 * Banner, pop-up ad and menu clicks route through toBannerDetail or goMenuType to other screens,
 * and each banner, pop-up or menu click then sends a Sensors analytics event whose "section" is
 * derived from gradeItem.key. EventBus messages trigger reloads, so the fragment registers in
 * configView and unregisters in onDestroy. Placeholders cover both banners at setup and a delayed
 * task clears them one second later.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.index1

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ipresenter.Findex1f2Presenter
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData
import com.example.libxhnet.oldapi.bean.Lesson
import com.pelvivel.libbroccoli.PlaceholderHelper
import com.pelvivel.libbroccoli.broccoli.Broccoli
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity
import org.json.JSONObject

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.books.list.BookListActivity
import britetec.com.xinghuo_daying.ui.books.report.RecommedNewsActivity
import britetec.com.xinghuo_daying.ui.bookstore.post.PostActivity
import britetec.com.xinghuo_daying.ui.cc.livegoods.MarqueeView
import britetec.com.xinghuo_daying.ui.dialog.PopDialog
import britetec.com.xinghuo_daying.ui.ebook.EBookListActivity
import britetec.com.xinghuo_daying.ui.home.HomePresenter
import britetec.com.xinghuo_daying.ui.main.LessonListActivity
import britetec.com.xinghuo_daying.ui.main.adapter.GradeMenuAdapter
import britetec.com.xinghuo_daying.ui.main.coupon.MainCouponActivity
import britetec.com.xinghuo_daying.ui.main.list.LessonRecListActivity
import britetec.com.xinghuo_daying.ui.mine.spoken.SpokenListActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity
import britetec.com.xinghuo_daying.ui.practice.real.RealCETActivity
import britetec.com.xinghuo_daying.utlis.ShowAdUtils
import britetec.com.xinghuo_daying.utlis.WxMini
import britetec.com.xinghuo_daying.widegt.FlyBanner

class Grade1Fragment1 : LifeV4Fragment<HomePresenter>() {
    override fun getPresenter(): HomePresenter {
        // The presenter gets this fragment, cast to OnProgress, as its progress callback.
        return HomePresenter(this as OnProgress)
    }


    companion object {
        /**
         * Arguments are only attached when a bundle is given; without them gradeItem and
         * tablayoutId stay null and every request sends empty strings for the grade id and key.
         */
        fun getInstance(bundle: Bundle?): Grade1Fragment1 {
            val fragment = Grade1Fragment1()
            if (bundle != null)
                fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read once, on first access, from the "data" argument; null when there are no arguments. Its
     * id and key feed the home request, the pop-up ad request, intent extras and the analytics
     * section label.
     */
    val gradeItem: GradeBean? by lazy {
        arguments?.getParcelable<GradeBean>("data")
    }

    override fun onDestroy() {
        // Unregistering first means no refresh event can reach the adapter while its data is being
        // cleared; menuAdapter is lazy, so touching it here creates it if it was never used.
        EventBus.getDefault().unregister(this)
        menuAdapter.cleardata()
        super.onDestroy()
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Only position 0 of "onRefresh" matters, and it reloads only while the menu adapter is
        // still empty, for example when the first load failed or returned no menu entries.
        if (msg.action == "onRefresh") {
            when (msg.position) {
                0 -> {
                    if (menuAdapter.data.size == 0) initdata2()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // Unlike the refresh event, this one always reloads, and it also stores -1 under
        // "imgcount" in MMKV.
        if (TextUtils.equals(msg.action, "Pushservices")) {
            if (TextUtils.equals(msg.content1, "997")) {
                initdata2()
                MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
            }
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // configView calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The exam bar stays hidden until setdata finds at least one exam.
        this.view!!.findViewById<LinearLayout>(R.id.ll_exam).visibility = View.GONE
        initPlaceholders()

    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_grade2_item1
    }

    override fun initData() {
        super.initData()
        if (arguments != null) {
            // tablayoutId is only read here and logged; nothing else in this class uses it.
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->$tablayoutId")
        }
        initdata2()
    }

    /**
     * Guards the pop-up ad so it is scheduled once per fragment instance, even though initdata2
     * runs again on every reload event.
     */
    private var isFirstShow = false

    public fun initdata2() {
        // The grade id is passed twice, followed by the grade key. On success the HomeData is
        // serialized with Gson and stored under "HomeData" before rendering; the failure callback
        // is empty, so the screen keeps whatever it showed before.
        presenter.getHomeData(gradeItem?.id ?: "",
            gradeItem?.id ?: "",
            gradeItem?.key ?: "",
            { it ->
                val biaoqian = ArrayList<Lesson.BiaoqianBean>()
                val ntt = Gson()
                var jss = ntt.toJson(it)
                MmkvUtils.getInstance()
                    .set_common("HomeData", jss)


                setdata(it)
            },
            {})
        getLiveFlag();
        if (!isFirstShow) {
            gradeItem?.let { getDialog2(it.id) }
            isFirstShow = true
        }
    }

    fun getDialog2(key: String) {
        // The handler needs a looper on the calling thread, which the !! enforces; the ad request
        // starts 3100 ms later.
        val mHandler = Handler(Looper.myLooper()!!)
        mHandler.postDelayed(Runnable {
            //弹窗广告逻辑
            presenter.getDialog2(key) {
                // Only the first returned ad is used, and ShowAdUtils decides whether its dialog
                // is shown at all.
                if (it.isNotEmpty()) {
                    val item = it[0]
                    ShowAdUtils.showAdDialog(item) {
                        PopDialog(requireContext(),
                            item.img,
                            {
                                // Clicking the image dismisses the dialog, records a page view for
                                // the ad key, and routes it like a banner, labelled "广告弹窗" plus
                                // the grade id at position "1号".
                                it.dismiss()
                                presenter.advertisingPv(item.key)
                                toBannerDetail(item, "广告弹窗"+key, "1号")

                            },
                            {}).show()
                    }

                }
            }
        }, 3100)

    }

    fun setdata(it: HomeData) {

        initBanner(it.bnList, it.zwList)

        // An empty menu list hides the grid instead of leaving an empty RecyclerView.
        if (it.menuList.size > 0) {
            view!!.findViewById<RecyclerView>(R.id.rlv_menu).visibility = View.VISIBLE
            // Columns are the menu size capped at 5: 3 entries give 3 columns in one row, 7
            // entries give 5 columns, with 5 items in the first row and 2 in the second.
            if (it.menuList.size >= 5)
                view!!.findViewById<RecyclerView>(R.id.rlv_menu).layoutManager =
                    GridLayoutManager(requireContext(), 5, GridLayoutManager.VERTICAL, false)
            else view!!.findViewById<RecyclerView>(R.id.rlv_menu).layoutManager =
                GridLayoutManager(
                    requireContext(),
                    it.menuList.size,
                    GridLayoutManager.VERTICAL,
                    false
                )

            view!!.findViewById<RecyclerView>(R.id.rlv_menu).adapter = menuAdapter
            menuAdapter.setData(it.menuList)
        } else view!!.findViewById<RecyclerView>(R.id.rlv_menu).visibility = View.GONE


        // examList is checked for null first. One exam uses startWithListOne and several use
        // startWithList; each line is built as HTML so the remaining day count shows in blue.
        if (it.examList != null && it.examList.isNotEmpty()) {
            if (it.examList.size == 1) {
                val list = ArrayList<Spanned>()
                for (item in it.examList) {
                    list.add(Html.fromHtml("距" + item.name + "还有<font color=\"#008AFF\">" + item.days + "</font>天"))
                }
                view!!.findViewById<MarqueeView>(R.id.mq_text).startWithListOne(list)
                view!!.findViewById<LinearLayout>(R.id.ll_exam).visibility = View.VISIBLE
            } else {//多个考试
                val list = ArrayList<Spanned>()
                for (item in it.examList) {
                    list.add(Html.fromHtml("距" + item.name + "还有<font color=\"#008AFF\">" + item.days + "</font>天"))
                }
                view!!.findViewById<MarqueeView>(R.id.mq_text).startWithList(list)

                view!!.findViewById<LinearLayout>(R.id.ll_exam).visibility = View.VISIBLE
            }
        } else view!!.findViewById<LinearLayout>(R.id.ll_exam).visibility = View.GONE
        // Sent after every successful render; this fragment's own EventMsg handler ignores it
        // because the action differs from "onRefresh".
        EventBus.getDefault().post(EventMsg("onRefreshGrade1Fragment0", 1))

    }

    private var tablayoutId: String? = null

    val menuAdapter by lazy {
        // A menu tap first reports the entry name and its zero-based index, then navigates by menu
        // type.
        GradeMenuAdapter() { item, i ->
            saClick(item.name,i)
            goMenuType(item)
        }
    }

    /**
     * Created in initPlaceholders; showPlaceholders and showData dereference it with !!, so they
     * only work after that call.
     */
    private var mBroccoli: Broccoli? = null

    private var presenter1: Findex1f2Presenter? = null

    /**
     * Bound to the looper of the thread that constructs the fragment; it runs the
     * placeholder-clearing task.
     */
    private val mHandler = Handler(Looper.myLooper()!!)

    // 延时隐藏占位图
    private val task = Runnable { showData() }

    //banner列表
    fun initBanner(dataList: MutableList<Advert>, zwList: MutableList<Advert>) {
        // Both listeners index into the same list they display; the click index is zero-based, so
        // index 0 is reported as "1号".
        view!!.findViewById<FlyBanner>(R.id.banner_home).setImagesUrl(dataList)
        view!!.findViewById<FlyBanner>(R.id.banner_home).setOnItemClickListener {
            val item = dataList[it]
            presenter.advertisingPv(item.key)
            toBannerDetail(item, "首页上方banner", "${it+1}号")
        }
        // An empty middle list hides that banner; when shown it does not autoplay and its
        // indicator points are hidden.
        if (zwList.isEmpty()) {
            view!!.findViewById<FlyBanner>(R.id.banner_recommed).visibility = View.GONE
        } else {
            view!!.findViewById<FlyBanner>(R.id.banner_recommed).visibility = View.VISIBLE

            view!!.findViewById<FlyBanner>(R.id.banner_recommed).setImagesUrl(zwList)
            view!!.findViewById<FlyBanner>(R.id.banner_recommed).stopAutoPlay()
            view!!.findViewById<FlyBanner>(R.id.banner_recommed).setPointsIsVisible(false)
            view!!.findViewById<FlyBanner>(R.id.banner_recommed).setOnItemClickListener {
                val item = zwList[it]
                presenter.advertisingPv(item.key)
                toBannerDetail(item, "首页中间banner", "${it+1}号")
            }
        }

    }

    fun toBannerDetail(item: Advert, bannerLocation: String, pos: String) {
        // The first matching branch wins, so a "link" type with a non-empty link overrides any
        // goodtype. When nothing matches, no screen opens but the click is still tracked with an
        // empty type.
        var type = ""
        if (item.type == "link" && item.link != "") {
            startActivity<PostActivity>("url" to item.link)
            type = "外链"
        } else if (item.goodtype == "net" && item.goodkey != "") {
            startActivity<LessonDetailActivity>(
                LessonDetailActivity.KEY to item.goodkey
            )
            type = "网课"
        } else if (item.goodtype == "book" && item.goodkey != "") {
            // The book detail is opened in PostActivity as the relative url "bookdetail?id=" plus
            // goodkey.
            startActivity<PostActivity>("url" to "bookdetail?id=" + item.goodkey)
            type = "图书"
        } else if ("app" == item.goodtype && !item.key.isNullOrEmpty()) {
            WxMini.goWxMini(requireActivity(), item.key)
            type = "小程序"
        } else if ("smartBook" == item.goodtype) {

            startActivity<EBookListActivity>()
            type = "点读书"
        } else if ("netSpecial" == item.goodtype) {

            startActivity<LessonListActivity>(
                "key" to item.goodkey,
                "title" to item.title
            )
            type = "网课专题"
        } else if ("spoken" == item.goodtype) {
            startActivity<SpokenListActivity>("title" to item.title)
            type = "口语模考"
        }
        saBanner(item, bannerLocation, pos, type)
    }

    fun saBanner(item: Advert, location: String, pos: String, type: String) {
        try {
            var section = ""
            // Keys "0" to "3" map to section labels; any other key, or a null gradeItem, leaves
            // the section empty.
            when (gradeItem?.key) {
                "0" -> {
                    section = "精选"
                }
                "1" -> {
                    section = "四六级"
                }
                "2" -> {
                    section = "考研"
                }
                "3" -> {
                    section = "专四专八"
                }
            }
            val properties = JSONObject()
            properties.put("advertisement_id", item.key)//【String】广告id
            properties.put("advertisement_name", item.title)//【String】广告名称
            properties.put("location_of_advertisement", location)//【String】广告位置
            properties.put("section", section)//【String】栏目
            properties.put("advertising_sequence", pos)//【String】广告位置序列
            properties.put("types_of_advertisement", type)//【String】广告类型
            SensorsDataAPI.sharedInstance().track("click_advertisement", properties)//【String】点击广告
        } catch (q: Exception) {
        }

    }

    fun saClick(type: String,pos : Int) {
        var section = ""
        // Here the section is computed outside the try, and only the event building and sending
        // are guarded.
        when (gradeItem?.key) {
            "0" -> {
                section = "精选"
            }
            "1" -> {
                section = "四六级"
            }
            "2" -> {
                section = "考研"
            }
            "3" -> {
                section = "专四专八"
            }
        }
        try {
            val properties = JSONObject()
            properties.put("section", section)//【String】栏目
            properties.put("types_of_function_entry", type)//【String】功能入口类型
            // The label is the one-based position, so adapter index 4 becomes "5号位".
            properties.put("location_of_function_entry", "${pos+1}号位")//【String】功能入口位置
            SensorsDataAPI.sharedInstance().track("click_function_entry", properties)//【String】点击功能入口
        } catch (q: Exception) {
        }

    }

    fun saRecommendClick(item: Lesson) {
        var section = ""
        when (gradeItem?.key) {
            "0" -> {
                section = "精选"
            }
            "1" -> {
                section = "四六级"
            }
            "2" -> {
                section = "考研"
            }
            "3" -> {
                section = "专四专八"
            }
        }
        try {
            val properties = JSONObject()
            properties.put("section", section)//【String】栏目
            // Commodity type is always "网课" whatever the lesson is; key, title and privateName
            // come from the lesson.
            properties.put("commodity_type", "网课")//【String】商品类型
            properties.put("commodity_id", item.key)//【String】商品id
            properties.put("commodity_name", item.title)//【String】商品名称
            properties.put("internal_name_online_course", item.privateName)//【String】网课内部名称
            SensorsDataAPI.sharedInstance().track("click_home_page_recommendation", properties)//【String】点击首页推荐
        } catch (q: Exception) {
        }

    }

    fun goMenuType(item: GradeMenu) {
        // Menu types are matched as exact strings; "10016003909571888007" and any unknown type do
        // nothing.
        when (item.menuType) {
            "10016003874571888000" -> {//口语模考
                startActivity<SpokenListActivity>("title" to "四六级口语模考")
            }
            "99338629033601428" -> {//点读书
                startActivity(Intent(activity, EBookListActivity::class.java))
            }
            "10016003909571888000" -> {//图书列表
                var intent = Intent(activity, BookListActivity::class.java)
                intent.putExtra("gradeKey", gradeItem?.key)
                startActivity(intent)
            }
            "10016003909571888001" -> {//网课
                presenter.getHomeNets(item.key) {
                    // With exactly one result, dataType "0" opens the lesson detail, "1" opens a
                    // lesson list by key, and any other dataType does nothing. With zero or
                    // several results, the whole list is passed as a Serializable extra, titled
                    // with the menu name.
                    if (1 == it.size) {
                        if ("0" == it[0].dataType)
                            startActivity<LessonDetailActivity>(LessonDetailActivity.KEY to it[0].key)
                        else if ("1" == it[0].dataType) {
                            var intent = Intent(activity, LessonListActivity::class.java)
                            intent.putExtra("key", it[0].key)
                            intent.putExtra("title", it[0].title)
                            startActivity(intent)
                        }
                    } else {
                        var intent = Intent(requireContext(), LessonListActivity::class.java)
                        intent.putExtra("dataList", it as Serializable)
                        intent.putExtra("title", item.name)
                        startActivity(intent)
                    }
                }
            }
            "10016003909571888002" -> {//菜单栏跳转
                startActivity<PostActivity>("url" to item.content)
            }
            "10016003909571888003" -> { //小程序

                presenter.getHomeApplets(item.key) {
                    // Only the first applet returned is opened, by its id.
                    WxMini.goWxMini(requireContext(), it[0].id)
                }
            }
            "10016003909571888004" -> {//备考干货
                startActivity<RecommedNewsActivity>(
                    RecommedNewsActivity.TITLE to "备考干货",
                    RecommedNewsActivity.GRADE_KEY to gradeItem?.key
                )
            }
            "10016003909571888005" -> {//真题模考
                // For grade key "2" the screen is opened by an implicit intent whose action is the
                // app package name plus ".hs.act.TikuIndex"; other grades open RealCETActivity
                // with the key under "gradkey".
                if (TextUtils.equals(gradeItem?.key, "2")) {
                    startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex"))
                } else {
                    var intent = Intent(activity, RealCETActivity::class.java)
                    intent.putExtra("gradkey", gradeItem?.key)
                    startActivity(intent)
                }
            }
            "10016003909571888006" -> {//卡券
                var intent = Intent(requireActivity(), MainCouponActivity::class.java)
                intent.putExtra(MainCouponActivity.KEY, item.key)
                startActivity(intent)
            }

            "10016003909571888007" -> {
            }
            "10016003909571888011" -> {//网课课程列表
                var intent = Intent(activity, LessonRecListActivity::class.java)
                intent.putExtra("key", item.key)
                intent.putExtra("grade_key", gradeItem?.key)
                intent.putExtra("title", item.name)
                startActivity(intent)
            }
            "10016003909571888012" -> {//积分兑换
                // The points shop page is opened inside the isLogin block.
                isLogin {
                    startActivity<PostActivity>("url" to "integrateShop/integrate")
                }
            }


        }
    }

    private fun initPlaceholders() {
        mBroccoli = Broccoli()
        // Only the two banners get placeholders; the menu grid and exam bar are not covered.
        mBroccoli!!.addPlaceholders(
            PlaceholderHelper.getParameter(view!!.findViewById<FlyBanner>(R.id.banner_home)),
            PlaceholderHelper.getParameter(view!!.findViewById<FlyBanner>(R.id.banner_recommed))
        )
        showPlaceholders()
    }

    private fun showPlaceholders() {
        mBroccoli!!.show()
        // Removing pending callbacks first leaves a single clear task queued; placeholders are
        // cleared 1000 ms after showing whether or not data has arrived.
        mHandler.removeCallbacks(task)
        mHandler.postDelayed(task, 1000)
    }

    private fun showData() {
        mBroccoli!!.clearAllPlaceholders()
    }

    public fun getLiveFlag() {

    }


}
