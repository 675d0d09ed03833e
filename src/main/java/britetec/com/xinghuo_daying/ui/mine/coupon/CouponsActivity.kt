/*
 * Shows the user's coupons in a list with two radio-button tabs, and lets the user redeem a typed
 * code. Checking a tab runs loadData, which asks the presenter for one list and sets the adapter's
 * isUsed flag to match. onResume checks the first tab, which starts the first load through the
 * group's change listener. A successful redemption reloads whichever tab is checked.
 */
package britetec.com.xinghuo_daying.ui.mine.coupon

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.SpUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.utlis.Coupons2Detail

class CouponsActivity : LifeActivity<CouponPresenter>() {
    private val titleText: String by lazy { intent.getStringExtra("title") ?: "" }
    override val presenter: CouponPresenter = CouponPresenter(this)

    override val layoutResId = R.layout.activity_coupons

    private val adapter: CouponAdapter by lazy {
        // The click callback gets the whole list and the tapped index. isUniversal must be
        // non-null, or the `!!` throws before any navigation. The screen closes only for the
        // values "1", "2", "3" or "5"; for any other value it stays open.
        CouponAdapter { it, i ->
            val coupons2Detail: Coupons2Detail = Coupons2Detail()
            coupons2Detail.toDetail1(it[i].key, it[i].isUniversal!!)
          if(it[i].isUniversal.equals("1") || it[i].isUniversal.equals("2") || it[i].isUniversal.equals("3") || it[i].isUniversal.equals("5")){
              onBackPressed()
          }
        }
    }
    private var isFirst = true
    override fun configView() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // The listener gets a view id, so it is turned into the child's position in the group.
        // That position picks the list in loadData.
        findViewById<RadioGroup>(R.id.rg_c).setOnCheckedChangeListener { radioGroup, i ->
            loadData(radioGroup.indexOfChild(radioGroup.findViewById(i)))
        }
    }

    override fun initData() {
    }

    private fun loadData(positon:Int) {
        // Tab 0 requests 0 and marks items unused, and tab 1 requests -1 and marks them used. Any
        // other index, such as -1 for no checked child, loads nothing.
        when (positon) {
            0 -> {
                presenter.getCouponList(0) {
                    adapter.isUsed = false
                    adapter.setData(it.body)
                }

            }
            1 -> presenter.getCouponList(-1) {
                adapter.isUsed = true
                adapter.setData(it.body)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first matching branch wins. A pending freeLoginTo flag is only cleared. A logged-out
        // user is given the login path on the first resume only and is sent back on later resumes.
        // If the first button is already checked, RadioGroup reports no change, so no reload
        // happens.
        when {
            freeLoginTo -> freeLoginTo = false
            !SpUtil.isLogin() && isFirst -> isLogin {
                (findViewById<RadioGroup>(R.id.rg_c).getChildAt(0) as RadioButton).isChecked = true
                presenter.delPromotionalFlag {

                }
            }
            !SpUtil.isLogin() -> onBackPressed()
            else -> isLogin {
                (findViewById<RadioGroup>(R.id.rg_c).getChildAt(0) as RadioButton).isChecked = true
                presenter.delPromotionalFlag {

                }
            }
        }
        // This is reset after every branch, so only the very first resume counts as first.
        isFirst = false
    }

    @SensorsDataTrackViewOnClick
    fun exchange(v: View) {
        val expireCode = findViewById<EditText>(R.id.et_code).text.toString().trim()
        // The code is trimmed first, so input made only of spaces is treated as blank and never
        // sent.
        if (expireCode.isBlank())mToast("兑换码不能为空")
        else presenter.exchangeCoupon(mutableMapOf("code" to expireCode)) {
            findViewById<EditText>(R.id.et_code).text.clear()
            val radioGroup = findViewById<RadioGroup>(R.id.rg_c)
            // This reloads the tab that is checked now, not always tab 0, so the new coupon shows
            // up in the current view.
            loadData(radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.checkedRadioButtonId)))
        }

    }

}
