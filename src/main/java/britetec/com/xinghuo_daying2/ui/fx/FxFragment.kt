/*
 * Shows a distribution officer's contact card and reward balances, and drives withdrawal to
 * WeChat. initData calls donetwork, which sends two requests: officer info fills the contact row,
 * and reward info sets tixian1 and passes it to wx_zt_mmzf to enable or disable the withdraw
 * button and check password-free authorization. Tapping withdraw checks the openid; if binding is
 * needed, setpop2 leads to wx_openid, otherwise setpop1 confirms and wx_mmzf2 submits the request
 * and then reloads. EventBus refresh and WeChat payment messages also rerun donetwork;
 * registration happens in configView and is removed in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.fx

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.BASE_URL
import com.example.libxhnet.EventMsg
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.widgets.ExitPageDialog
import com.pelvivel.appcommon.widgets.FlyBanner
import com.pelvivel.appcommon.xpop1.PopN5
import com.pelvivel.appcommon.xpop1.PopN51
import com.pelvivel.appcommon.xpop1.PopN70
import com.pelvivel.appcommon.xpop1.PopN72
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R

//分销


class FxFragment : LifeV4Fragment<BasePresenter>() {
    /**
     * Each call builds a new BasePresenter bound to this fragment, and every get_fx_* request in
     * this class goes through such a call.
     */
    override fun getPresenter(): BasePresenter = BasePresenter(this)
    var dialog2: ExitPageDialog? = null
    /**
     * Holds the withdraw-confirm popup so that setpop1 can refuse to open a second one while it is
     * still showing.
     */
    var popupView1: BasePopupView? = null
    var popupView111: BasePopupView? = null
    var popupView112: BasePopupView? = null
    var popupView2: BasePopupView? = null

    override fun getLayoutResId() = R.layout.fxfragment
    /**
     * Read once, on first use; it is null when the fragment has no arguments and empty when the
     * key is missing. Both donetwork requests prefix it with "" before sending it.
     */
    val distributionKey: String? by lazy {
        arguments?.getString("distributionKey", "")
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus delivers every EventMsg to both subscribers here, so each one filters on action;
     * POSTING runs the reload on whatever thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "G6Item2Fragment12_onRefresh") {
            donetwork()
        }

    }

    /**
     * Reloads balances after a WeChat payment response, but only for messages whose position is 0.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage1(msg: EventMsg) {
        if (msg.action == "WXPayonResp2" && msg.position == 0) {
            donetwork()
        }

    }

    /**
     * The isRegistered guard matters because EventBus throws if the same subscriber is registered
     * twice. The views are looked up here, so they stay null until this runs, which is why every
     * later access uses a safe call.
     */
    override fun configView(view: View) {
        super.configView(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ll57852 = requireView().findViewById(R.id.ll57852)
        iv1764 = requireView().findViewById(R.id.iv1764)
        iv174 = requireView().findViewById(R.id.iv174)
        iv19567 = requireView().findViewById(R.id.iv19567)
        tvfx1 = requireView().findViewById(R.id.tvfx1)
        tvfx2 = requireView().findViewById(R.id.tvfx2)
        tvfx4 = requireView().findViewById(R.id.tvfx4)
        tvfx5 = requireView().findViewById(R.id.tvfx5)
        tc_fx11 = requireView().findViewById(R.id.tc_fx11)
        tv_price = requireView().findViewById(R.id.tv_price)
        tv_price2 = requireView().findViewById(R.id.tv_price2)
        tv_price3 = requireView().findViewById(R.id.tv_price3)
        tv_price4 = requireView().findViewById(R.id.tv_price4)
        tv_c1 = requireView().findViewById(R.id.tv_c1)
    }


    override fun handleEvent() {
        super.handleEvent()

        // Only visible when wx_zt_mmzf sees authTipState "1"; tapping it starts the password-free
        // authorization request in wx_mmzf.
        iv1764?.setOnClickListener {
            isLogin {
                //免密支付授权
                wx_mmzf()
            }
        }
        tc_fx11?.setOnClickListener {

            // The server decides whether WeChat binding is still needed. If so, setpop2 offers the
            // binding flow. Otherwise the confirm text depends on tixian1: at 350f it says at most
            // ￥200 per request, and at 120f it reads "确定要申请提现￥120.0吗…", because Float
            // concatenation adds ".0".
            getPresenter().get_fx_a6("" + BASE_URL + "distribution/checkOpenid", {
                var bean = it
                if (bean.needApply) {
                    this.setpop2("去微信")
                } else {
                    var e2 = "￥" + tixian1

                    if (tixian1 >= 200) {

                        e2 = "本次最多可申请提现￥200，剩余金额可再次发起提现申请。提现申请审核通过后，即可自动提现至微信零钱。"

                        this.setpop1(e2)
                    } else {

                        e2 = "确定要申请提现" + e2 + "吗？提现申请审核通过后，即可自动提现至微信零钱。"

                        this.setpop1(e2)
                    }


                }
            }, {

            })

            if (SpUtil.getUserInfo().wxUnionId?.length ?: 0 <= 0) {

            } else {

            }
        }
        // Both record buttons toggle their popups: a second tap closes the popup that is open.
        tvfx4?.setOnClickListener {
            this.setpop111("分销成单记录")
        }

        tvfx5?.setOnClickListener {
            this.setpop112("提现记录")
        }
    }

    /**
     * Returns early while the popup is showing, so repeated taps cannot stack copies. The offset
     * lifts it by 6% of device height; on a 2000 px screen that is -120 px. Confirming calls
     * wx_mmzf2.
     */
    fun setpop1(content: String) {
        if (popupView1 != null) {
            if (popupView1!!.isShow) {
                return
            }
        }
        var popupview = XPopup.Builder(requireActivity())
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)

            .isClickThrough(false)
            .dismissOnTouchOutside(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .hasShadowBg(true)

            .hasStatusBar(false)
            .hasNavigationBar(false)
            .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_80000000))
            .offsetY((-DeviceUtil.getDeviceHeight(requireActivity()) * 0.06).toInt())

            .asCustom(PopN5(requireActivity(), content, object : PopN5.Onclick {
                override fun onbackmiss() {
                }

                override fun onbackdata() {
                    wx_mmzf2()
                }
            }))
        popupView1 = popupview.show()

    }

    /**
     * Same guard as setpop1. Confirming starts wx_openid to bind WeChat before a withdrawal can be
     * requested.
     */
    fun setpop2(content: String) {
        if (popupView2 != null) {
            if (popupView2!!.isShow) {
                return
            }
        }
        var popupview = XPopup.Builder(requireActivity())
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)

            .isClickThrough(false)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)

            .hasStatusBar(false)
            .hasNavigationBar(false)
            .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_80000000))
            .offsetY((-DeviceUtil.getDeviceHeight(requireActivity()) * 0.06).toInt())

            .asCustom(PopN51(requireActivity(), content, object : PopN51.Onclick {
                override fun onbackmiss() {
                }

                override fun onbackdata() {

                    wx_openid()
                }
            }))
        popupView2 = popupview.show()

    }

    /**
     * Acts as a toggle: when the popup is showing it is dismissed and nothing new is built.
     * Otherwise a fresh popup is created, and isDestroyOnDismiss frees it on close. The field
     * stores the value returned by show(), which is the view checked on the next tap.
     */
    fun setpop111(content: String) {
        if (popupView111 != null) {
            if (popupView111!!.isShow) {
                popupView111?.dismiss()
                return
            }
        }
        popupView111 = XPopup.Builder(requireActivity())
            .isViewMode(true)
            .enableDrag(false)
            .isDestroyOnDismiss(true)

            .dismissOnBackPressed(true)
            .isRequestFocus(false)

            .dismissOnTouchOutside(true)
            .hasShadowBg(true)

            .hasStatusBar(false)
            .hasNavigationBar(false)
            .shadowBgColor(
                ContextCompat.getColor(
                    requireActivity(),
                    com.pelvivel.appcommon.R.color.color_80000000
                )
            )

            .asCustom(
                PopN70(
                    requireActivity(), content,
                    "netCourseKey",

                    object : PopN70.Onclick {
                        override fun close() {
                        }

                        override fun onbackdata() {

                        }

                    })
            )
            .show()
    }


    /**
     * Same toggle pattern as setpop111, here for the withdrawal-record popup built on PopN72.
     */
    fun setpop112(content: String) {
        if (popupView112 != null) {
            if (popupView112!!.isShow) {
                popupView112?.dismiss()
                return
            }
        }
        popupView112 = XPopup.Builder(requireActivity())
            .isViewMode(true)
            .enableDrag(false)
            .isDestroyOnDismiss(true)

            .dismissOnBackPressed(true)
            .isRequestFocus(false)

            .dismissOnTouchOutside(true)
            .hasShadowBg(true)

            .hasStatusBar(false)
            .hasNavigationBar(false)
            .shadowBgColor(
                ContextCompat.getColor(
                    requireActivity(),
                    com.pelvivel.appcommon.R.color.color_80000000
                )
            )

            .asCustom(
                PopN72(
                    requireActivity(), content,
                    "netCourseKey",

                    object : PopN72.Onclick {
                        override fun close() {
                        }

                        override fun onbackdata() {

                        }

                    })
            )
            .show()
    }

    /**
     * The balance must be strictly above this for withdrawal to be offered: 50.5f enables the
     * button, while exactly 50f keeps it disabled.
     */
    var tixian_e = 50f
    companion object {
        /**
         * A null bundle leaves arguments unset, so the lazy argument reads below return null.
         */
        fun getInstance(bundle: Bundle?): FxFragment {
            var fragment = FxFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    val distriUserState: String? by lazy {
        arguments?.getString("distriUserState", "")
    }
    /**
     * The safe cast yields null when "data" is missing or holds another type, instead of throwing.
     */
    val gradeItem: GradeBean? by lazy {
        arguments?.getSerializable("data") as? GradeBean
    }

    private var tablayoutId: String? = null
    var rlnew1312: RelativeLayout? = null
    var ll56902: LinearLayout? = null
    var ll57852: LinearLayout? = null
    var iv1764: ImageView? = null
    var iv174: ImageView? = null
    var iv19567: ImageView? = null
    var tvfx1: TextView? = null
    var tvfx2: TextView? = null
    var tvfx4: TextView? = null
    var tvfx5: TextView? = null
    var tc_fx11: TextView? = null
    var tv_price: TextView? = null
    var tv_price2: TextView? = null
    var tv_price3: TextView? = null
    var tv_price4: TextView? = null
    /**
     * Latest withdrawable amount, set from transferAmount in donetwork; it is read by the confirm
     * text, the 200 cap and the post-binding recheck.
     */
    var tixian1 = 0f

    /**
     * requireArguments cannot fail inside apply, because the block runs only when arguments is
     * non-null. donetwork then loads the screen's data.
     */
    override fun initData() {
        super.initData()
        arguments?.apply {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
        }

        donetwork()
    }

    var tv_c1: TextView? = null


    var banner_home2: FlyBanner? = null

    fun donetwork() {

        var bjyyBean = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (bjyyBean == null) {
            bjyyBean = BjyyBeanYewu3()
        }
        // The contact button is hidden when account is empty or type is "2"; otherwise its label
        // depends on isFriend. The click handler opens a mini program page whose path carries the
        // QR code, the user's phone and the background URL.
        getPresenter().get_fx_a2("" + BASE_URL + "distribution/officerInfo", "" + distributionKey, {
            var bean = it
            tvfx1?.setText(bean.name)
            if (TextUtils.isEmpty(bean.account)) {
                tvfx2?.visibility = View.GONE
            } else {
                tvfx2?.visibility = View.VISIBLE
                if ("2" == bean.type) {
                    tvfx2?.visibility = View.GONE
                } else {
                    if (bean.isFriend) {
                        tvfx2?.setText("联系TA")
                    } else {
                        tvfx2?.setText("添加TA好友")
                    }
                }
                tvfx2?.setOnClickListener {
                    isLogin {
                        var user = SpUtil.getUserInfo()
                        var path =
                            "pages/addWx/addWx?qrCode=" + bean.qrCode +
                                    "&phone=" +
                                    user.getPhone() +
                                    "&background=" +
                                    bean.backgroundUrl

                        WxMini.goWxMini(requireActivity(), "YOUR_MINI_PROGRAM_ID", path)
                    }
                }
            }


        }, {

        })


        // e1 starts at 0 on every reload. If transferAmount comes back empty, tixian1 is reset to
        // 0 and the withdraw button ends up disabled.
        var e1 = 0f
        getPresenter().get_fx_a2(
            "" + BASE_URL + "distribution/rewardInfo", "" + distributionKey,
            {
                var bean = it

                // Each amount field is updated only when the server sends a non-empty value, so an
                // empty field keeps whatever text it showed before.
                if (!TextUtils.isEmpty(bean.transferAmount)) {

                    tv_price?.setText(bean.transferAmount)
                    e1 = bean.transferAmount.toFloat()
                }
                if (!TextUtils.isEmpty(bean.transferingAmount)) {
                    tv_price2?.setText(bean.transferingAmount)
                }
                if (!TextUtils.isEmpty(bean.freezeAmount)) {
                    tv_price3?.setText(bean.freezeAmount)
                }
                if (!TextUtils.isEmpty(bean.transferedAmount)) {

                    tv_price4?.setText(bean.transferedAmount)
                }

                // Must run after e1 is parsed, since both the stored amount and the button state
                // come from it.
                tixian1 = e1
                wx_zt_mmzf(tixian1)

            },
            {

            }
        )


    }

    /**
     * Example: 80f is above tixian_e, so the button gets the enabled background and iv174 is
     * hidden; 30f disables it and shows iv174.
     */
    fun set_tixian1(e1: Float) {
        if (e1 > tixian_e) {
            tc_fx11?.setTextColor(Color.parseColor("#FF0066FF"))
            tc_fx11?.setBackgroundResource(R.drawable.bg_a_fx41)
            tc_fx11?.isEnabled = true
            iv174?.visibility = View.GONE
        } else {
            tc_fx11?.setTextColor(Color.parseColor("#FF0066FF"))
            tc_fx11?.setBackgroundResource(R.drawable.bg_a_fx4)
            tc_fx11?.isEnabled = false
            iv174?.visibility = View.VISIBLE
        }
    }

    /**
     * The authorization state is queried only when the balance passes the threshold; below it,
     * both hints are hidden with no request. authTipState "0" hides both, "1" shows the authorize
     * image, and "2" shows tv_c1. Any other value leaves both views as they were.
     */
    fun wx_zt_mmzf(e1: Float) {
        set_tixian1(e1)

        if (e1 > tixian_e) {

            //微信自动提现
            getPresenter().get_fx_a4("" + BASE_URL + "distribution/checkWxFreeAuthorization", {
                if ("0" == it.authTipState) {
                    //正常无操作
                    tv_c1?.visibility = View.GONE
                    iv1764?.visibility = View.GONE
                } else {
                    if ("1" == it.authTipState) {
                        //未授权
                        tv_c1?.visibility = View.GONE
                        iv1764?.visibility = View.VISIBLE
                    } else {
                        if ("2" == it.authTipState) {
                            //已授权待确认
                            tv_c1?.visibility = View.VISIBLE
                            iv1764?.visibility = View.GONE
                        }

                    }
                }
            }, {

            })

        } else {
            tv_c1?.visibility = View.GONE
            iv1764?.visibility = View.GONE
        }
    }
    /**
     * The server's mchId and packageInfo are passed unchanged to goWxMini_pay. On failure the
     * error text is shown as a long toast through getChineseText.
     */
    fun wx_mmzf() {

        //微信自动提现
        getPresenter().get_fx_a5("" + BASE_URL + "distribution/wxFreeAuthorizationApply", {

            WxMini.goWxMini_pay(requireActivity(), "" + it.mchId, "" + it.packageInfo)
        }, {
            ToastUtils.showLong(FlexUtils2.getChineseText(it))
        })
    }
    /**
     * Caps each request at 200: a balance of 350f sends "200.0", and 120f sends "120.0". Success
     * and failure both call donetwork, so the balances always reflect the server after an attempt.
     */
    fun wx_mmzf2() {

        //微信自动提现
        var e2 = 0f
        if (tixian1 > 200) {
            e2 = 200f
        } else {
            e2 = tixian1
        }
        getPresenter().getwb2("" + e2, {

        donetwork()

        }, {
            donetwork()
            ToastUtils.showLong(FlexUtils2.getChineseText(it))
        })
    }

    /**
     * Fetches the WeChat profile through UMShareAPI and sends its unionid and openid to
     * updateInfo. Only on success are they saved into the stored user info, together with a grade
     * bean rebuilt from the user's grade. wx_zt_mmzf is then rerun with the current balance to
     * refresh the authorization hints.
     */
    fun wx_openid() {

        UMShareAPI.get(requireActivity()).getPlatformInfo(
            requireActivity(),
            SHARE_MEDIA.WEIXIN,
            object : UMAuthListener {
                override fun onStart(p0: SHARE_MEDIA?) {
                }

                override fun onComplete(p0: SHARE_MEDIA, p1: Int, data: Map<String, String>) {
                    var userInfo = SpUtil.getUserInfo()

                    updateInfo(
                        "1",
                        "2",
                        data["unionid"].toString()
                        , data["openid"].toString(),
                        {
                            userInfo.setWxUnionId(data["unionid"].toString())
                            userInfo.setOpenid(data["openid"].toString())
                            SpUtil.setUserInfo(userInfo)
                            var bjyyBean = BjyyBeanYewu3(userInfo.getGrade(), "", userInfo.getGradename(), "", false)
                            MmkvUtils.getInstance().set_common_json2("选择学段bean", bjyyBean)
                            ToastUtils.showLong("已绑定微信，可申请提现")
                            wx_zt_mmzf(tixian1)
                        }
                    )

                }

                // Errors and cancellation only show a toast; the stored user info is left
                // unchanged.
                override fun onError(p0: SHARE_MEDIA?, p1: Int, t: Throwable) {
                    ToastUtils.showLong("失败：" + t.message)
                }

                override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
                    ToastUtils.showLong("取消了")
                }
            })

    }

}
