/*
 * Builds the second level of a lesson catalog: each Catalog row inflates layout_lesson_two and
 * holds its own nested RecyclerView driven by a fresh CatalogThreeAdapter. Tapping a row flips the
 * img_toggle_two selection and, from it, fills the nested list with the catalog's resourceList or
 * empties it. The onFree callback is passed unchanged into every nested adapter, so free-resource
 * taps two levels down reach the owner of this adapter.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.appxhmy.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Catalog
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhutils.utils.DeviceUtil

import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

class CatalogSecAdapter(var onFree: (ResourceListBean) -> Unit) : BaseAdapter<Catalog>() {

    /**
     * Read only while binding; changing it through isSel() does not rebind rows already on screen,
     * so it should be set before data arrives.
     */
    private var isSel: Boolean = false

    fun isSel(isSel: Boolean) {
        this.isSel = isSel;
    }

    override fun convert(holder: ViewHolder, item: Catalog) {
        val context = holder.itemView.context

        val img_toggle = holder.getView(R.id.img_toggle_two) as ImageView
        // Rows are recycled, and each bind builds a new, empty nested adapter, so the arrow is
        // reset to collapsed to match that empty list instead of keeping the previous item's
        // state.
        img_toggle.isSelected = false
        val rlv_three = holder.getView(R.id.rlv_three) as RecyclerView

        rlv_three.layoutManager = LinearLayoutManager(context)
        rlv_three.setHasFixedSize(true)

        // A new adapter per bind means expanded content is not kept when the row is rebound.
        val adapter = CatalogThreeAdapter(onFree)
        rlv_three.adapter = adapter

        // The nested list sits inside an outer scrolling list, so its own nested scrolling is
        // turned off and the outer list does the scrolling.
        rlv_three.isNestedScrollingEnabled = false

        // Expanding shows the catalog's resources, collapsing clears the nested list
        holder.itemView.setOnClickListener {
            img_toggle.isSelected = !img_toggle.isSelected
            if (img_toggle.isSelected) {
                // The flag handed to setEmpty follows the toggle, true when expanding and false
                // when collapsing.
                adapter.setEmpty(true)
                adapter.setData(item.resourceList)
            } else {
                adapter.setEmpty(false)
                adapter.setData(arrayListOf())
            }
        }
        (holder.getView(R.id.tv_title) as TextView).text = item.catalogName

        // Only the first row, and only when isSel is true, has the margins of its root
        // ConstraintLayout cleared to zero.
        if (isSel && holder.adapterPosition == 0) {
            val ctl_two = holder.getView(R.id.ctl_two) as ConstraintLayout
            val layoutParam = ctl_two.layoutParams as RecyclerView.LayoutParams
            layoutParam.setMargins(0, 0, 0, 0)
            ctl_two.layoutParams = layoutParam
        }
        // Exactly "1" shows the tv_try label; any other value, null included, hides it with GONE,
        // so it takes no space.
        if (item.isAudition == "1") {
            holder.setVisible(R.id.tv_try, View.VISIBLE)
        } else {
            holder.setVisible(R.id.tv_try, View.GONE)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.layoutInflater.inflate(
            R.layout.layout_lesson_two,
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

    /**
     * The footer is a blank TextView with no text, 60dp tall and full width, leaving space after
     * the last row.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        return TextView(context).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (DeviceUtil.dp2px(context, 60.0f)).toInt()
                )
        }
    }
}
