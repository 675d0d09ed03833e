/*
 * Fills the home header from the presenter: a title with an optional topic line, and a flipping
 * advert strip for slot "v1_1" that shows only when the advert list is non-empty. A scan button
 * opens the scanner and re-posts the first result string on EventBus. All loading goes through
 * donetwork, which initData calls once and which EventBus messages call again after the selected
 * stage changes. The stage is shared through MmkvUtils under "选择学段bean": the
 * "SettingActivityMineFragment2" handler writes it before reloading, and advert clicks read it to
 * pass its id on. EventBus registration happens in configView and is undone in onDestroy.
 */
package com.talviria.appxhshouye.fg.shouye.atop1

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.example.appxhindex1.R
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.AdCommon
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.ModuleCatalogDataObj
import com.example.libxhsaoma.new1.SaomaBean
import com.example.libxhsaoma.new1.ScanManager1
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.widgets.MessageFlipperView
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页顶部：学段标题、广告轮播与扫码入口
 */
class G6ItemFragment0 : LifeV4Fragment<HomeApp2Presenter>() {
    /**
     * Read from the "tablayoutId" argument in initData; in the shown code it is only logged.
     */
    private var tablayoutId: String? = null  //传递过来的参数id

    var csl86: ConstraintLayout? = null
    var ll111: LinearLayout? = null
    var messageFlipper: MessageFlipperView? = null
    var rl_img_scan: RelativeLayout? = null
    var tv11: TextView? = null   // 简介
    var tv1: TextView? = null  // 标题

    /**
     * Lazily read from the "data" argument; it is null when arguments are missing or hold
     * something other than a GradeBean, because as? yields null instead of throwing.
     */
    val gradeItem: GradeBean? by lazy {
        arguments?.getSerializable("data") as? GradeBean
    }

    override fun getPresenter(): HomeApp2Presenter {
        return HomeApp2Presenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home6_n1
    }

