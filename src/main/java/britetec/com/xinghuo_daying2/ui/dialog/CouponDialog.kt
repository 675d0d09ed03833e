/*
 * Shows a course's claimable coupons in a bottom sheet. showDialog fetches them through
 * LessonsPresenter, with the owner screen acting as the OnProgress, then fills CouponAdapter and
 * shows the dialog; onCreate, which runs on the first show, wires the layout and the list. Tapping
 * a row passes the adapter's whole list and that row's position to callback, which does the
 * claiming; the dialog never changes the list itself.
 */
package britetec.com.xinghuo_daying2.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.OnProgress
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Coupon
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import britetec.com.xinghuo_daying2.R

/**
 * @describe 课程可领取的优惠券：点击一行把列表和行号交给 callback（领取）
 */
class CouponDialog(context: Context, val callback: (List<Coupon>, Int) -> Unit) : Dialog(context, R.style.custom_dialog) {

    val couponAdapter: CouponAdapter by lazy { CouponAdapter() }

    // a dialog made with its screen does not know that screen as its owner by itself; showDialog asks it for the coupons
    init { (context as? android.app.Activity)?.let { setOwnerActivity(it) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_coupon)
        // Anchored to the bottom, stretched to the full screen width, with height following the
        // content.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        findViewById<View>(R.id.tv_coupon_close).setOnClickListener { dismiss() }
        val list = findViewById<RecyclerView>(R.id.rlv_coupon)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = couponAdapter
    }

    /** 领券购买：取课程 key 可领的券，装入列表后弹出（tryType 为详情页的试听类型，券列表不随它变） */
    fun showDialog(key: String, tryType: String) {
        // Without an owner screen that is an OnProgress, the method returns before any request, so
        // the dialog stays hidden.
        val progress = ownerActivity as? OnProgress ?: return
        LessonsPresenter(progress).netPromotional(key) {
            // The reply is copied into a new ArrayList because setData takes that type; show()
            // comes after the data so the sheet opens already filled.
            setData(ArrayList(it))
            show()
        }
    }

    fun setData(data: ArrayList<Coupon>) {
        couponAdapter.setData(data)
    }

    inner class CouponAdapter : BaseAdapter<Coupon>() {
        override fun convertView(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(R.layout.item_dialog_coupon, parent, false)

        override fun convert(holder: ViewHolder, item: Coupon) {
            holder.itemView.findViewById<TextView>(R.id.tv_coupon_name).text = item.name
            holder.itemView.findViewById<TextView>(R.id.tv_coupon_value).text = item.facevalue
            holder.itemView.findViewById<TextView>(R.id.tv_coupon_remarks).text = item.remarks
            holder.itemView.setOnClickListener {
                // The position is read when the row is tapped, so it gives the row's place at that
                // moment rather than at binding time.
                callback(data, holder.bindingAdapterPosition)
            }
        }
    }
}
