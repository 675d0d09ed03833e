/*
 * Lists the coupons that getHomePromotionals returns for the intent's "key" and lets the user
 * claim one by tapping it. Each row is a single text line built from the coupon. A successful
 * claim updates that coupon in place rather than reloading the list.
 */
package britetec.com.xinghuo_daying2.ui.main.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import britetec.com.xinghuo_daying2.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Coupon
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity

/**
 * 福利优惠券 (the home's coupon menu and the coupon push, hs.act.MainCouponActivity): the coupons of the menu's "key"
 * (promotional/getHomePromotionals); a coupon not yet held is claimed with a tap (coupon/batchExchangeCoupon).
 */
class MainCouponActivity : LifeActivity<BasePresenter>() {

    private val adapter = object : BaseAdapter<Coupon>(false, false, true) {
        override fun convertView(context: Context, parent: ViewGroup): View =
                LayoutInflater.from(context).inflate(R.layout.item_search_school, parent, false)

        override fun convert(holder: ViewHolder, item: Coupon) {
            // Example: name 新人券, facevalue 20 and isOwn "0" read "新人券  ¥20  领取". Any isOwn other
            // than "1" counts as not held.
            holder.setText(R.id.tv_title, "${item.name}  ¥${item.facevalue}  " + if (item.isOwn == "1") "已领取" else "领取")
            holder.itemView.setOnClickListener {
                // Taps on held coupons are ignored. On success the item is marked held locally and
                // the whole list is redrawn, so its row switches to 已领取 without a new request.
                if (item.isOwn != "1") {
                    presenter.batchExchangeCoupon(mapOf("keys" to item.key)) {
                        item.isOwn = "1"
                        notifyDataSetChanged()
                        mToast("领取成功")
                    }
                }
            }
        }

        override fun emptyText(): String = "暂无优惠券哦"
    }

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_plain_page

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_title).text = "福利优惠券"
        findViewById<RecyclerView>(R.id.rlv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlv_list).adapter = adapter
    }

    override fun initData() {
        super.initData()
        // A missing "key" is sent as an empty string, and the response body becomes the whole
        // list.
        presenter.sub(presenter.api.getHomePromotionals(intent.getStringExtra("key") ?: "")) { adapter.setData(it.body) }
    }
}
