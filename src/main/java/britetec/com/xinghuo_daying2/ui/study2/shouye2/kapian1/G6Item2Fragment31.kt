/*
 * Shows a live-advert video banner on the home card from home data cached in MMKV as JSON, and
 * turns a tap on the banner into course playback or a lesson-detail page. The data is loaded when
 * the fragment first loads its data and again whenever an EventBus "card1_onRefresh" message
 * arrives. The subscription starts in configView and ends in onDestroy. A tap records an advert
 * view, asks the presenter for the course state and picks the destination from that state and the
 * live type.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.kapian1

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.LiveAdverInfo
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.widgets.VideoBanner2
import com.pelvivel.libutils.data.MmkvUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R

class G6Item2Fragment31 : LifeV4Fragment<HomePresenter>() {

    /**
     * Resolved through requireView() on each use, so it must not be read before the view exists;
     * it always refers to the current view.
     */
    private val imgBg: ShapeableImageView get() = requireView().findViewById(R.id.imgBg)
    /**
     * Clickable container around the banner; it is null until configView runs, and initVideoBanner
     * attaches the tap handler to it.
     */
    var csl132: ConstraintLayout? = null
    var videoBanner: VideoBanner2? = null

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment31
    }

    /**
     * The banner is released and the fragment unsubscribed before the base teardown, so no later
     * refresh message reaches a fragment that is gone.
     */
    override fun onDestroy() {
        videoBanner?.release()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun configView(view: View) {
        super.configView(view)
        // configView can run again for the same instance while the subscription lasts until
        // onDestroy, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        csl132 = requireView().findViewById(R.id.csl132)
        videoBanner = requireView().findViewById(R.id.video_banner2)
        csl132 = requireView().findViewById(R.id.csl132)
    }

    /**
     * POSTING runs the handler on the poster's thread, and donetwork changes views, so this
     * message has to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when (msg.action) {
            "card1_onRefresh" -> {
                donetwork()
            }
        }

    }

    override fun initData() {
        super.initData()
        donetwork()

    }

    /**
     * Reads cached data and does no request. The stored value is compared with the second
     * argument, "HomeData4"; on that value nothing is parsed and the banner keeps its current
     * state.
     */
    fun donetwork() {

        val res1 = MmkvUtils.getInstance().get_common("HomeData4", "HomeData4")
        if (res1 != "HomeData4") {
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic type, so Gson can build a
            // HomeData2 from the JSON.
            val type = object : TypeToken<HomeData2>() {}.type
            initVideoBanner(gson.fromJson<HomeData2>(res1, type).liveAdverInfo)
        }
    }

    fun initVideoBanner(liveAdverInfo: LiveAdverInfo?) {
        // With no advert, or one without a resourceKey, only the banner is hidden; the background
        // image and any earlier tap handler stay as they were.
        if (liveAdverInfo == null || TextUtils.isEmpty(liveAdverInfo.resourceKey)) {
            videoBanner?.visibility = View.GONE
        } else {
            // imgBg goes through requireView(), so this path needs the view to exist.
            Glide.with(requireActivity()).load(liveAdverInfo.img).into(imgBg)
            videoBanner?.visibility = View.VISIBLE
            videoBanner?.setData(liveAdverInfo.resourceKey, presenter)
            // 添加点击跳转课程
            csl132?.setOnClickListener { v ->
                isLogin {
                    presenter.advertisingPv(liveAdverInfo.priKey)
                    presenter.getCourseState(liveAdverInfo.videoKey) {
                        val state = it["state"]
                        val netCourseKey = it["netCourseKey"]
                        val netCourseCatalogVideoKey = it["netCourseCatalogVideoKey"]
                        val liveType = it["liveType"]
                        // States "1" and "3" open playback, and "3" also shows a toast first. Live
                        // type "1" opens the live video and "0" the other video route; any other
                        // live type does nothing. States "0" and "2" show a toast and open lesson
                        // detail. Any other state is ignored.
                        when (state) {
                            "1", "3" -> {
                                if (state == "3") {
                                    ToastUtils.showLong("课程已领取成功")
                                }
                                if (liveType == "1") Banner2Detail().toLiveVideo(netCourseKey.orEmpty(), netCourseCatalogVideoKey.orEmpty(), presenter)
                                if (liveType == "0") Banner2Detail().toSparkeVideo(netCourseCatalogVideoKey.orEmpty(), netCourseKey.orEmpty(), presenter)
                            }

                            "0", "2" -> {
                                ToastUtils.showLong(if (state == "0") "课程已售罄" else "请先进行课程购买")
                                // Starts an implicit intent whose action is the package name plus
                                // a suffix, so a package "a.b" gives
                                // "a.b.hs.act.LessonDetailActivity". The "key" extra may be null
                                // when the state map has no netCourseKey.
                                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity").apply { putExtra("key", netCourseKey) })
                            }

                        }
                    }
                }
                // Runs after isLogin returns, on every tap, whatever the login check then does.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    companion object {


        /**
         * A null bundle leaves the fragment's arguments unset.
         */
        fun getInstance(bundle: Bundle?): G6Item2Fragment31 {
            val kapian2Fragment = G6Item2Fragment31()
            bundle?.let { kapian2Fragment.arguments = it }
            return kapian2Fragment

        }

    }

}
