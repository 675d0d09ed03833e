/*
 * Style 600 adds the group-buy block on top of the shared style 500 row. After the base binding it
 * sets the price with setPriceCustomName. It then shows addUs, sets its lead text and loads three
 * avatar images from joinUs.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CourseData
import com.google.android.material.imageview.ShapeableImageView
import britetec.com.xinghuo_daying2.R

open class NetClassStyle6Provider : NetClassStyle5BaseProvider() {

    override fun viewType(): Int = 600

    override fun convert(helper: BaseViewHolder, data: CourseData, position: Int) {
        super.convert(helper, data, position)
        val tvPrice = helper.getView<TextView>(R.id.tvPrice)
        setPriceCustomName(tvPrice, data, 11, 17)

        val groupBuy = helper.getView<View>(R.id.addUs)
        // Shown unconditionally, because the parent convert hid it.
        groupBuy.visibility = View.VISIBLE

        val imgHead1 = groupBuy.findViewById<ShapeableImageView>(R.id.img1)
        val imgHead2 = groupBuy.findViewById<ShapeableImageView>(R.id.img2)
        val imgHead3 = groupBuy.findViewById<ShapeableImageView>(R.id.img3)
        // Looked up inside addUs, so it finds the group-buy label within that block.
        val tvName = groupBuy.findViewById<TextView>(R.id.tvName)

        tvName.text = data.leadText

        // Up to three avatars come from joinUs. A missing entry or null img shows the default head.
        Glide.with(mContext).load(data.joinUs.getOrNull(0)?.img).placeholder(R.drawable.ic_moren_head).into(imgHead1)
        Glide.with(mContext).load(data.joinUs.getOrNull(1)?.img).placeholder(R.drawable.ic_moren_head).into(imgHead2)
        Glide.with(mContext).load(data.joinUs.getOrNull(2)?.img).placeholder(R.drawable.ic_moren_head).into(imgHead3)
    }

}
