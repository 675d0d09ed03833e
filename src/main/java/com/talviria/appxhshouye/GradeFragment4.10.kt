package com.talviria.appxhshouye

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.example.libxhnet.oldapi.bean.Grade
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson2
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.widgets.VideoBanner
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.net.URLEncoder
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Home-screen fragment for grade menus. As Fqjdc1View it receives the result of
 * fqjdc1Presenter.get3(), which is started from the menu dispatch below.
 */
class GradeFragment4 : LifeV4Fragment<HomePresenter>(), Fqjdc1View {
    private var videoBanner: VideoBanner? = null

    /**
     * An h5ActivityType of "1" or "2" only takes effect when content is non-empty. Otherwise the
     * item falls through to the menuType dispatch, and an unmatched menuType does nothing.
     */
    fun goMenuType(item: GradeMenu) {
        // When no grade selection is stored, a default BjyyBeanYewu3 is used, so yewu is never
        // null here.
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3()
        if (item.h5ActivityType == "1" && !TextUtils.isEmpty(item.content)) {
            if (item.forceLogin == "1") {
                isLogin {
                    val jumpAct = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                    // This starts from the application context rather than an activity, and
                    // Android requires FLAG_ACTIVITY_NEW_TASK in that case. The menuType branches
                    // use the fragment's own startActivity and do not set the flag.
                    jumpAct.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    jumpAct.putExtra("url", item.content)
                    BaseApp.get().startActivity(jumpAct)
                }
            } else {
                val jumpAct = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                jumpAct.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                jumpAct.putExtra("url", item.content)
                BaseApp.get().startActivity(jumpAct)
            }
        } else if (item.h5ActivityType == "2" && !TextUtils.isEmpty(item.content)) {
            if (item.forceLogin == "1") {
                isLogin {
                    // content is URL-encoded because it travels as the value of webUrl inside
                    // another query string. For example, "a?b=1&c=2" becomes "a%3Fb%3D1%26c%3D2",
                    // so its own ? and & do not split the outer query.
                    val path =
                        "pages/addWx/addWx?webUrl=" + URLEncoder.encode(item.content, "utf-8") + "&phone=" + SpUtil.userInfo.phone + "&advertisementId=" + item.homeMenuKey + "&locationOfAdvertisement=app_mall_course&section=" + yewu.id
                    WxMini.goWxMini(BaseApp.get(), item.key, path)
                }
            } else {
                val path =
                    "pages/addWx/addWx?webUrl=" + URLEncoder.encode(item.content, "utf-8") + "&phone=" + SpUtil.userInfo.phone + "&advertisementId=" + item.homeMenuKey + "&locationOfAdvertisement=app_mall_course&section=" + yewu.id
                WxMini.goWxMini(BaseApp.get(), item.key, path)
            }
        } else {
            // menuType values are matched as exact strings. The "10016003909571888007" branch is
            // deliberately empty.
            when (item.menuType) {
                "99338629033601428" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.EBookListActivity")
                    startActivity(intent)
                }
                "10016003847171888006" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex")
                    startActivity(intent)
                }
                "10016003874571888000" -> {
                    val intent =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.SpokenListActivity")
                    intent.putExtra("title", "四六级口语模考")
                    startActivity(intent)
                }
                "23239996881858588831" -> {
                    isLogin {
                        val intent =
                            Intent(AppUtils.getAppPackageName() + ".hs.act.DanCiPKMainActivity")
                        startActivity(intent)
                    }

                }
                "23239996881858588833" -> {
                    MmkvUtils.getInstance().set_common("图书配套逐句精析位置", "图书配套")
                    val intent =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.BookListActivityNew2")
                    intent.putExtra("gradeKey", yewu.id)
                    intent.putExtra("gradeName", yewu.name)
                    intent.putExtra("from", "SY_ZNGH")
                    intent.putExtra("智能规划布局切换", "首页-点击-智能规划")
                    startActivity(intent)
                }
                "20146576563594064846" -> {
                    MmkvUtils.getInstance().set_common("图书配套逐句精析位置", "逐句精析")
                    MmkvUtils.getInstance().set_common("图书配套逐句精析位置2", item.name)
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookListActivity3")
                    intent.putExtra("gradeKey", yewu.id)
                    intent.putExtra("gradeName", yewu.name)
                    startActivity(intent)
                }
                "10016003909571888000" -> {
                    MmkvUtils.getInstance().set_common("图书配套逐句精析位置", "图书配套")
                    val intent =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.BookListActivityNew2")
                    intent.putExtra("gradeKey", yewu.id)
                    intent.putExtra("gradeName", yewu.name)
                    intent.putExtra("from", "SY_TSPT")
                    intent.putExtra("智能规划布局切换", "首页-点击-智能规划")
                    startActivity(intent)
                }
                "10016003909571888001" -> {
                    // The callback uses only the first Grade listed under the current yewu.id. A
                    // missing or empty list opens nothing.
                    presenter.getHomeNets(item.key) { gradeMap: Map<String, List<Grade>> ->
                        // 按当前学段取出对应的教材并打开
                        val grades = gradeMap[yewu.id]
                        if (!grades.isNullOrEmpty()) {
                            // Writes the chosen grade back into the menu item, so the same
                            // GradeMenu object carries that key and URL from then on.
                            item.homeMenuKey = grades[0].id
                            item.content = grades[0].url
                            // Posts refreshDialog for the grade before its page opens.
                            getDialog(grades[0].id)
                            val jumpAct = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                            jumpAct.putExtra("url", item.content)
                            startActivity(jumpAct)
                        }
                    }
                }
                "10016003909571888002" -> {
                    val jumpAct = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                    jumpAct.putExtra("url", item.content)
                    startActivity(jumpAct)
                }
                "10016003909571888003" -> {
                    presenter.getHomeApplets(item.getKey()) { t: List<Grade> ->
                        WxMini.goWxMini(
                            requireContext(), t.get(0).id
                        )
                    }
                }
                "10016003909571888004" -> {
                    val yewu2 = MmkvUtils.getInstance()
                        .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                        ?: BjyyBeanYewu3()
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BeiKaoActivity")
                    intent.putExtra("grade_key", yewu2.id)
                    intent.putExtra("title", "备考干货")
                    startActivity(intent)
                }
                "10016003909571888005" -> {
                    val yewu2 = MmkvUtils.getInstance()
                        .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                        ?: BjyyBeanYewu3()
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.RealCETActivity")
                    intent.putExtra("gradkey", yewu2.id)
                    intent.putExtra("gradname", yewu2.name)
                    startActivity(intent)
                }
                "10016003909571888006" -> {
                    val jumpAct = Intent(AppUtils.getAppPackageName() + ".hs.act.MainCouponActivity")
                    jumpAct.putExtra("key", item.key)
                    startActivity(jumpAct)
                }
                "10016003909571888007" -> {
                }
                "10016003909571888011" -> {
                    val intent =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.LessonRecListActivity2")
                    intent.putExtra("key", item.key)
                    intent.putExtra("grade_key", yewu.id)
                    intent.putExtra("grade_name", yewu.name)
                    intent.putExtra("title", item.name)
                    intent.putExtra("page_name", "首页-精选-" + item.name)
                    startActivity(intent)
                }
                "10016003909571888012" -> {
                    isLogin {
                        val jumpAct = Intent(
                            AppUtils.getAppPackageName() + ".hs.act.PostActivity"
                        )
                        jumpAct.putExtra("url", WEB_BASE_URL + "integrateShop/integrate")
                        startActivity(jumpAct)
                    }

                }
                "18666079857982055403" -> {
                    isLogin {
                        val yewu4 = MmkvUtils.getInstance()
                            .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                            ?: BjyyBeanYewu3()
                        val jumpAct = Intent(
                            AppUtils.getAppPackageName() + ".hs.act.ListenMainActivity"
                        )
                        jumpAct.putExtra("grade_key", yewu4.id)
                        startActivity(jumpAct)
                    }
                }
                "18666079857982055404" -> {
                    // Posts the plain String "book" on the default bus, so only subscribers taking
                    // a String parameter receive it.
                    EventBus.getDefault().post("book")
                }
                "18666079857982055405" -> {
                    isLogin {
                        // The answer comes back through OnFqjdc1Success, OnFqjdc1Nodata or
                        // OnFqjdc1Fail.
                        fqjdc1Presenter.get3()
                    }
                }
            }
        }
    }



    // 神策点击事件
    private fun saClick(item: GradeMenu, pos: Int) {
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3()
        // Any failure while building or sending the tracking event is swallowed, so the click
        // itself is never affected.
        try {
            val properties = JSONObject()
            properties.put("section", SaUtil.getGradeName(yewu.getId()))
            properties.put("types_of_function_entry", item.type)
            properties.put("name_of_function_entry", item.name)
            properties.put("fe_key", item.key)
            // pos is zero-based and the slot label is one-based: pos 0 is reported as "1号位".
            properties.put("location_of_function_entry", (pos + 1).toString() + "号位")
            SensorsDataAPI.sharedInstance().track("click_function_entry", properties)
        } catch (_: Exception) {
        }
    }


    // 神策点击事件
    private fun saRecommendClick(item: Lesson2) {
        val yewu = MmkvUtils
            .getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3()
        // A grade id outside "0" to "3" leaves section sent as an empty string.
        var str = ""
        if (yewu.getId().equals("0")) {
            str = "精选"
        }
        if (yewu.getId().equals("1")) {
            str = "四六级"
        }
        if (yewu.getId().equals("2")) {
            str = "考研"
        }
        if (yewu.getId().equals("3")) {
            str = "专四专八"
        }
        try {
            val properties = JSONObject()
            properties.put("section", str)
            properties.put("commodity_type", "网课")
            properties.put("commodity_id", item.id)
            properties.put("commodity_name", item.name)
            SensorsDataAPI.sharedInstance().track("click_home_page_recommendation", properties)
        } catch (_: Exception) {
        }
    }

    fun getDialog(key: String) {
        EventBus.getDefault().post(EventMsg2("refreshDialog", key))
    }

    override fun onPause() {
        super.onPause()
        // Pauses the banner's video when the fragment leaves the foreground.
        if (videoBanner != null) {
            videoBanner!!.onPause()
        }
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3()

        // Page duration is reported only while a recording is running. setRecordTime then stores
        // whatever SaUtil.useDuration returns.
        if (isRecordTime()) {
            val properties = JSONObject()
            properties.put("statistic_type", "页面")
            properties.put("page_name", "首页-" + SaUtil.getGradeName(yewu.getId()))
            setRecordTime(SaUtil.useDuration(properties, recordTime))
        }
    }

    /**
     * Turns raw offsets into three states and calls onStateChanged only when the state actually
     * changes. Repeated offsets within one state stay silent.
     */
    abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
        enum class State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starts as IDLE, so a first offset that lands mid-range produces no callback.
         */
        private var currentState = State.IDLE
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            if (null != appBarLayout) {
                // With a total range of 300, offset 0 is EXPANDED, -150 is IDLE, and -300 or
                // beyond is COLLAPSED. If the range is 0, any non-zero offset counts as COLLAPSED.
                val total = appBarLayout.getTotalScrollRange()
                if (verticalOffset == 0) {
                    if (currentState != State.EXPANDED) {
                        //展开
                        currentState = State.EXPANDED
                        onStateChanged(appBarLayout, State.EXPANDED, verticalOffset)
                    }
                } else if (kotlin.math.abs(verticalOffset) >= total) {
                    if (currentState != State.COLLAPSED) {
                        //折叠
                        currentState = State.COLLAPSED
                        onStateChanged(appBarLayout, State.COLLAPSED, verticalOffset)
                    }
                } else {
                    if (currentState != State.IDLE) {
                        //中间
                        currentState = State.IDLE
                        onStateChanged(appBarLayout, State.IDLE, verticalOffset)
                    }
                }
            }
        }

        abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State?, verticalOffset: Int)
    }

    companion object {
        /**
         * 创建实例
         * @param item 列表项
         * @return 此fragment的实例
         */
        fun newInstance(item: GradeBean): GradeFragment4 {
            val fragment = GradeFragment4()
            val args = Bundle()
            args.putSerializable("data", item)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun OnFqjdc1Nodata(bean: String?) {
    }

    override fun getIdentifier(): String {
        return ""
    }

    override fun OnFqjdc1Success(bean: Any) {
        // A bean of any other type throws ClassCastException here.
        val it: FqjdcMyBean1 = bean as FqjdcMyBean1
        // requireActivity throws if the fragment is no longer attached. The check that follows
        // skips navigation when the activity is finishing or already destroyed.
        val activity = this.requireActivity()
        if (!activity.isDestroyed && !activity.isFinishing) {
            // status "0" opens the word-book choice and "1" opens the word settings. Any other
            // status opens nothing, and the two checks are independent.
            if (it.status.equals("0")) {
                val intent1 =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct1")
                intent1.putExtra("name", "词书选择")
                startActivity(intent1)
            }
            if (it.status.equals("1")) {
                val intent0 =
                    Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct0")
                intent0.putExtra("name", "背词设置")
                // The word classify key is stored under both "背词设置" and "wordClassifyKey" before
                // QjdcAct0 starts.
                MmkvUtils.getInstance().set_common("背词设置", it.wordClassifyKey)
                MmkvUtils.getInstance().set_common("背词设置", it.wordClassifyKey)
                MmkvUtils.getInstance().set_common("wordClassifyKey", it.wordClassifyKey)
                startActivity(intent0)
            }

        }
    }

    override fun OnFqjdc1Fail(msg: String?) {
    }


}
