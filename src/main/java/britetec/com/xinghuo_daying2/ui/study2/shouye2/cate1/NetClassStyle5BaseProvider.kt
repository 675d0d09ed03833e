/*
 * Shared binding for layout_netclass_5 rows, used as view type 500 and extended by the styles 500,
 * 600 and 700 providers. convert loads the cover and sets the button text, main title and name. It
 * then hides the countdown, group-buy and progress views and builds the horizontal selling-point
 * strip. Each subclass calls super.convert first, then shows the one extra block it needs and sets
 * the price through helpers of NetClassStyleBaseProvider.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CourseData
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.ext.hideAll
import com.pelvivel.appcommon.tagtext2.TextViewEx1
import com.pelvivel.appcommon.widgets.InvertedProgressBar
import com.pelvivel.appcommon.widgets.UniversalSpacingItemDecoration
import com.google.android.material.imageview.ShapeableImageView
import britetec.com.xinghuo_daying2.R

open class NetClassStyle5BaseProvider : NetClassStyleBaseProvider<BaseViewHolder>() {

    override fun viewType(): Int = 500

    override fun layout(): Int = R.layout.layout_netclass_5

    override fun convert(helper: BaseViewHolder, data: CourseData, position: Int) {
        val view1 = helper.getView<View>(R.id.downTime)
        val view2 = helper.getView<View>(R.id.addUs)
        val viewProgress = helper.getView<InvertedProgressBar>(R.id.progress)
        val btnNext = helper.getView<TextView>(R.id.btnNext)
        val imgCover = helper.getView<ShapeableImageView>(R.id.imgCover)
        Glide.with(mContext).load(data.img).into(imgCover)
        btnNext.text = data.buttonText
        // All three are hidden so each subclass turns on only its own block: downTime in style
        // 500, addUs in 600, and progress in 700.
        hideAll(listOf(view1, view2, viewProgress))
        helper.setText(R.id.tvZhuanti2, data.mainTitle)
        val name = helper.getView<AppCompatTextView>(R.id.tvName)
        TextViewEx1.set_txt2(data.name, name)
        // A blank sellingPoint still yields one element, the empty string, so the strip gets one
        // empty item.
        val list = data.sellingPoint.split(",")
        initPoints(helper, list)
    }

    /**
     * 课程 卖点
     */
    fun initPoints(helper: BaseViewHolder, datas: List<String>) {
        val rlvPoint: RecyclerView = helper.getView(R.id.rlvPoint)
        // The layout manager is replaced on every bind.
        rlvPoint.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // The spacing decoration is added only once per RecyclerView; without this check every
        // rebind would stack another one.
        if (rlvPoint.itemDecorationCount <= 0) {
            val dis = DeviceUtil.dp2px(mContext, 16f).toInt()
            val dis2 = DeviceUtil.dp2px(mContext, 22f).toInt()
            val dis3 = DeviceUtil.dp2px(mContext, 22f).toInt()
            rlvPoint.addItemDecoration(UniversalSpacingItemDecoration(0, dis2, 0, 0, dis, dis3))
        }
        // A fresh adapter is created on every bind, unlike the reused teacher adapter in style
        // 100.
        val adapter = SellPointAdapter()
        rlvPoint.adapter = adapter
        adapter.setNewData(datas)
        // The btnNext click target is registered here, so any caller of initPoints also gets it.
        helper.addOnClickListener(R.id.btnNext)
    }

}
