/*
 * Shows a fragment with a header, a rotating advert banner, an entry button that opens a pop-up
 * activity and a scan button. initData calls donetwork. donetwork asks the presenter for the
 * header content, which fills tv1 and tv11, and then calls set_p to load adverts. set_p shows
 * csl86 only when the advert list has items, and passes the list to set_vl to bind into
 * messageFlipper. EventBus messages re-run donetwork or set_p, so configView must register the
 * fragment before messages arrive, and onDestroy unregisters it. Scan results are reduced in
 * handlerResult and posted back on EventBus as a SaomaBean.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.atop2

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
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeBean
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
import britetec.com.xinghuo_daying2.R

/**
 *  备考页面
 */
class G6Item2Fragment01 : LifeV4Fragment<HomeApp2Presenter>() {
    /**
     * Filled from arguments in initData and only logged in the shown code.
     */
    private var tablayoutId: String? = null

    var ll111: LinearLayout? = null
    var rl_img_scan: RelativeLayout? = null
    var csl86: ConstraintLayout? = null
    var messageFlipper: MessageFlipperView? = null
    var tv11: TextView? = null
    var tv1: TextView? = null

    /**
     * Evaluated once on first access. It is null when there are no arguments or when "data" is not
     * a GradeBean, because `as?` returns null instead of throwing.
     */
    val gradeItem: GradeBean? by lazy {
        arguments?.getSerializable("data") as? GradeBean
    }

    override fun getPresenter(): HomeApp2Presenter = HomeApp2Presenter(this)


    override fun getLayoutResId(): Int {
        return R.layout.fragment_home6_n1n
    }

