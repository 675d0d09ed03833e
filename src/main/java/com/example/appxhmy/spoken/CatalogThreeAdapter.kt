/*
 * Binds one resource row inside an expanded catalog, setting its title, teacher line, index and a
 * free-trial icon. The title's maximum width is the device width minus a fixed dp reserve chosen
 * from isOne and chargeType, so the title does not run into the elements beside it. Only items
 * whose chargeType is "0" show img_try and call onFree when tapped; tapping any other item does
 * nothing.
 */
package com.example.appxhmy.spoken

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.appxhmy.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhutils.utils.DeviceUtil

import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

class CatalogThreeAdapter(var onFree: (ResourceListBean) -> Unit) :
    BaseAdapter<ResourceListBean>() {

    /**
     * Read only during convert, so a change made through isOne() applies to rows bound after it,
     * not to rows already shown.
     */
    private var isOne: Boolean = false

    fun isOne(isOne: Boolean) {
        this.isOne = isOne
    }

    override fun convert(holder: ViewHolder, item: ResourceListBean) {


        val context = holder.itemView.context

        // The first row hides its v_line divider, so a line appears only between rows; the else
        // branch is needed because recycled views may still have it hidden.
        if (holder.layoutPosition == 0) {
            holder.getView<View>(R.id.v_line).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.v_line).visibility = View.VISIBLE
        }

        val tv_title = holder.getView(R.id.tv_title) as TextView
        tv_title.text = item.name

        val img_try = holder.getView(R.id.img_try) as ImageView
        // These params are changed in place; only rightMargin is touched, and only for chargeType
        // "0".
        val layoutParam = img_try.layoutParams as ConstraintLayout.LayoutParams

        // Reserves are 130dp/85dp when isOne is set and 150dp/115dp otherwise, and free items
        // reserve 45dp more in both cases. For example, if getDeviceWidth returns 1080 and dp2px
        // turns 150dp into 450, a free item outside isOne mode gets a 630px maximum title width.
        if (isOne) {
            if (item.chargeType == "0") {
                tv_title.maxWidth =
                    DeviceUtil.getDeviceWidth(context) - (DeviceUtil.dp2px(
                        context,
                        130.0f
                    ).toInt())
                layoutParam.rightMargin = (DeviceUtil.dp2px(context, 10.0f)).toInt()
            } else {
                tv_title.maxWidth =
                    DeviceUtil.getDeviceWidth(context) - (DeviceUtil.dp2px(
                        context,
                        85.0f
                    ).toInt())
            }
        } else {
            if (item.chargeType == "0") {
                tv_title.maxWidth =
                    DeviceUtil.getDeviceWidth(context) - (DeviceUtil.dp2px(
                        context,
                        150.0f
                    ).toInt())
                layoutParam.rightMargin = (DeviceUtil.dp2px(context, 15.0f)).toInt()
            } else {
                tv_title.maxWidth =
                    DeviceUtil.getDeviceWidth(context) - (DeviceUtil.dp2px(
                        context,
                        115.0f
                    ).toInt())
            }
        }

        // For liveType "1" the teacher is followed by four spaces, then liveTime with hyphens
        // turned into dots and each space doubled, then a start suffix; a null liveTime prints as
        // the text "null" in this template.
        holder.setText(
            R.id.tv_teacher_name,
            if (item.liveType == "1")
                "${item.teacher}    ${item.liveTime?.replace("-", ".")?.replace(" ", "  ")}开课"
            else
                item.teacher
        ).setText(
            R.id.tv_num,
            item.sort
        ).setVisible(R.id.img_try, if (item.chargeType == "0") View.VISIBLE else View.INVISIBLE)

        holder.itemView.setOnClickListener {
            if (item.chargeType == "0")
                onFree.invoke(item)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.layoutInflater.inflate(
            R.layout.layout_catalog_three,
            parent,
            false
        )
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        return context.linearLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL

            imageView(R.mipmap.icon_empty_sentence) {

            }.lparams() {
                topMargin = dip(80)
            }

            textView("这里什么都没有哦~") {
                textColor = Color.parseColor("#222222")
                textSize = 14f
            }.lparams() {
                topMargin = dip(20)
            }

        }
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (DeviceUtil.dp2px(context, 60.0f)).toInt()
            )
        }
    }
}
