package com.talviria.appxhshouye

import android.os.Bundle
import android.widget.RelativeLayout
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.widgets.VideoBanner
import com.pelvivel.libutils.data.MmkvUtils
import java.io.Serializable

class GradeFragment4 : LifeV4Fragment<HomePresenter>(), Fqjdc1View {
    /**
     * Must be assigned before float_j runs; reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var liveFlag: LiveFlag
    private var videoBanner: VideoBanner? = null

    val params1: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(0, 0)


    private var checkLogin = false

    companion object {
        fun newInstance(item: GradeBean): GradeFragment4 {
            val fragment = GradeFragment4()
            val bundle = Bundle()
            bundle.putSerializable("data", item as Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }


       fun float_j() {
        // State "1" opens the live page after login; any other state is routed by ballType.
        if (liveFlag.state == "1") {

            isLogin {
                //去直播
                Banner2Detail().goLiveGoodsLiving(liveFlag, presenter)
    }
        } else {
            if (liveFlag.ballType == "2") {

                // The mini-program path carries the QR code, the user's phone and the background
                // image as query parameters.
                var go =
                    "pages/addWx/addWx?qrCode=" + liveFlag.qrCode + "&phone=" + SpUtil.getUserInfo()
                        .phone + "&background=" + liveFlag.qrCodeBackgroundImg
                WxMini.goWxMini(
                    requireActivity(), "YOUR_WX_MINI_PROGRAM_ID",
                    go
                )
            } else {


                // A null liveManageKey is sent as an empty string. The callback copies four fields
                // from the result into liveFlag before routing on ballType.
                presenter.getLiveFlag3(liveFlag.liveManageKey ?: "") {
                     liveFlag.netCourseKey = it.netCourseKey

                    liveFlag.userExist = it.userExist
                     liveFlag.netCourseCatalogVideoKey = it.netCourseCatalogVideoKey
                     liveFlag.userKey = it.userKey
                    val flag = liveFlag
                    // Records the order source before either navigation branch runs.
                    MmkvUtils.getInstance().set_common("orderFrom", "悬浮球")
                    val ballType = flag.ballType
                    if (ballType == "1") {
                        // Cleared before the login check; onResume refreshes only while this is
                        // false and the user is logged in.
                        checkLogin = false
                        isLogin {
                            Banner2Detail().goLiveGoodsLiving(flag, presenter)
                        }
                    } else if (ballType == "2") {
                        val xfqAdvertising = flag.xfqAdvertising
                        if (xfqAdvertising != null) {
                            val yewu = MmkvUtils.getInstance()
                                .get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()

        val bean = GradeBean()
        bean.key = yewu.id
        bean.name = yewu.name
                            Banner2Detail().toBannerDetail(
                                bean,
                                xfqAdvertising,
                                "首页精选",
                                "悬浮球"
                    )
                        }
            }
        }
            }
        }
    }


    private fun getLiveFlag2() {

    }


    override fun onResume() {
        super.onResume()
        if (!checkLogin && SpUtil.isLogin()) {
            getLiveFlag2()
        }
        videoBanner?.let {
            if (it != null) {
                it.onResume()

            }
        }
    }


}
