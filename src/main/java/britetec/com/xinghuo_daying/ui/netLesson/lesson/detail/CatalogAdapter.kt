/*
 * Shows a collapsible list of catalog chapters: each row binds a title, the tv_try label and a
 * nested RecyclerView holding a new CatalogSecAdapter. Tapping the row flips the toggle image's
 * selected state and then loads or clears that chapter's catalogList in the child adapter. The
 * onFree callback is handed unchanged to every child adapter. BaseAdapter is also given a blank 60
 * dp footer and a centred image-and-text empty view.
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

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.Catalog
import com.example.libxhnet.oldapi.bean.ResourceListBean

import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class CatalogAdapter(var onFree: (bean: ResourceListBean) -> Unit) : BaseAdapter<Catalog>(false, false, true, false) {
    override fun convert(holder: ViewHolder, item: Catalog) {
        val img = holder.getView<ImageView>(R.id.img_toggle_one)
        // Every bind starts collapsed with a fresh child adapter, so an expanded row reverts to
        // collapsed once it is rebound, for example after scrolling away and back.
        img.isSelected = false
        holder.getView<RecyclerView>(R.id.rlv_two).apply {
            layoutManager = LinearLayoutManager(holder.itemView.context)
            setHasFixedSize(true)
            adapter = CatalogSecAdapter(onFree).apply {
                isSel(true)
            }
            // Nested scrolling is off, so the inner list takes no part in the outer list's scroll
            // gestures.
            isNestedScrollingEnabled = false
        }.also {
            val adapter = it.adapter as CatalogSecAdapter
            // toggles the sub-catalog open or closed
            holder.itemView.setOnClickListener { _ ->
                img.isSelected = !img.isSelected
                if (img.isSelected) {
                    adapter.setEmpty(true)
                    adapter.setData(item.catalogList)
                } else {
                    adapter.setEmpty(false)
                    adapter.setData(mutableListOf())
                }
            }
        }

        holder.getView<TextView>(R.id.tv_title_one).text = item.catalogName

        // Only the exact string "1" shows tv_try, and any other value hides it. Both branches set
        // visibility because recycled rows would otherwise keep the old state.
        if (item.isAudition == "1") {
            holder.setVisible(R.id.tv_try, View.VISIBLE)
        } else {
            holder.setVisible(R.id.tv_try, View.GONE)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_lesson_one, parent, false)
    }

    /**
     * A blank TextView 60 dp high with no text, used only for spacing.
     */
    override fun footerView(context: Context, parent: ViewGroup): View = TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        // Vertical layout centred horizontally: the image sits 80 dp below the top and the message
        // 20 dp below the image.
        return context.linearLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            imageView {
                imageResource = R.mipmap.icon_empty_sentence
            }.lparams {
                topMargin = dip(80)
            }
            textView {
                text = "这里什么都没有哦~"
                textSize = 14f
                textColor = Color.parseColor("#222222")
            }.lparams {
                topMargin = dip(20)
            }
        }
    }
}
