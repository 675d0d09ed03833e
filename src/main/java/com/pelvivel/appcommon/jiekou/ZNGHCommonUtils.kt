/*
 * Shared helpers for the planning feature and its follow-up calls. set_ky_zngh picks a stored
 * stage bean according to the caller's source string and asks the presenter for book-list state.
 * It caches the result in MMKV, then passes it to a listener or broadcasts it on EventBus.
 * set_tj_jlzt reports progress for a resource. set_shuaxin1 and set_shuaxin2 choose a refresh
 * event depending on whether a BookListActivityNew2 is alive. set_p1 loads the resources of one
 * catalog entry and either opens the single one directly or routes to a list page.
 */
package com.pelvivel.appcommon.jiekou

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg19
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.ChildItem2
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.Findex1f5Presenter
import com.example.libxhnet.newapi.iview.Findex1f5View
import com.example.libxhnet.oldapi.bean.GetBookListFragmentNew2
import com.example.libxhnet.oldapi.bean.ZiyuanBean1Item1
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.just.agentweb.geek.hois3.HiosHelperNew
import org.greenrobot.eventbus.EventBus

object ZNGHCommonUtils {

    const val ZNGH_TAG_1 = "已完成"
    const val ZNGH_TAG_2 = "未完成"
    const val ZNGH_TAG_3 = "确认完成"
    const val ZNGH_TAG_4 = "线下模拟"
    const val ZNGH_TAG_5 = "在线估分"
    const val ZNGH_TAG_6 = "线下学书"
    const val ZNGH_TAG_7 = "在线学词"
    const val ZNGH_TAG_8 = "在线学句"
    const val ZNGH_TAG_9 = "在线看课"
    const val ZNGH_TAG_10 = "写作批改"
    const val ZNGH_TAG_11 = "题源外刊"
    const val ZNGH_TAG_12 = "写作代练"
    const val ZNGH_TAG_13 = "语法练习"
    const val ZNGH_TAG_14 = "难句拆分"
    const val ZNGH_TAG_15 = "未解锁"

    //设置配置智能规划数据
    fun set_ky_zngh(
        presenter: BasePresenter,
        from1: String,
        kyPListener: KyPListener?,
    ) {
        // For a from1 outside the five sources below, this empty bean is kept and the request
        // still goes out with its id. For example, "SY_QR" and "PUSH" read "智能规划_选择学段bean", while
        // "SY_TSPT", "SY_ZNGH" and "XX" read "选择学段bean".
        var bean = BjyyBeanYewu3()
        if (from1 == "SY_TSPT") {
            bean = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        }
        if (from1 == "SY_ZNGH") {
            bean = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        }
        if (from1 == "XX") {
            bean = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        }
        if (from1 == "SY_QR") {
            bean = MmkvUtils.getInstance().get_common_json("智能规划_选择学段bean", BjyyBeanYewu3::class.java)
        }
        if (from1 == "PUSH") {
            bean = MmkvUtils.getInstance().get_common_json("智能规划_选择学段bean", BjyyBeanYewu3::class.java)
        }
        // If a stored lookup yields null, nothing is requested, so neither the listener nor the
        // event fires.
        if (bean != null) {
            presenter.getBookListFragmentNew2("" + bean.id, from1) {
                val gblfn = GetBookListFragmentNew2()
                gblfn.hasBook = it.hasBook
                gblfn.hadPlan = it.hadPlan
                gblfn.exitPlan = it.exitPlan
                // gradeKey comes from the chosen stage bean, not from the response; only the three
                // flags are copied from the response.
                gblfn.gradeKey = bean.id
                // The result is cached before anyone is notified, so listeners and event
                // subscribers that read "配置智能规划" from MMKV get the fresh value.
                MmkvUtils.getInstance().set_common_json2("配置智能规划", gblfn)
                // A supplied listener takes precedence; the EventBus event is posted only when
                // none is given.
                if (kyPListener != null) {
                    kyPListener.onClick(gblfn)
                } else {
                    EventBus.getDefault().post(EventMsg("配置智能规划", 1008611))
                }
            }
        }
    }

