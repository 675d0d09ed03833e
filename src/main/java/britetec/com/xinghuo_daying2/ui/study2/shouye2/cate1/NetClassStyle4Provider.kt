/*
 * Style 400 is a cover-only row on layout_netclass_4 and stands alone rather than building on
 * style 100. convert loads data.img into imgCover with Glide and registers imgCover as a child
 * click target for the adapter's listener.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.example.libxhnet.oldapi.bean.CourseData
import com.google.android.material.imageview.ShapeableImageView
import britetec.com.xinghuo_daying2.R

class NetClassStyle4Provider : BaseItemProvider<CourseData, BaseViewHolder>() {
    override fun viewType(): Int = 400
    override fun layout(): Int = R.layout.layout_netclass_4

    override fun convert(helper: BaseViewHolder, data: CourseData, position: Int) {
        val imgCover = helper.getView<ShapeableImageView>(R.id.imgCover)
        Glide.with(mContext).load(data.img).into(imgCover)
        helper.addOnClickListener(R.id.imgCover)
    }
}
