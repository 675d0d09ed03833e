/*
 * Shows the signed-in user's online classes as a full list plus a strip of today's lessons, and
 * reloads both on pull-to-refresh, on event-bus messages and at first data load. refreshData
 * drives two StudyPresenter calls that fill netClassAdapter and one of two today adapters, and
 * switch the empty views between content and no-data. Calendar sync is split in two steps:
 * set_show_jc1 asks for confirmation, stores the course key, position, status and event ids in
 * fields, and starts a CalendarManager add or delete. The result comes back as an EventMsg2 on the
 * bus, where busMessage1 sends those stored fields to the server through getrili1 and then
 * refreshes. The fragment registers with EventBus in onCreate and unregisters in onDestroy; it
 * also opens a mini-program page built from a team lookup, and shows small tip popups that hide
 * themselves.
 */
package britetec.com.xinghuo_daying2.ui.study2

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ipresenter.Ftiku13Presenter
import com.example.libxhnet.newapi.ipresenter.Ftiku1Presenter
import com.example.libxhnet.newapi.iview.Ftiku1View
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.MyBookLesson
import com.example.libxhnet.oldapi.bean.TodyLesson
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.XHUtils
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.StudyPresenter
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration2
import com.pelvivel.appcommon.xpop1.PopN2
import com.pelvivel.appcommon.xpop1.PopN5
import com.pelvivel.appcommon.xpop1.PopX1View
import com.pelvivel.appcommon.xpop1.PopX2View
import com.pelvivel.appcommon.xuanfu1.CalendarManager
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.app.MyLogUtil
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.search.ShAdapter23
import britetec.com.xinghuo_daying2.ui.study2.adapter.OnlineClassAdapter21
import britetec.com.xinghuo_daying2.ui.study2.adapter.TodayLessonAdapter21
import britetec.com.xinghuo_daying2.ui.study2.adapter.TodayLessonAdapter22

/**
 * The title given here is the page title that the analytics auto-tracking records for this
 * fragment.
 */
@SensorsDataFragmentTitle(title = "网课")
class StudyF21 : LifeV4Fragment<StudyPresenter>() {
    var popupView1: BasePopupView?=null
    /**
     * Lesson-detail popup from set_show11, kept so a second call closes it instead of stacking
     * another, and so onDestroy can tear it down.
     */
    var popupView11: BasePopupView?=null
    /**
     * Result of the latest set_wx lookup; its qrCode and qrCodeBackgroundImg go into the
     * mini-program path.
     */
    var bean1: AssembleTeam?=null
    /**
     * Replaced with a new instance on every set_wx call; onDestroy calls onDestory on whichever
     * instance is current at that point.
     */
    var presenter1: Ftiku1Presenter?=null  //wx
    var presenter2: Ftiku13Presenter?=null

    var tv_all_class: TextView?=null //全部课程
    var iv354: ImageView?=null
    var rl198: RelativeLayout?=null
    var rlv_today_class: RecyclerView?=null //今日课程列表
    var rlv_class: RecyclerView?=null //全部课程列表
    var rv215: RecyclerView?=null
    var emptyview1333: EmptyViewNewNew?=null //今日课程
    var emptyview13326: EmptyViewNewNew?=null //全部课程
    var srfl: MySwipeRefreshLayout?=null
    private var popupView111: BasePopupView?=null //显示提示的小弹窗
    var abl: AppBarLayout?=null
      var popupView24: BasePopupView?=null
    var shAdapter23: ShAdapter23?=null

    /**
     * Calendar event ids sent to the server by getrili1. They are set from the add-events bus
     * message, or from lesson.eventIds before a delete; the value "-1" is never sent and only
     * produces a duplicate-schedule toast.
     */
    var eventIds: String?=null

