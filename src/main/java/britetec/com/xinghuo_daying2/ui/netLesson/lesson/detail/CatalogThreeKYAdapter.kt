/*
 * Binds lesson resources into rows inflated from layout_catalog_three_ky, much like
 * CatalogThreeAdapter, but the time and the teacher go in separate views and the title width is
 * not capped. For liveType "1" rows, tv_time holds the reformatted start time, and tv_teacher_name
 * and the line view are shown; for other rows those two are hidden and tv_time holds the teacher
 * instead. Taps reach onFree only for items with chargeType "0". The footer and empty views pad
 * and fill the list as in the other adapter, with an extra bottom margin under the empty message.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhutils.utils.DeviceUtil
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import britetec.com.xinghuo_daying2.R

/**
 * Description: 目录三级适配器
 */
class CatalogThreeKYAdapter(var onFree: (lesson: ResourceListBean) -> Unit) : BaseAdapter<ResourceListBean>() {
    private var isOne = false
    override fun convertView(context: Context, parent: ViewGroup): View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_catalog_three_ky, parent, false)
    override fun convert(holder: ViewHolder, item: ResourceListBean) {
        val c = holder.itemView.context
        // Only the row at layout position 0 drops its divider; the else branch restores it on
        // recycled holders.
        if (holder.layoutPosition == 0) {
            holder.getView<View>(R.id.v_line).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.v_line).visibility = View.VISIBLE
        }
        val tvTitle = holder.getView(R.id.tv_title) as TextView
        tvTitle.text = item.name
        // Both branches set visibility explicitly, because a holder recycled from a live row would
        // otherwise keep its teacher view and line visible.
        if (item.liveType == "1") {
            holder.setVisible(R.id.tv_teacher_name, View.VISIBLE)
                    .setVisible(R.id.line, View.VISIBLE)
            // Hyphens become dots and each space is doubled before the suffix is added, so "x-y z"
            // shows as "x.y  z" followed by it.
            holder.setText(R.id.tv_time, item.liveTime?.replace("-", ".")?.replace(" ", "  ") + "开课")
                    .setText(R.id.tv_teacher_name, item.teacher)
        } else {
            holder.setVisible(R.id.tv_teacher_name, View.GONE)
                    .setVisible(R.id.line, View.GONE)
            // Rows that are not live put the teacher name in tv_time, since tv_teacher_name is
            // hidden here.
            holder.setText(R.id.tv_time, item.teacher)
        }
        holder.setText(R.id.tv_num, item.sort)
                .setVisible(R.id.img_try, if (item.chargeType == "0") View.VISIBLE else View.INVISIBLE)
        // Taps on rows whose chargeType is not "0" are ignored.
        holder.itemView.setOnClickListener {
            if (item.chargeType == "0") {
                onFree(item)
            }
        }
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        val tv = TextView(context)
        tv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
        return tv
    }

    /**
     * Same centred icon and 14 sp message as the other adapter, with a 20 dp bottom margin added
     * under the message.
     */
    override fun emptyView(context: Context, parent: ViewGroup): View {
        return context.linearLayout {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            imageView {
                imageResource = R.mipmap.icon_empty_sentence
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(80)
            }
            textView {
                text = "这里什么都没有哦~"
                textSize = 14f
                textColor = Color.parseColor("#222222")
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(20)
                bottomMargin = dip(20)
            }
        }
    }

    fun isOne(bool: Boolean) {
        isOne = bool
    }
}
