/*
 * Binds ResourceListBean items into catalog rows inflated from layout_catalog_three, and supplies
 * its own empty-list and footer views. For each row, convert hides the divider on the first
 * position, caps the title width from the screen width, the isOne flag and chargeType, and adds
 * the start time to the teacher line for liveType "1". Clicking a chargeType "0" row passes its
 * bean to onFree, and every click is reported to SensorsDataAutoTrackHelper.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ads.demo.R
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class CatalogThreeAdapter(
        var onFree: (resourceBean: ResourceListBean) -> Unit
) : BaseAdapter<ResourceListBean>() {
    private var isOne = false

    /**
     * Only convert reads this flag, and setting it does not rebind anything, so rows already on
     * screen keep their old title widths until they are bound again.
     */
    fun isOne(boolean: Boolean) {
        this.isOne = boolean
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(britetec.com.xinghuo_daying.R.layout.layout_catalog_three, parent, false)
    }

    override fun convert(holder: ViewHolder, item: ResourceListBean) {
        val context = holder.itemView.context
        // Both branches are needed because a recycled holder keeps the visibility it had from its
        // last position.
        if (holder.layoutPosition==0){
            holder.getView<View>(R.id.line_bottom).visibility=View.GONE
        } else {
            holder.getView<View>(R.id.line_bottom).visibility=View.VISIBLE
        }
        val title = holder.getView<TextView>(R.id.tv_title)
        title.text = item.name
        val img = holder.getView<ImageView>(britetec.com.xinghuo_daying.R.id.img_try)
        val params = img.layoutParams as ConstraintLayout.LayoutParams
        // The width subtracted from the screen is 130 or 85 dp when isOne is set and 150 or 115 dp
        // otherwise, the larger one leaving room for img_try. For example, on a 1080 px screen
        // where dp2px gives 390 for 130 dp, maxWidth is 690 px.
        if (isOne) {
            if (item.chargeType == "0") {//免费
                title.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 130F).toInt()
                params.rightMargin = DeviceUtil.dp2px(context, 10F).toInt()
            } else {
                title.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 85F).toInt()
            }
        } else {
            if (item.chargeType == "0") {//免费
                title.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 150F).toInt()
                params.rightMargin = DeviceUtil.dp2px(context, 15F).toInt()
            } else {
                title.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 115F).toInt()
            }
        }
        // Dashes become dots and the space is doubled, so "yyyy-MM-dd HH:mm" shows as "yyyy.MM.dd
        // HH:mm". A null liveTime is printed as the text null.
        val liveInfo = if (item.liveType == "1") {
            val infoTime = item.liveTime?.replace("-", ".")?.replace(" ", "  ")
            "${item.teacher}    ${infoTime}开课"
        } else {
            item.teacher
        }
        holder.setText(R.id.tv_teacher, liveInfo)
                .setText(R.id.tv_type, item.sort)
                .setVisible(britetec.com.xinghuo_daying.R.id.img_try, if (item.chargeType == "0") View.VISIBLE else View.INVISIBLE)
        // The listener is replaced on each bind so it captures the current item. Tracking runs
        // after onFree, for paid rows as well.
        holder.itemView.setOnClickListener { view ->
            if (item.chargeType == "0") {
                onFree(item)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        // Vertical column, centered horizontally, with an icon 80 dp from the top and a 14 sp
        // message 20 dp below it.
        return context.linearLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            imageView {
                imageResource = britetec.com.xinghuo_daying.R.mipmap.icon_empty_sentence
            }.lparams {
                topMargin = dip(80)
            }
            textView {
                text = "这里什么都没有哦~"
                textSize = 14F
                textColor = Color.parseColor("#222222")
            }.lparams {
                topMargin = dip(20)
            }
        }
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        // A blank full-width TextView 60 dp tall that only adds space after the last row.
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceUtil.dp2px(context, 60F).toInt())
        }
    }
}