    /**
     * Course key of the lesson last confirmed in set_show_jc1; the bus handlers send nothing while
     * it is empty.
     */
    var courseKey1: String?=null
    var pos1: Int? = -1
    /**
     * "1" after an add confirmation and "0" after a cancel; sent to getrili1 as the lesson's new
     * sync state.
     */
    var status1: String?=null
    var calendarSyncStatus: String?=null
      /**
       * Lesson last shown in the confirm popup; its key, name and event count feed the analytics
       * event.
       */
      var lesson1: MyBookLesson?=null

    /**
     * Builds the StudyPresenter that serves lesson lists, today's lessons, deletion, room URLs and
     * calendar sync in this file.
     */
    override fun getPresenter(): StudyPresenter {
        return StudyPresenter(this)
    }


    /**
     * Layout that configView searches for every view it binds.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_lessons21
    }

    companion object {
        /**
         * A null bundle leaves arguments unset rather than setting an empty one.
         */
        fun newInstance(bundle: Bundle?): StudyF21 {
            val fragment = StudyF21()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Used when exactly one lesson is due today (vertical list); lazy, so it is built on the first
     * refresh that needs it.
     */
    private val todayAdapter1: TodayLessonAdapter21 by lazy {
        TodayLessonAdapter21 { set_td(it) }
    }

    /**
     * Used when two or more lessons are due today, in a horizontal list; taps go to set_td like
     * the single-lesson adapter.
     */
    private val todayAdapter2: TodayLessonAdapter22 by lazy {
        TodayLessonAdapter22 { set_td(it) }
    }

    /**
     * A row's tap runs the action of the tapped part (NetClassLessonAction, by its type code); the
     * second callback deletes the class at that position.
     */
    private val netClassAdapter: OnlineClassAdapter21 by lazy {
        OnlineClassAdapter21(NetClassItemClick(this), { key, position -> postDele(key, position) })
    }


    /**
     * Requires login; the lesson's room (NetLessonPicked) opens its player once its URL is in.
     */
    fun set_td(todayLesson: TodyLesson) {
        isLogin {
            presenter.getMTCloudUrl(todayLesson.id, NetLessonPicked(this, todayLesson)
            )
        }
    }

    /**
     * Confirm popup for calendar sync: type 0 and 2 add the lesson's events, type 1 removes them.
     * For example, type 1 at position 3 sets courseKey1 to the lesson key, pos1 to 3, status1 to
     * "0", calendarSyncStatus to "1" and eventIds to lesson.eventIds, logs a "cancel" event, then
     * calls delCalendarEventpl. The server update happens later, in the EventMsg2 handler.
     */
    fun set_show_jc1(context: Context?, type: Int, position: Int, content: String, lesson: MyBookLesson) {
        // Stored before the popup opens so the confirm callback's analytics call reads this
        // lesson.
        lesson1=lesson
        XPopup.Builder(context)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false) //如果你想在弹窗弹出的时候，继续响应用户操作，则需要设置autoFocusEditText(false)，为了避免业务逻辑不能正常处理
            .isClickThrough(false)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .shadowBgColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_80000000
                )
            )
            .asCustom(PopN5(requireActivity(), content, object : PopN5.Onclick {
                override fun onbackdata() {
                    // Reset first, so a type outside 0 to 2 leaves it at "0" and starts no
                    // calendar work.
                    calendarSyncStatus = "0"
                    if (type == 0) {
                        courseKey1 = lesson.key
                        pos1 = position
                        status1 = "1"
                        calendarSyncStatus = "2"
                        // The fields are filled before the CalendarManager call because its result
                        // arrives by EventBus, and the handler reads these fields rather than the
                        // lesson. The analytics event reports success before the calendar write
                        // has run.
                        sa_click(
                            lesson1?.key.toString(),
                            lesson1?.name.toString(),
                            lesson1?.events?.size.toString(),
                            "add",
                            "success",
                            ""
                        )


                        // lesson.events!! throws NullPointerException when the lesson has no event
                        // list, after the fields and analytics are already set.
                        CalendarManager.addCalendarEventpl(
                            requireActivity(),
                            lesson.key,
                            lesson.events!!
                        )
                    }
                    if (type == 1) {
                        courseKey1 = lesson.key
                        pos1 = position
                        status1 = "0"
                        calendarSyncStatus = "1"

                        // The delete-result bus message carries no ids, so the handler reuses the
                        // ids stored here.
                        eventIds = lesson.eventIds
                        sa_click(
                            lesson1?.key.toString(),
                            lesson1?.name.toString(),
                            lesson1?.events?.size.toString(),
                            "cancel",
                            "success",
                            ""
                        )
                        CalendarManager.delCalendarEventpl(
                            requireActivity(),
                            lesson.key,
                            lesson.events!!
                        )
                    }

                    // Same steps as type 0.
                    if (type == 2) {
                        courseKey1 = lesson.key
                        pos1 = position
                        status1 = "1"
                        calendarSyncStatus = "2"
                        sa_click(
                            lesson1?.key.toString(),
                            lesson1?.name.toString(),
                            lesson1?.events?.size.toString(),
                            "add",
                            "success",
                            ""
                        )

                        CalendarManager.addCalendarEventpl(
                            requireActivity(),
                            lesson.key,
                            lesson.events!!
                        )
                    }
                }

                // Dismissing shows a toast only for the add types; backing out of a removal shows
                // nothing.
                override fun onbackmiss() {
                    if (type == 0) {
                        ToastUtils.showLong("已取消同步")
                    }
                    if (type == 2) {
                        ToastUtils.showLong("已取消同步")
                    }
                }
            }))
            .show()
    }

    /**
     * Sends one "ButtonClick_AddCalendar" analytics event with the six values under the keys
     * written below, mixed casing included. Any exception from building the JSON or tracking is
     * swallowed, so analytics never interrupts the calendar flow.
     */
    fun sa_click(
        Course_id: String,
        Course_name: String,
        Lesson_total: String,
        Operate_type: String,
        Result_status: String,
        Fail_reason: String
    ) {
        try {
            var jsonO: JSONObject = JSONObject()
            jsonO.put("course_id", Course_id)
            jsonO.put("course_name", Course_name)
            jsonO.put("Lesson_total", Lesson_total)
            jsonO.put("Operate_type", Operate_type)
            jsonO.put("Result_status", Result_status)
            jsonO.put("Fail_reason", Fail_reason)
            SensorsDataAPI.sharedInstance()
                .track(
                    "ButtonClick_AddCalendar", jsonO
                )
        } catch (E: Exception) {

        }

    }

    /**
     * Toggle: if the detail popup is showing, this call only closes it and returns; otherwise it
     * opens a new one for bookLesson, destroyed on dismiss, with an empty callback.
     */
    fun set_show11(bookLesson: MyBookLesson?) {
        if (popupView11 != null && popupView11!!.isShow) {
            popupView11?.dismiss()
            return
        }
        popupView11 = XPopup.Builder(requireActivity())
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .shadowBgColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_66000000
                )
            )
            .asCustom(PopN2(requireActivity(), bookLesson) { })
            .show()
    }

    fun set_pop22(context: Context?, txt: String?) {
        // A second call while the tip is visible only closes it; the new text is not shown.
        if (popupView111 != null && popupView111!!.isShow) {
            popupView111!!.dismiss()
            return
        }
        popupView111 = XPopup.Builder(context)
            .isViewMode(true)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .dismissOnTouchOutside(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .shadowBgColor(ContextCompat.getColor(requireContext(), R.color.transparent))
            .autoOpenSoftInput(false) //是否自动打开输入法
            .asCustom(PopX2View(context, txt, Pop22Callback()))
            .show()
        // Auto-hides after 1000 ms. On a thread with no Looper nothing is scheduled and the popup
        // stays until touched or backed out. The delayed task dismisses only the popup shown by
        // this call.
        val shown111 = popupView111
        val looper = Looper.myLooper()
        if (looper != null) {
            val handle = Handler(looper)
            handle.postDelayed({ shown111?.dismiss() }, 1000)
        }
    }

    /**
     * Binds the views and gives rlv_class its vertical layout and netClassAdapter; rlv_today_class
     * gets its layout manager later, in refreshData, once the lesson count is known.
     */
    override fun configView(view: View?) {
        super.configView(view)
        iv354 = view?.findViewById(R.id.iv354)
        rl198 = view?.findViewById(R.id.rl198)
        tv_all_class = view?.findViewById(R.id.tv_all_class)
        rlv_today_class = view?.findViewById(R.id.rlv_today_class)
        rlv_class = view?.findViewById(R.id.rlv_class)
        emptyview1333 = view?.findViewById(R.id.emptyview1333)
        emptyview13326 = view?.findViewById(R.id.emptyview13326)
        srfl = view?.findViewById(R.id.srfl)
        abl = view?.findViewById(R.id.abl)
        // Texts for the no-data, no-network and loading states of the all-classes list.
        emptyview13326?.notices("暂无网课信息哦", "没有网络了,检查一下吧", "正在加载....", "")
        emptyview1333?.bind(rlv_today_class)
        //网课列表配置
        emptyview13326?.bind(rlv_class)
        rlv_class?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        rlv_class?.adapter = netClassAdapter
        // 网课
        val spaceBuilder = GridSpaceItemDecoration2(DeviceUtil.dp2px(context, 12f).toInt(), DeviceUtil.dp2px(context, 0f).toInt(), false)
    }

    override fun handleEvent() {
        super.handleEvent()
        srfl?.setColorSchemeResources(R.color.color_1482ff) //设置进度条的颜色
        // A pull reloads both lists when logged in; otherwise it only switches the class list to
        // no-data.
        srfl?.setOnRefreshListener { isLogin({ refreshData() },{
            emptyview13326?.nodata()
        }) }

        // Pull-to-refresh works only while the app bar is fully expanded (offset 0); collapsing
        // gives negative offsets, such as -120, which turn it off so the pull does not compete
        // with scrolling.
        abl?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset -> srfl?.setEnabled(verticalOffset >= 0) })
        iv354?.setOnClickListener {
            // The action runs only when XHUtils.isFastClick() returns true; the click is tracked
            // for analytics either way.
            if (XHUtils.isFastClick()) {
                isLogin({ set_wx() })
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        rl198?.setOnClickListener {
            if (XHUtils.isFastClick()) {
                isLogin({ navigate(RouterPath.IndexPath.PAGER_SEARCH) })
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        emptyview1333?.getmNodataLayout()?.setOnClickListener {
            isLogin({
            })
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    override fun onResume() {
        super.onResume()
    }


    override fun onDestroy() {
        // Unregistering first means no bus message reaches the fragment while it is being torn
        // down.
        EventBus.getDefault().unregister(this) //解绑事件
        // The detail popup is dismissed and destroyed only if it is still showing.
        if (popupView11 != null && popupView11!!.isShow) {
            popupView11?.dismiss() //dismiss()方法可能会执行消失动画，会延迟隐藏，如果不想延迟，可以调用dismissWith
            popupView11?.onDestroy()
        }
        presenter1?.onDestory()
        presenter2?.onDestory()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check is needed because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            //绑定事件
            EventBus.getDefault().register(this)
        }
    }

    /*
    显示布局
     */
    fun set_buju1() {
        // Logged in: reload both lists and set today's empty-state text. Logged out: show no-data
        // for both lists, with a login prompt on the today list.
        if (SpUtil.isLogin()) {
            refreshData()
            emptyview1333?.notices("今天没有课，去学习其他内容吧。", "没有网络了,检查一下吧", "正在加载....", "")
        } else {
            emptyview1333?.nodata()
            emptyview1333?.notices("登录查看今日课程。", "没有网络了,检查一下吧", "正在加载....", "")
            emptyview13326?.nodata() //没有登陆
        }
    }

    /**
     * POSTING runs this on the poster's thread. The "onRefresh" message posted inside does not
     * match either action checked here, so it does not loop back into this handler.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage1(msg: EventMsg) {
        // Only the refresh message addressed to position 0 reloads this fragment.
        if (msg.action == "学习刷新部分" && msg.position == 0) {
            //说明自己这个界面需要刷新数据了
            isLogin({
                refreshData()
                EventBus.getDefault().post(EventMsg("onRefresh", 0));
                MyLogUtil.e("ccccccccccLessonsFragement", "ssss")
            }, {
                emptyview13326?.nodata()
            })

        }
        // Re-applies the login-dependent layout, and reloads data if the user is logged in.
        if (msg.action == "学习刷新部分2") {
            set_buju1()
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage1(msg: EventMsg2) {
        // An add result carries the new event ids in content1. The server is called only when the
        // ids are non-empty and not "-1" and a course key was stored by set_show_jc1; on success
        // it reloads the lists.
        if (msg.action == "CalendarManager_batchAddEvents") {
            eventIds = msg.content1

            if (!TextUtils.isEmpty(eventIds) && eventIds != "-1" && !TextUtils.isEmpty(courseKey1)) {
                showProgress()
                presenter?.getrili1("" + courseKey1, "" + status1, "" + eventIds,
                    {
                        dismissProgress()
                        refreshData()
                    },
                    { dismissProgress() })
            } else if (eventIds == "-1") {
                ToastUtils.showLong("日程已存在，请勿重复添加")
            }
        }
        // A delete result reuses the eventIds stored by the type 1 branch of set_show_jc1, under
        // the same guard as the add case.
        if (msg.action == "CalendarManager_batchDelEvents") {
            if (!TextUtils.isEmpty(eventIds) && eventIds != "-1" && !TextUtils.isEmpty(courseKey1)) {
                showProgress()
                presenter?.getrili1("" + courseKey1, "" + status1, "" + eventIds,
                    {
                        dismissProgress()
                        refreshData()
                    },
                    { dismissProgress() })
            } else if (eventIds == "-1") {
                ToastUtils.showLong("日程已存在，请勿重复添加")
            }
        }
        // Same as the first add result, plus a success toast before the reload.
        if (msg.action == "CalendarManager_batchAddEvents2") {
            eventIds = msg.content1
            if (!TextUtils.isEmpty(eventIds) && eventIds != "-1" && !TextUtils.isEmpty(courseKey1)) {
                showProgress()
                presenter?.getrili1("" + courseKey1, "" + status1, "" + eventIds,
                    {
                        dismissProgress()
                        ToastUtils.showLong("直播日历已更新")
                        refreshData()
                    },
                    { dismissProgress() })
            } else if (eventIds == "-1") {
                ToastUtils.showLong("日程已存在，请勿重复添加")
            }
        }
    }

    override fun initData() {
        super.initData()
        // set_buju1 loads data only when logged in; set_wx is called here as well as from the
        // iv354 tap.
        set_buju1()
        set_wx()
    }




    /*
     更新课程
     */
    fun refreshData() {
        // Requests page "1" with "10" items. The footer is removed before it is added, so a
        // repeated refresh leaves exactly one footer. With 3 lessons the count label reads "（3）";
        // an empty list or a failure removes the footer and shows no-data, and both paths stop the
        // spinner.
        presenter.getMyLessons1(
            "1", "10",
            {
                if (it.list.size > 0) {
                    netClassAdapter.removeAllFooterView()
                    netClassAdapter.addFooterView(getFootView())
                    emptyview13326?.success()
                    netClassAdapter.setNewData(it.list)
                } else {
                    netClassAdapter.removeAllFooterView()
                    emptyview13326?.nodata()
                }
                tv_all_class?.setText("（" + it.list.size + "）")
                srfl?.setRefreshing(false)
            },
            {
                srfl?.setRefreshing(false)
                netClassAdapter.removeAllFooterView()
                emptyview13326?.nodata()
            }
        )

        // One lesson today gets a vertical list with todayAdapter1; two or more get a horizontal
        // list with todayAdapter2. The layout manager and adapter are set again on every refresh,
        // so the orientation follows the current count.
        presenter.getTodayLesson {
            if (it.size > 0) {
                //说明存在当天有课表
                emptyview1333?.success()
                if (it.size == 1) {
                    rlv_today_class?.layoutManager =
                        LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                    rlv_today_class?.adapter = todayAdapter1
                    todayAdapter1.setData(it)
                } else {
                    rlv_today_class?.layoutManager =
                        LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
                    rlv_today_class?.adapter = todayAdapter2
                    todayAdapter2.setData(it)
                }
            } else {
                emptyview1333?.nodata()
            }
        }

    }

    private fun getFootView():View{
        // rlv_class is passed only for layout parameters; false keeps the footer unattached until
        // the adapter adds it.
        return LayoutInflater.from(context).inflate(R.layout.footer_items13, rlv_class, false)
    }

    /*删除回放或者网课*/
    fun postDele(key: String, position: Int) {
        val map = HashMap<String, String>()
        map["key"] = key
        presenter.deleteMyNetClass(map) {
            val toast = Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT)
            toast.show()
            netClassAdapter.remove(position)
        }
    }

    /**
     * Creates both presenters again on each call and registers the callbacks for the team lookup.
     * Failure and no-data callbacks do nothing.
     */
    fun set_wx() {
        presenter1 = Ftiku1Presenter()
        presenter2 = Ftiku13Presenter()
        presenter1?.onCreate(object : Ftiku1View {
            override fun OnFtiku1Fail(msg: String) {}
            override fun OnFtiku1Success(bean: Any) {
                bean1 = bean as AssembleTeam
                // String concatenation writes "null" for a missing qrCode or background image, so
                // the path is always built.
                val path =
                    "pages/addWx/addWx?qrCode=" + bean1?.qrCode + "&phone=" + SpUtil.getUserInfo().phone + "&background=" + bean1?.qrCodeBackgroundImg
                WxMini.goWxMini(requireActivity(), "YOUR_WX_MINI_PROGRAM_ID", path) //打开小程序跳转对应的页面

                try {
                    SensorsDataAPI.sharedInstance()
                        .track(
                            "ButtonClick_GotoWeChat")
                } catch (E: Exception) {
                }

            }

            override fun OnFtiku1Nodata(bean: String) {
            }

            override fun getIdentifier(): String {
                // The current time in milliseconds, so each call reports a different identifier.
                return "" + System.currentTimeMillis()
            }
        })
    }

    /**
     * Same toggle behaviour as set_pop22, with the popup moved up by 6% of the device height.
     */
    fun set_pop24(context: Context?, txt: String?) {
        if (popupView24 != null && popupView24!!.isShow) {
            popupView24!!.dismiss()
            return
        }
        val height = DeviceUtil.getDeviceHeight(context)
        // For example, a 2000 px tall device gives -120, moving the popup up 120 px.
        val offY = (height * -0.06).toInt()
        popupView24 = XPopup.Builder(context)
            .isViewMode(true)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .dismissOnTouchOutside(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .shadowBgColor(ContextCompat.getColor(requireContext(), R.color.transparent))
            .autoOpenSoftInput(false) //是否自动打开输入法
            .offsetY(offY)
            .asCustom(PopX1View(context, txt, Pop24Callback()))
            .show()
        // Same 1000 ms auto-hide as set_pop22; the delayed task closes only the popup shown by
        // this call.
        val shown24 = popupView24
        val looper = Looper.myLooper()
        if (looper != null) {
            val handle = Handler(looper)
            handle.postDelayed({ shown24?.dismiss() }, 1000)
        }
    }


}
