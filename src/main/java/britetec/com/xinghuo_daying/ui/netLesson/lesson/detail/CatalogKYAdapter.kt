/*
 * Shows a collapsible catalog list like CatalogAdapter, but with CatalogSecKYAdapter children, the
 * layout_lesson_one_ky row and a divider that is visible only while a row is collapsed. A tap on
 * the row toggles the image's selected state. On expand it loads the chapter's catalogList into
 * the child adapter and hides the divider; on collapse it clears the list and shows the divider
 * again. The title width is capped from the screen width, and the footer and empty view match
 * CatalogAdapter's.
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

class CatalogKYAdapter(var onFree: (bean: ResourceListBean) -> Unit) : BaseAdapter<Catalog>(false, false, true, false) {
    override fun convert(holder: ViewHolder, item: Catalog) {
        val context = holder.itemView.context
        val img = holder.getView<ImageView>(R.id.img_toggle_one)
        // Each bind starts collapsed with a new, empty child adapter, and the divider is shown
        // to match the collapsed state.
        img.isSelected = false
        holder.setVisible(com.ads.demo.R.id.line, View.VISIBLE)
        holder.getView<RecyclerView>(R.id.rlv_two).apply {
            layoutManager = LinearLayoutManager(holder.itemView.context)
            setHasFixedSize(true)
            // A new child adapter on each bind means an expanded row returns to collapsed once it
            // is rebound. onFree is passed to the child unchanged.
            adapter = CatalogSecKYAdapter(onFree).apply {
                isSel(true)
            }
            isNestedScrollingEnabled = false
        }.also {
            val adapter = it.adapter as CatalogSecKYAdapter
            // toggles the sub-catalog open or closed; the divider shows only while closed
            holder.itemView.setOnClickListener { _ ->
                img.isSelected = !img.isSelected
                if (img.isSelected) {
                    adapter.setEmpty(true)
                    adapter.setData(item.catalogList)
                    holder.setVisible(com.ads.demo.R.id.line, View.GONE)
                } else {
                    adapter.setEmpty(false)
                    adapter.setData(mutableListOf())
                    holder.setVisible(com.ads.demo.R.id.line, View.VISIBLE)
                }
            }
        }

        holder.getView<TextView>(R.id.tv_title_one).apply {
            text = item.catalogName
            // Keeps 98 dp of the device width free for the rest of the row. For example, if
            // getDeviceWidth returns 1080 and dp2px gives 294, the title is capped at 786 px.
            maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 98f).toInt()
        }

    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_lesson_one_ky, parent, false)
    }

    override fun footerView(context: Context, parent: ViewGroup): View = TextView(context).apply {
        // A blank spacer 60 dp high, with no text.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
    }

    /**
     * Same centred image-and-message layout as CatalogAdapter: the image sits 80 dp from the top
     * and the text 20 dp below it.
     */
    override fun emptyView(context: Context, parent: ViewGroup): View {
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