    companion object {
        /**
         * Arguments are set only for a non-null bundle, so with a null bundle initData skips
         * reading tablayoutId.
         */
        fun getInstance(bundle: Bundle?): G6ItemFragment0 {
            val fragment = G6ItemFragment0()
            if (bundle != null) {
                fragment.setArguments(bundle)
            }
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Unregistering before the superclass teardown pairs the registration in configView, so
        // the bus stops delivering to a destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on whatever thread posted the message; only the refresh action reloads, and other
     * actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when (msg.action) {
            "学段扫码_onRefresh" -> {
                donetwork()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        if (TextUtils.equals(msg.action, "Pushservices") && TextUtils.equals(msg.content1, "997")) {
            //清除图片上的消息提示
            MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
        }

        //数据写入到本地后 接收切换学段指令  更新学段 更新数据
        if (TextUtils.equals(msg.action, "SettingActivityMineFragment2")) {
            // The stage bean gets fixed id, name and url values and is stored before donetwork, so
            // both the reload and later advert clicks see this stage.
            var bjyyBeanYewu3 = BjyyBeanYewu3()
            bjyyBeanYewu3.id = "532648787350438272"
            bjyyBeanYewu3.name = "英语四级"
            bjyyBeanYewu3.url = "532648787350438272"
            //切换学段  数据写到本地
            MmkvUtils.getInstance().set_common_json2("选择学段bean", bjyyBeanYewu3)
            donetwork()
        }

        //切换学段
        if (TextUtils.equals(msg.action, "HomeF3Pop2")) {
            donetwork()
        }
    }

    /**
     * 控件初始化
     *
     * @param view
     */
    override fun configView(view: View?) {
        super.configView(view)
        // The isRegistered check keeps a repeated configView on the same instance from registering
        // twice, which EventBus rejects with an exception.
        val eventBus = EventBus.getDefault()
        val subscribed = eventBus.isRegistered(this)
        if (!subscribed) {
            EventBus.getDefault().register(this)
        }
        // These non-null casts assume each id exists in fragment_home6_n1; a missing id makes the
        // cast throw.
        csl86 = requireView().findViewById<View>(R.id.csl86) as ConstraintLayout
        ll111 = requireView().findViewById<View>(R.id.ll111) as LinearLayout
        rl_img_scan = requireView().findViewById<View>(R.id.rl_img_scan) as RelativeLayout
        messageFlipper = requireView().findViewById(R.id.iv_n1_1)
        tv11 = requireView().findViewById(R.id.tv11)
        tv1 = requireView().findViewById<View>(R.id.tv1) as TextView
    }

    /**
     * 控件点击事件
     */
    override fun handleEvent() {
        super.handleEvent()

        //打开 HomeF3Pop1Act1
        ll111?.setOnClickListener {
            // The implicit action is built from the runtime package name, so it resolves within
            // whichever package hosts this fragment.
            var intent1 =
                Intent(AppUtils.getAppPackageName() + ".hs.act.HomeF3Pop1Act1")
            MmkvUtils.getInstance().set_common("pos1", "11")
            startActivity(intent1)
        }

        //学段扫码
        rl_img_scan?.setOnClickListener {
            // Scanning starts only inside isLogin's callback; the tracking call is wrapped so an
            // analytics failure cannot stop the scan.
            isLogin {
                try {
                    SensorsDataAPI.sharedInstance().track("click_code_scanning_button")
                } catch (e: Exception) {

                }
                saoma_new1()
            }
        }
    }

    override fun initData() {
        super.initData()
        //       2.传递过来的id
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
        }
        donetwork()
    }

    fun donetwork() {
        //顶部标题与简介
        getPresenter().getPageLeftTop({ bean: ModuleCatalogDataObj ->

            tv1?.setText(bean.name)
            // TextUtils.isEmpty covers both null and "", and either one hides the subtitle.
            if (TextUtils.isEmpty(bean.topic)) {
                tv11?.visibility = View.GONE
            } else {
                tv11?.visibility = View.VISIBLE
                tv11?.text = bean.topic
            }
        }, myFun2@{ })

        //获取广告 v1_1
        getPresenter().getAdvertisementb("v1_1", "7", { bean: AdCommon ->
            if (bean.advertisementList.size > 0) {
                // Only a non-empty list shows the container and rebinds the flipper; an empty list
                // hides the whole csl86 block.
                csl86?.visibility = View.VISIBLE
                set_vl(bean.advertisementList)
            } else {
                csl86?.visibility = View.GONE
            }
        }, myFun2@{ })
    }

    fun set_vl(beans: List<Advert>?) {
        // Items switch every 3000 ms with a 400 ms slide between them.
        messageFlipper?.setFlipIntervalDuration(3000)
        messageFlipper?.setAnimationDuration(400L)
        messageFlipper?.setCustomAnimations(R.anim.anim_inaa1, R.anim.anim_outaa1)
        messageFlipper?.setData(
            R.layout.live_room_layout1_itemn3,
            beans
        ) { itemView: View, dataBean: Advert, position: Int ->
            val iv_avatar: ImageView = itemView.findViewById(R.id.iv_avatar)
            // The image loads through Glide tied to the host activity.
            Glide.with(requireActivity()).load(dataBean.img).into(iv_avatar)

            //点击事件
            itemView.setOnClickListener(View.OnClickListener {

                //读取本地保存的学段
                var bjyyBeanYewu3 = MmkvUtils.getInstance().get_common_json(
                    "选择学段bean", BjyyBeanYewu3::class.java
                )

                //未保存时用空对象
                if (bjyyBeanYewu3 == null) {
                    // If no stage is stored, a fresh bean is used so the click still proceeds.
                    bjyyBeanYewu3 = BjyyBeanYewu3()
                }
                var banner2Detail = Banner2Detail()
                // The detail call receives the advert, a new BasePresenter on this fragment, slot
                // "v1_1" and the stored stage id.
                banner2Detail.toBannerDetail4(
                    dataBean, BasePresenter(this@G6ItemFragment0),
                    "v1_1", "1", bjyyBeanYewu3.id
                )
            })
        }

        //启动
        if (beans?.size!! > 1) {
            // Flipping starts only for more than one advert, e.g. two adverts loop, while a single
            // advert stays static.
            messageFlipper?.start()
        }
    }

    fun saoma_new1() {
        ScanManager1.startScan(
            requireActivity()
        ) { resultCode: Int, data: Intent? ->
            if (data == null) {
                // A result with null data is dropped, so no toast and no event follow.
                return@startScan
            }
            handlerResult(resultCode, data)
        }
    }

    // resultCode: 0 成功, 1 出错, 2 取消
    fun handlerResult(resultCode: Int, data: Intent) {
        // Codes other than 0, 1 and 2 fall through and do nothing.
        if (resultCode == 0) {
            //成功
            val text = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS")
            val texts = StringBuilder()
            var contentResultOne = ""
            // Only the first entry is kept: contentResultOne is copied right after index 0 is
            // appended, so ["abc","def"] posts "abc", and an empty list posts "".
            for (i in text!!.indices) {
                texts.append(text[i])
                if (i == 0) {
                    contentResultOne = texts.toString()
                }
            }

            //处理正常扫码
            EventBus.getDefault().post(SaomaBean("返回扫码结果", contentResultOne))
        } else if (resultCode == 1) {
            //扫码出错 提示错误信息
            var exception = data.getStringExtra("INTENT_KEY_RESULT_ERROR")!!
            // The error text from the result intent is shown as a long toast.
            ToastUtils.showLong(exception)
        } else if (resultCode == 2) {
            //取消
            ToastUtils.showLong("取消扫码")
        }
    }
}
