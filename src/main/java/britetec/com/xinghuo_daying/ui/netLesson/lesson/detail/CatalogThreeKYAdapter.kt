/*
 * Binds ResourceListBean items into rows inflated from layout_catalog_three_ky. It keeps
 * CatalogThreeAdapter's handling of the divider, img_try, clicks, the empty view and the footer.
 * Unlike that adapter, convert sets no title width, and the live start time gets its own text
 * view.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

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

class CatalogThreeKYAdapter(
        var onFree: (resourceBean: ResourceListBean) -> Unit
) : BaseAdapter<ResourceListBean>() {
    private var isOne = false

    fun isOne(boolean: Boolean) {
        this.isOne = boolean
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(britetec.com.xinghuo_daying.R.layout.layout_catalog_three_ky, parent, false)
    }

    override fun convert(holder: ViewHolder, item: ResourceListBean) {
        val context = holder.itemView.context
        // This hides the divider only on the first row, and sets it on both branches so recycled
        // holders are reset.
        if (holder.layoutPosition==0){
            holder.getView<View>(R.id.line_bottom).visibility=View.GONE
        }else{
            holder.getView<View>(R.id.line_bottom).visibility=View.VISIBLE
        }
        val title = holder.getView<TextView>(R.id.tv_title)
        title.text = item.name

        // For liveType "1", tv_open_live holds the start time and tv_teacher the name. Otherwise
        // tv_teacher and line are GONE, and tv_open_live takes the teacher name, so that slot is
        // filled in both cases.
        if (item.liveType == "1") {
            holder.setVisible(R.id.tv_teacher, View.VISIBLE)
                    .setVisible(R.id.line, View.VISIBLE)
            // Dashes become dots and the space is doubled, and a null liveTime is printed as the
            // text null.
            val infoTime = item.liveTime?.replace("-", ".")?.replace(" ", "  ")
            holder.setText(R.id.tv_open_live, "${infoTime}开课")
                    .setText(R.id.tv_teacher, item.teacher)
        }else{
            holder.setVisible(R.id.tv_teacher, View.GONE)
                    .setVisible(R.id.line, View.GONE)
            holder.setText(R.id.tv_open_live, item.teacher)

        }
        holder.setText(R.id.tv_type, item.sort)
                .setVisible(britetec.com.xinghuo_daying.R.id.img_try, if (item.chargeType == "0") View.VISIBLE else View.INVISIBLE)
        // Only chargeType "0" rows call onFree, but every click is still tracked.
        holder.itemView.setOnClickListener { view ->
            if (item.chargeType == "0") {
                onFree(item)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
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
                // Unlike CatalogThreeAdapter's empty view, the message also gets a 20 dp margin
                // below it.
                bottomMargin = dip(20)
            }
        }
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        // An empty 60 dp footer that gives spacing below the last row.
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceUtil.dp2px(context, 60F).toInt())
        }
    }
}
