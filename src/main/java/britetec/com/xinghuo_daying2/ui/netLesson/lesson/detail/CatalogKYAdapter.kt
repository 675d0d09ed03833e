/*
 * Binds Catalog items as collapsible outline rows for the KY layout, each with a nested
 * CatalogSecKYAdapter that gets the onFree callback. A tap flips the toggle image's selected
 * state, loads or clears the child catalogs, and hides the divider line while the row is open.
 * Because convert rebuilds the sub-adapter and resets the toggle and divider, every bind starts
 * collapsed with the divider shown. The title's width is capped to the screen width minus a fixed
 * margin, and a blank footer and an icon-and-text empty view finish the list.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Catalog
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhutils.utils.DeviceUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import britetec.com.xinghuo_daying2.R

/**
 * 描述：课程目录
 */
class CatalogKYAdapter(var onFree: ((bean: ResourceListBean) -> Unit)) : BaseAdapter<Catalog>(false, true, false){
    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.layoutInflater.inflate(R.layout.layout_lesson_one_ky,parent,false)
    }

    /**
     * Runs on every bind, so a recycled row never keeps the expanded state or hidden divider of
     * the item it showed before.
     */
    override fun convert(holder: ViewHolder, item: Catalog) {
        val context = holder.itemView.context
        val img_toggle_one = holder.getView(R.id.img_toggle_one) as ImageView
        img_toggle_one.isSelected = false
        // Sets the divider to match the collapsed toggle above; without it, a recycled row could
        // keep the GONE left by an earlier expand.
        holder.setVisible(R.id.line,View.VISIBLE)
        val rlv_two = holder.getView(R.id.rlv_two) as RecyclerView
        rlv_two.layoutManager = LinearLayoutManager(holder.itemView.context)
        rlv_two.setHasFixedSize(true)
        val adapter = CatalogSecKYAdapter(onFree)
        adapter.isSel(true)
        rlv_two.adapter = adapter
        // The inner list scrolls with the outer one rather than on its own.
        rlv_two.isNestedScrollingEnabled = false
        // 点击展开/收起二级目录，展开时隐藏分割线
        holder.itemView.setOnClickListener {
            // Selected means expanded: the children are shown and the divider is hidden;
            // collapsing clears the list and brings the divider back.
            img_toggle_one.isSelected = !img_toggle_one.isSelected
            if (img_toggle_one.isSelected){
                adapter.setEmpty(true)
                adapter.setData(item.catalogList)
                holder.setVisible(R.id.line,View.GONE)
            }else{
                adapter.setEmpty(false)
                adapter.setData(ArrayList())
                holder.setVisible(R.id.line,View.VISIBLE)
            }
            // Reports the click to Sensors Data analytics on both branches.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val tv_title_one = holder.getView(R.id.tv_title_one) as TextView
        tv_title_one.text = item.catalogName
        // The cap is the device width minus 98 dp from DeviceUtil.dp2px. For example, if 98 dp
        // comes to 294 px on a 1080 px wide screen, the title can be at most 786 px wide.
        tv_title_one.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context,98f).toInt()
    }

    /**
     * Blank 60 dp spacer after the last row.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context,60f).toInt())
        }
    }

    /**
     * Icon 80 dp from the top, message 20 dp below it, both centered horizontally.
     */
    override fun emptyView(context: Context, parent: ViewGroup): View = context.linearLayout {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        imageView(R.mipmap.icon_empty_sentence ).lparams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT){
            topMargin =  dip(80)
        }
        textView("这里什么都没有哦~"){
            textSize = 14f
            textColor = (Color.parseColor("#222222"))
        }.lparams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT){
            topMargin  = dip(20)
        }

    }
}