    override fun onDestroy() {
        // Pairs with the guarded register in configView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * POSTING delivers on the poster's thread. Positions 0 and 1 both reload the same advert slot,
     * and any other position does nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action.equals("学段扫码_onRefresh")) {
            donetwork()

        }
        if (msg.action.equals("过级备考_横幅_onRefresh")) {
            if (msg.position == 0) {
                set_p("v1_2.1", "7")

            }
            if (msg.position == 1) {
                set_p("v1_2.1", "7")
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // The three action checks are independent ifs, and TextUtils.equals returns false for a
        // null action instead of throwing.
        if (TextUtils.equals(msg.action, "Pushservices")) {
            if (TextUtils.equals(msg.content1, "997")) {
                MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
            }
        }


        if (TextUtils.equals(msg.action, "SettingActivityMineFragment2")) {
            // Saves a fixed BjyyBeanYewu3 as JSON under the same key that set_vl's click handler
            // reads, then reloads. Banner clicks after this event pass this bean's id.
            val yewu = BjyyBeanYewu3()
            yewu.id = ("532648787350438272")
            yewu.name = ("英语四级")
            yewu.url = ("532648787350438272")
            MmkvUtils.getInstance().set_common_json2("选择学段bean", yewu)
            donetwork()//刷新布局
        }
        if (TextUtils.equals(msg.action, "HomeF3Pop2")) {

            donetwork()//刷新布局

        }


    }

    override fun configView(view: View) {
        super.configView(view)
        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Views are looked up here so handleEvent can attach listeners and the presenter callbacks
        // have targets. They stay nullable, so callbacks use safe calls.
        ll111 = requireView().findViewById(R.id.ll111)
        rl_img_scan = requireView().findViewById(R.id.rl_img_scan)

        csl86 = requireView().findViewById<ConstraintLayout>(R.id.csl86)
        messageFlipper = requireView().findViewById<MessageFlipperView>(R.id.iv_n1_1)
        tv11 = requireView().findViewById<TextView>(R.id.tv11)
        tv1 = requireView().findViewById<TextView>(R.id.tv1)
    }

    override fun handleEvent() {
        super.handleEvent()
        ll111?.setOnClickListener {
            // Starts an activity by an action string built from the app package. "pos1" is written
            // before the start so it is stored when the target runs.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.HomeF3Pop1Act1")
            MmkvUtils.getInstance().set_common("pos1", "11")
            startActivity(intent)

        }
        rl_img_scan?.setOnClickListener {
            // Scanning runs only inside isLogin. An analytics failure is swallowed so it can never
            // stop the scanner from opening.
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
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
        }
        donetwork()
    }


    fun donetwork() {

        // 过级备考 顶部内容展示
        presenter.getPageLeftTop({
            tv1?.setText(it.name)
            if (TextUtils.isEmpty(
                    it.topic
                )
            ) tv11?.visibility = View.GONE
            else {
                tv11?.visibility = View.VISIBLE
                tv11?.setText(it.topic)
            }
        }, { })

        // Issued right after getPageLeftTop without waiting for its response, so the two loads run
        // independently.
        set_p("v1_2.1", "7")

    }


    fun set_p(a1: String, a2: String) {//备考
         presenter.getAdvertisementb(a1,a2,
            {
                // Example: 3 adverts show csl86 and flip; 1 advert shows csl86 but stays static; 0
                // adverts hide csl86.
                if (it.advertisementList.size > 0) {
                    csl86?.visibility = View.VISIBLE
                    set_vl(it.advertisementList, a1)
                } else {
                    csl86?.visibility = View.GONE
                }
            },
            { })
    }



    //扫码相关事件部分

    fun saoma_new1() {
        // A null result Intent is ignored, so no toast or event follows.
        ScanManager1.startScan(requireActivity()) { resultCode, data ->
            if (data == null) return@startScan
            handlerResult(resultCode, data)
        }
    }

    // 0: success, 1: error, 2: cancelled
    fun handlerResult(resultCode: Int, data: Intent) {
        // sb collects every entry, but resultStr is captured only at i == 0. For ["A","B"] it
        // posts "A", and for an empty list it posts "".
        if (resultCode == 0) {
            val result = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS")!!
            val sb = StringBuilder()
            var resultStr = ""
            for (i in result.indices) {
                sb.append(result[i])
                if (i == 0) {
                    resultStr = sb.toString()
                }
            }
            EventBus.getDefault().post(SaomaBean("返回扫码结果", resultStr))
        } else if (resultCode == 1) {
            // Result codes other than 0, 1 and 2 fall through without any action.
            val error = data.getStringExtra("INTENT_KEY_RESULT_ERROR")!!
            ToastUtils.showLong(error)
        } else if (resultCode == 2) {
            ToastUtils.showLong("取消扫码")
        }
    }

    fun set_vl(list: List<Advert>?, a1: String) {
        // The callback can arrive after the fragment is detached, when requireActivity in the
        // binder would throw, so binding is skipped then.
        if (!isAdded()) {
            return
        }
        // Each item shows for 3000 ms with a 400 ms in/out animation.
        messageFlipper?.setFlipIntervalDuration(3000)
        messageFlipper?.setAnimationDuration(400)
        messageFlipper?.setCustomAnimations(R.anim.anim_inaa1, R.anim.anim_outaa1)
        messageFlipper?.setData(
            R.layout.live_room_layout1_itemn3,
            list,
            object : MessageFlipperView.DataBinder<Advert> {
                override fun onBind(item: View, data: Advert, position: Int) {
                    val ivAvatar = item.findViewById<ImageView>(R.id.iv_avatar)
                    Glide.with(requireActivity()).load(data.img).into(ivAvatar)
                    item.setOnClickListener { v: View? ->
                        val yewu3 = MmkvUtils.getInstance()
                            .get_common_json<BjyyBeanYewu3>(
                                "选择学段bean",
                                BjyyBeanYewu3::class.java
                            )
                        val yewu: BjyyBeanYewu3? = yewu3 ?: BjyyBeanYewu3()
                        Banner2Detail().toBannerDetail4(
                            data,
                            BasePresenter(this@G6Item2Fragment01),
                            a1,
                            "1",
                            yewu!!.id
                        )
                    }
                }
            })
        // Flipping starts only with two or more items. The list was already checked non-empty in
        // set_p.
        if (list!!.size > 1) {
            messageFlipper?.start()
        }
    }


    companion object {
        fun getInstance(bundle: Bundle?): G6Item2Fragment01 {
            val fragment = G6Item2Fragment01()
            // A null bundle leaves arguments unset, so gradeItem is null and initData skips
            // tablayoutId.
            bundle?.apply {
                fragment.arguments = this
            }
            return fragment
        }
    }
}
