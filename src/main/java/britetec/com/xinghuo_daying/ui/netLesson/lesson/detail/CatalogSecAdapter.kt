/*
 * Binds each second-level Catalog entry into a row with a title, a trial label and a nested
 * third-level list. Every bind gives the row's inner RecyclerView a new CatalogThreeAdapter and
 * starts the row collapsed. A tap flips the toggle image, then either loads the entry's
 * resourceList into that inner adapter or clears it. onFree is passed unchanged to every inner
 * adapter, and isSel only affects the first row's margins.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail.CatalogThreeAdapter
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.Catalog
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

/*
* Second-level catalog rows; tapping a row expands or collapses its resource list.
* */
class CatalogSecAdapter(
    var onFree: ((ResourceListBean) -> Unit)
) : BaseAdapter<Catalog>() {

    /**
     * When true, convert zeroes the margins of the row at adapter position 0; the setter does not
     * refresh rows, so the flag applies from the next bind.
     */
    private var isSel = false
    fun isSel(isSel: Boolean) {
        this.isSel = isSel
    }

    override fun convert(holder: ViewHolder, item: Catalog) {
        val context = holder.itemView.context

        val imgToggle = holder.getView<ImageView>(R.id.img_toggle_two)
        // Holders are reused, so the toggle is reset on every bind; otherwise a recycled row could
        // show as expanded while its new inner adapter holds nothing.
        imgToggle.isSelected = false
        val rlvThree = holder.getView<RecyclerView>(R.id.rlv_three)
        // A new layout manager and adapter on each bind keep the inner list from carrying the
        // previous Catalog's rows, and a rebound row starts collapsed.
        rlvThree.layoutManager = LinearLayoutManager(holder.itemView.context)
        rlvThree.setHasFixedSize(true)
        val adapterThree = CatalogThreeAdapter(onFree)
        rlvThree.adapter = adapterThree
        rlvThree.isNestedScrollingEnabled = false
        holder.itemView.setOnClickListener {
            // The toggle's selected state is the only record of whether this row is expanded.
            imgToggle.isSelected = !imgToggle.isSelected
            if (imgToggle.isSelected) {
                // Each branch sets the inner adapter's empty flag before its data: true with
                // resourceList when expanding, false with an empty list when collapsing.
                adapterThree.setEmpty(true)
                adapterThree.setData(item.resourceList)
            } else {
                adapterThree.setEmpty(false)
                adapterThree.setData(arrayListOf())
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        holder.getView<TextView>(com.ads.demo.R.id.tv_title).text = item.catalogName
        if(isSel){
            // The params are cast to RecyclerView.LayoutParams and assigned back so the zeroed
            // margins take effect.
            if(holder.adapterPosition==0){
                val ctl = holder.getView<ConstraintLayout>(R.id.ctl_two)
                val p = ctl.layoutParams as RecyclerView.LayoutParams
                p.setMargins(0,0,0,0)
                ctl.layoutParams =p
            }
        }
        // Only the exact string "1" shows the trial label; any other value, null included, hides
        // it. Both branches set visibility because a reused holder keeps the last row's state.
        if(item.isAudition=="1"){
            holder.setVisible(R.id.tv_try,View.VISIBLE)
        }else{
            holder.setVisible(R.id.tv_try,View.GONE)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(R.layout.layout_lesson_two, parent, false)
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        return context.linearLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL

            imageView {
                setImageResource(R.mipmap.icon_empty_sentence)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dip(80)
                }
            }
            textView {
                text = "这里什么都没有哦~"
                textSize = 14f
                setTextColor(Color.parseColor("#222222"))
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dip(20)
                }
            }
        }
    }

    /**
     * Blank footer that only adds 60dp of height, converted to pixels, below the last row.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, 60F).toInt()
            )
        }
    }
}
