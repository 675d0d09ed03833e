/*
 * Lists the user's coupons under a two-button radio group and redeems coupon codes. Checking a
 * radio button calls loadData with that button's index, which queries the presenter and refills
 * the adapter. onResume checks the first button, so the checked-change listener also triggers the
 * first load. A successful redemption sends an analytics event and reloads the selected tab.
 */
package com.example.appxhmy.coupon

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.appxhmy.R
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.Coupon
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.Coupons2Detail
import com.pelvivel.appcommon.jiekou.CouponPresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick
import kotlinx.android.synthetic.main.activity_coupons_xh.*
import org.json.JSONObject

/**
 *
 * 我的优惠券
 * */
class CouponsActivity : LifeActivity<CouponPresenter>() {

    private val title by lazy { intent.getStringExtra("title") ?: "" }

    private val couponPresenter: CouponPresenter = CouponPresenter(this)
    override fun getPresenter() = couponPresenter
    override fun getLayoutResId(): Int =
        R.layout.activity_coupons_xh

    private val adapter by lazy {
        CouponAdapter { data, i ->

            if (data.size > i - 1) {
                SaUtil.clickToUseCoupons(
                    data[i - 1],
                    "我的优惠券"
                )
                Coupons2Detail().toDetail1(
                    data[i - 1].key,
                    data[i - 1].isUniversal.toString(),
                )
                // For isUniversal values "1", "2", "3" or "5" the page closes after opening the
                // detail; for other values it stays open.
                if (data[i - 1].isUniversal == "1" || data[i - 1].isUniversal == "2" || data[i - 1].isUniversal == "3" || data[i - 1].isUniversal == "5") {
                    this@CouponsActivity.onBackPressed()
                }
            }
        }
    }

    override fun configView() {
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        adapter.header = true
        rg_c.setOnCheckedChangeListener { group, checkedId ->
            loadData(group.indexOfChild(group.findViewById(checkedId)))
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
    }

    private fun loadData(positon: Int) {
        // Position 0 requests list type 0 with used off, and position 1 requests type 2 with used
        // on. Any other index loads nothing.
        when (positon) {
            0 -> {
                presenter.getCouponList(0) {
                    adapter.used = false
                    adapter.setData(it.body)
                }
            }
            1 -> {
                presenter.getCouponList(2) {
                    adapter.used = true
                    adapter.setData(it.body)
                }
            }
        }
    }

    private var isFirst = true
    override fun onResume() {
        super.onResume()
        // The free-login flag is consumed once, so that resume skips the login check and the tab
        // selection.
        if (getFreeLoginTo()) {
            setFreeLoginTo(false)
        } else {
            // isFirst lets the first resume reach isLogin while logged out; a later resume while
            // logged out closes the page.
            if (!SpUtil.isLogin() && !isFirst) {
                onBackPressed()
                return
            }
            // Re-checking a button that is already checked does not fire the change listener, so
            // later resumes do not reload the list.
            isLogin {
                (rg_c.getChildAt(0) as RadioButton).isChecked = true
            }
        }
        isFirst = false
    }



    @SensorsDataTrackViewOnClick
    fun exchange(v: View) {

        val value = et_code.text.toString().trim()
        if (value.isBlank()) {
            mToast("兑换码不能为空")
        } else {
            presenter.exchangeCoupon(mutableMapOf("code" to value)) {
                saSensors(it)
                et_code.text.clear()
                // Reloads the tab that is currently selected, so the redeemed coupon appears
                // without switching tabs.
                loadData(rg_c.indexOfChild(rg_c.findViewById(rg_c.checkedRadioButtonId)))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun saProperty(item: Coupon): JSONObject {
        val sb = JSONObject()
        sb.put("coupon_id", item.key)
        sb.put("coupon_name", item.name)
        sb.put(
            "coupon_threshold",
            if (item.orderAmountLimit.isNullOrEmpty() || item.orderAmountLimit == "0") "不限制" else item.orderAmountLimit!!
                .toString()
        )
        sb.put("coupon_amount", item.facevalue)
        sb.put("coupon_validity", item.startTime.toString() + "-" + item.endTime.toString())
        sb.put("receiving_location", "优惠码兑换")
        sb.put("receiving_method", "手动领取")
        sb.put("coupon_notes", item.remarks)
        return sb
    }

    private fun saSensors(item: Coupon) {
        // Analytics errors are swallowed so they cannot break the redemption callback.
        try {
            val sb = saProperty(item)
            SensorsDataAPI.sharedInstance().track("collect_selected_coupons", sb)
        } catch (p: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Page duration is reported only when recordTime is nonzero.
            if (recordTime != 0L){
                var mShareJsonObject = JSONObject()
                SaUtil.PageViewDuration(mShareJsonObject, recordTime,"Time_on_page","PageView_MyCoupons")
            }
        }catch (e: java.lang.Exception){}
    }

    override fun initData() {}
}