    //进度上报
    fun set_tj_jlzt(
        priKey: String,
        resourceType: String,
        practiseType: String,
        userPractiseKey: String,
        presenter: BasePresenter,
        kyPListener2: KyPListener2?,
    ) {
        // With an empty priKey, no request is made and kyPListener2 is never called.
        if (TextUtils.isEmpty(priKey)) {
            return
        }
        // The optional listener runs only when the presenter invokes this callback.
        presenter.getEvalByScan3(priKey, resourceType, practiseType, userPractiseKey) {
            if (kyPListener2 != null) {
                kyPListener2.onClick()
            }
        }
    }

    fun set_shuaxin1() {
        var found = false
        // Matching is by substring of localClassName, so any live activity whose name contains
        // "BookListActivityNew2" counts.
        for (i in ActivityUtils.getActivityList().indices) {
            var name = ActivityUtils.getActivityList()[i].localClassName
            if (name.contains("BookListActivityNew2")) {
                found=true
                break
            }
        }
        // If that screen is open, the home second-level page is told to refresh; otherwise the
        // study page is.
        if(found){
            EventBus.getDefault()
                .post(EventMsg("图书配套_智能规划刷新_首页二级页面", 1008611))
            MyLogUtil.e("图书配套_智能规划刷新", found.toString())
        }else{
            EventBus.getDefault()
                .post(EventMsg("图书配套_智能规划刷新_学习", 1008611))
            MyLogUtil.e("图书配套_智能规划刷新", found.toString())
        }
    }

    fun set_shuaxin2() {
        var found = false
        for (i in ActivityUtils.getActivityList().indices) {
            var name = ActivityUtils.getActivityList()[i].localClassName
            if (name.contains("BookListActivityNew2")) {
                found=true
                break
            }
        }
        if(found){
            EventBus.getDefault()
                .post(EventMsg("图书配套_智能规划刷新_首页二级页面", 1008611))
            MyLogUtil.e("图书配套_智能规划刷新", found.toString())
        }else{
            // This differs from set_shuaxin1 only in this fallback event, which targets the study
            // page's set-plan refresh.
            EventBus.getDefault()
                .post(EventMsg("图书配套_智能规划刷新_学习_设置规划", 1008611))
            MyLogUtil.e("图书配套_智能规划刷新", found.toString())
        }
    }

    //智能规划
    fun set_p1(context: Context, childItem2: ChildItem2, presenter: BasePresenter) {
        // A new presenter is made on each call, and its view is attached before get222222 so the
        // result can reach it.
        val findex1f5Presenter = Findex1f5Presenter()
        findex1f5Presenter.onCreate(view = object : Findex1f5View {
            override fun OnFindex1f5Success(bean: Any?) {
                val ziyuanBean = bean as FtkBeanCom2<ZiyuanBean1Item1>
                val mdata = ziyuanBean.list as MutableList<ZiyuanBean1Item1>
                // An empty list does nothing, and the no-data and failure callbacks are also
                // empty, so the user sees no feedback in those cases.
                if (mdata.size > 0) {
                    if (mdata.size == 1) {
                        // Only catalogType "4", "5", "6", "8" or "9" posts the submit event with
                        // the single item's priKey before opening it; other types just open it.
                        if (childItem2.catalogType == "4" || childItem2.catalogType == "5" || childItem2.catalogType == "6" || childItem2.catalogType == "8" || childItem2.catalogType == "9") {
                            EventBus.getDefault().post(
                                EventMsg19(
                                    "ZNGHCommonUtils_提交接口",
                                    mdata[0].priKey,
                                    "1", "", ""
                                )
                            )
                        }
                        Banner2Detail().toKy1(mdata[0], presenter);
                    } else {
                        // With two or more items, a route is built with userCatalogKey and
                        // catalogName appended as query values. Here context must be an Activity,
                        // because it is cast to one.
                        val hiostemp5 =
                            "app://britetec.com.xinghuo_daying.hs.act.KaoYan1{act}?query1={s}" + childItem2.userCatalogKey + "&query2={s}" + childItem2.catalogName
                        HiosHelperNew.resolveAd(context as Activity?, context, hiostemp5)
                    }
                }
            }

            override fun OnFindex1f5Nodata(bean: String?) {
            }

            override fun OnFindex1f5Fail(msg: String?) {
            }

            override fun getIdentifier(): String {
                // The identifier is the current time in milliseconds, so it differs from call to
                // call.
                return System.currentTimeMillis().toString()
            }
        })
        findex1f5Presenter.get222222(childItem2.userCatalogKey)
    }

}
