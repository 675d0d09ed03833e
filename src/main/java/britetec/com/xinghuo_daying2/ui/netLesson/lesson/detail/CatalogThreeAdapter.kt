/*
 * Binds each lesson resource into a catalog row inflated from layout_catalog_three, filling in its
 * title, number, teacher line and icon, and passes the row's item to onFree when a row with
 * chargeType "0" is tapped. The isOne flag, set through isOne() before rows are bound, picks which
 * pair of reserved widths convert subtracts from the screen width to cap the title. footerView
 * adds a blank spacer under the list, and emptyView uses Anko to build an icon and a message for
 * the empty state.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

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
class CatalogThreeAdapter(var onFree: (lesson: ResourceListBean) -> Unit) : BaseAdapter<ResourceListBean>() {
    /**
     * Picks the smaller reserved widths in convert; it is false by default, so rows get the
     * 150/115 dp reservations until isOne(true) is called.
     */
    private var isOne = false
    override fun convertView(context: Context, parent: ViewGroup): View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_catalog_three, parent, false)
    override fun convert(holder: ViewHolder, item: ResourceListBean) {
        val c = holder.itemView.context
        // Only the row at layout position 0 hides its divider, so the list does not start with a
        // line; the else branch must make it visible again because recycled holders keep the last
        // value.
        if (holder.layoutPosition == 0) {
            holder.getView<View>(R.id.v_line).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.v_line).visibility = View.VISIBLE
        }
        val tvTitle = holder.getView(R.id.tv_title) as TextView
        tvTitle.text = item.name
        val imgTry = holder.getView(R.id.img_try) as ImageView
        val lp = imgTry.layoutParams as ConstraintLayout.LayoutParams
        // The title's max width is the screen width minus room kept for the other row elements;
        // rows with chargeType "0" keep 45 dp more and also set the icon's right margin. For
        // example, if 130 dp converts to 390 px on a 1080 px screen, the title is capped at 690
        // px.
        if (isOne) {
            if (item.chargeType == "0") {
                tvTitle.maxWidth = DeviceUtil.getDeviceWidth(c) - (DeviceUtil.dp2px(c, 130f)).toInt()
                lp.rightMargin = DeviceUtil.dp2px(c, 10f).toInt()
            } else {
                tvTitle.maxWidth = DeviceUtil.getDeviceWidth(c) - (DeviceUtil.dp2px(c, 85f)).toInt()
            }
        } else {
            if (item.chargeType == "0") {
                tvTitle.maxWidth = DeviceUtil.getDeviceWidth(c) - (DeviceUtil.dp2px(c, 150f)).toInt()
                lp.rightMargin = DeviceUtil.dp2px(c, 15f).toInt()
            } else {
                tvTitle.maxWidth = DeviceUtil.getDeviceWidth(c) - (DeviceUtil.dp2px(c, 115f)).toInt()
            }
        }
        // For liveType "1" the teacher name is followed by four spaces, then liveTime with hyphens
        // turned into dots and each space doubled, so "x-y z" shows as "x.y  z", then the suffix;
        // other rows show only the teacher.
        holder.setText(R.id.tv_teacher_name, if (item.liveType == "1") item.teacher + "    " + item.liveTime?.replace("-", ".")?.replace(" ", "  ") + "开课" else item.teacher)
                .setText(R.id.tv_num, item.sort)
                .setVisible(R.id.img_try, if (item.chargeType == "0") View.VISIBLE else View.INVISIBLE)
        // The listener is set on every bind, but only rows with chargeType "0" react, so taps on
        // other rows do nothing.
        holder.itemView.setOnClickListener {
            if (item.chargeType == "0") {
                onFree(item)
            }
        }
    }

    /**
     * A blank TextView 60 dp high that pads the bottom of the list.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        val tv = TextView(context)
        tv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
        return tv
    }

    /**
     * Empty state: an icon 80 dp from the top and a 14 sp message 20 dp below it, centred
     * horizontally in a vertical LinearLayout that fills its parent.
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
            }
        }
    }

    /**
     * Only stores the flag and triggers no refresh, so rows already on screen keep their old
     * widths until they are bound again.
     */
    fun isOne(bool: Boolean) {
        isOne = bool
    }
}
