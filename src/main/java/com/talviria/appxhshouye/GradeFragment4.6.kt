package com.talviria.appxhshouye

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.NetworkUtils
import com.example.appxhindex1.R
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.widgets.DragFloatView2
import com.pelvivel.appcommon.widgets.DragFloatView3
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libglide47.base.GlideImageView
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class GradeFragment4 : LifeV4Fragment<HomePresenter>(), Fqjdc1View {
    var isfirst1 = false
    private lateinit var liveFlag: LiveFlag
    private var isFirstShow = false
    private lateinit var drag_float2: DragFloatView2
    private lateinit var tv11: TextView
    private lateinit var emptyview1: EmptyViewNewNew
    private lateinit var lav_play: LottieAnimationView
    private lateinit var drag_float: DragFloatView3
    var gradeList: MutableList<GradeMenu> = ArrayList()
    private fun getLiveFlag2() {
        // When no stage has been saved, an empty bean is used, so an empty id is sent.
        val bjyybeanYewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            ?: BjyyBeanYewu3()
        presenter.getLiveFlag2(bjyybeanYewu3.id ?: "") {
            this.liveFlag = it

            // ballType "1" uses drag_float (a static image or a Lottie animation), "2" uses
            // drag_float2 (an image ad), and any other value hides both balls.
            if (it.ballType.equals("1")) {
                val iv1331 = drag_float.findViewById<GlideImageView>(R.id_2.lav_play2)
                // This local lav_play shadows the field, so this.lav_play below means the field
                // view, not the one found here.
                val lav_play = drag_float.findViewById<LottieAnimationView>(R.id_2.lav_play)
                val iv_close = drag_float.findViewById<ImageView>(R.id_2.iv_close)
                // Inside the "1" branch this always yields it.imgUrl.
                val imgUrl = if (it.ballType == "1") {
                    it.imgUrl
                } else {
                    it.xfqAdvertising?.img ?: ""
                }
                // URLs containing ".jpg" or ".png" are loaded by Glide as a still image; any other
                // URL is treated as a Lottie animation URL.
                if (imgUrl.contains(".jpg") || imgUrl.contains(".png")) {
                    drag_float.visibility = View.GONE
                    // Stop and rewind the animation before showing the still image, so the hidden
                    // Lottie view does not keep playing.
                    this.lav_play.cancelAnimation()
                    this.lav_play.progress = 0f
                    drag_float.visibility = View.VISIBLE
                    drag_float2.visibility = View.GONE
                    iv_close.visibility = View.GONE

                    lav_play.visibility = View.GONE
                    iv1331.visibility = View.VISIBLE
                    iv1331.loadImage(it.imgUrl, R.drawable.bg_96969623)
                } else {
                    drag_float.visibility = View.VISIBLE
                    iv_close.visibility = View.GONE
                    iv1331.visibility = View.GONE
                    this.lav_play.visibility = View.VISIBLE
                    this.lav_play.setAnimationFromUrl(imgUrl)
                    this.lav_play.playAnimation()
                    drag_float2.visibility = View.GONE
                }
            } else if (it.ballType.equals("2")) {
                drag_float.visibility = View.GONE
                this.lav_play.cancelAnimation()
                this.lav_play.progress = 0f
                if (it.imgUrl.isNotEmpty()) {
                    val iv1332 = drag_float2.findViewById<View>(R.id_2.iv1332)
                    (iv1332 as GlideImageView).loadImage(it.imgUrl, R.drawable.bg_96969623)
                    drag_float2.visibility = View.VISIBLE
                    val iv1331 = drag_float2.findViewById<View>(R.id_2.iv1332)
                    iv1331.setOnClickListener {
                        // Reads liveFlag at click time, so the latest fetched flag decides the
                        // target ad.
                        val xfqAdvertising = this.liveFlag.xfqAdvertising
                        if (xfqAdvertising != null) {
                            // The stage is read again on click, so a stage changed after rendering
                            // is used.
                            val bjyybeanYewu3 = MmkvUtils.getInstance()
                                .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                                ?: BjyyBeanYewu3()
                            var grade = GradeBean()
                            grade.key = bjyybeanYewu3.id
                            grade.name = bjyybeanYewu3.name

                            Banner2Detail().toBannerDetail(
                                grade, // 选中的年级
                                xfqAdvertising, // 点击的广告
                                "首页精选",
                                "悬浮球"
                            ) // 悬浮球

                        }
                    }
                    drag_float2.findViewById<View>(R.id_2.iv_close).visibility = View.GONE
                    drag_float2.findViewById<View>(R.id_2.iv_close).setOnClickListener {
                        if (drag_float2.visibility == View.VISIBLE) {
                            drag_float2.visibility = View.GONE
                        }
                    }
                }
            } else {
                drag_float.visibility = View.GONE
                this.lav_play.cancelAnimation()
                this.lav_play.progress = 0f

                drag_float2.visibility = View.GONE
            }
        }
    }
    fun initdata2(bjyybeanYewu3: BjyyBeanYewu3) {
        // The first call skips the cache. Later calls draw the cached HomeData4 first and refresh
        // it from the network below.
        if (!isfirst1) {
            isfirst1 = true
        } else {
            val liebiao1 = MmkvUtils.getInstance().get_common("HomeData4", "HomeData4")
            MyLogUtil.e("asdadsadssadadsd", liebiao1)
            // "HomeData4" is the default value, which means nothing has been cached yet.
            if (liebiao1 != "HomeData4") {
                val gson = Gson()
                val listtype = object : TypeToken<HomeData2>() {}.type
                val homeData3: HomeData2? = gson.fromJson(liebiao1, listtype)
                // The cache is used only if syzwList is present. Otherwise the error view shows
                // only when offline.
                if (homeData3 != null && homeData3.syzwList != null) {
                    setdata(homeData3)
                } else {
                    if (!NetworkUtils.isConnected()) {
                        emptyview1.errorNet()
                    }
                }
            }
        }
        // A successful response is cached as JSON before rendering. The failure callback is empty,
        // so whatever is shown stays.
        presenter.getHomeData3(bjyybeanYewu3.id ?: "", {
            val gson = Gson()
            val json = gson.toJson(it)
            MmkvUtils.getInstance().set_common("HomeData4", json)
            setdata(it)
        }, {})
        getLiveFlag2()

        // getDialog runs at most once per fragment instance.
        if (!isFirstShow) {
            getDialog(bjyybeanYewu3.id ?: "")
            isFirstShow = true
        }

        // The default "11" means this also fires when pos1 was never stored.
        if ("11" == MmkvUtils.getInstance().get_common("pos1", "11")) {
            MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
            EventBus.getDefault()
                .post(EventMsg2("refreshDialog", bjyybeanYewu3.id))
        }
    }
    private fun isNotificationGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 (API 33) 及以上：需要动态申请权限
            XXPermissions.isGranted(requireActivity(), "android.permission.POST_NOTIFICATIONS")
        } else {
            // Android 12 及以下：不作检查，视为未授权
            false
        }
    }
    fun setdata(it: HomeData2) {
        emptyview1.success()
        var bjyybeanYewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        // For example, examDay "15" shows "距考试15天", while "0" hides the countdown.
        if (it.examDay == "0") {
            tv11.visibility = View.GONE
        } else {
            tv11.visibility = View.VISIBLE
            tv11.text = "距考试" + it.examDay + "天"
        }



        initBanner(it.syzwList,it.sybnList)
        initBanner2(it.syzwList,it.sybnList)
        // These menu buttons are built only when there are exactly 3 entries.
        if ( it.menuList.size == 3) {
            getnew_bn(it.menuList)
            getnew_bn2(it.menuList)
        }
        initAd2(it.menuList2)
        initAd22(it.menuList2)
        gradeList = ArrayList()
        // gradeList now refers to it.list itself, so the ArrayList from the line above is dropped.
        gradeList = it.list as MutableList<GradeMenu>
        initcate1(it.list)
        val obtainEvent: JSONObject
        try {
            obtainEvent = JSONObject()
            // 按学段名称依次匹配，后匹配到的覆盖先前的结果
            var stage = "四级"
            if (bjyybeanYewu3.name.contains("四级")) {
                stage = "四级"
            }
            if (bjyybeanYewu3.name.contains("六级")) {
                stage = "六级"
            }
            if (bjyybeanYewu3.name.contains("考研")) {
                stage = "考研"
            }
            if (bjyybeanYewu3.name.contains("专四")) {
                stage = "专四"
            }
            if (bjyybeanYewu3.name.contains("专八")) {
                stage = "专八"
            }
            if (bjyybeanYewu3.name.contains("专升本")) {
                stage = "专升本/三级/AB级"
            }
            obtainEvent.put("stage", stage)
            SensorsDataAPI.sharedInstance().track("PageView_Home", obtainEvent)
        } catch (ignored: Exception) {

        }

        initVideoBanner(it.liveAdverInfo)
    }

}
