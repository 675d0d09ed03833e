/*
 * Renders each catalog section as a row with a title, a "last looked" marker and a nested list of
 * that section's resources. The nested list is built by a fresh RecommendSection2Adapter on every
 * bind. Its string-typed events are routed to the four callbacks given to the constructor. A row
 * starts expanded only when its catalog has isLastLook "1". Tapping the row flips the toggle
 * image's selected state, which decides whether the nested adapter gets the resource list or an
 * empty list. isNoBuy and isSecond are read at bind time, so change them before the rows are
 * bound.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.RecommendSection2Adapter
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.CatalogBean
import com.example.libxhnet.oldapi.bean.ResourceListBean

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

/**
 * Each callback receives the ResourceListBean chosen in a nested row. Which callback fires depends
 * on the type string the nested adapter reports.
 */
class RecommendSectionAdapter(
    var onItemClick: (item: ResourceListBean) -> Unit,
    var onComClick: (item: ResourceListBean) -> Unit,
    var onWorkClick: (item: ResourceListBean) -> Unit,
    var onWorkPre: (item: ResourceListBean) -> Unit,
) : BaseAdapter<CatalogBean>() {
    /**
     * Copied into each nested adapter when its row is bound. Rows that are already bound keep the
     * old value until they are bound again.
     */
    var isNoBuy = false
    /**
     * Chooses between the two "last looked" icons in showLastLook.
     */
    private var isSecond = false
    private var oldItemP: CatalogBean? = null

    fun isSecond(isSecond: Boolean) {
        this.isSecond = isSecond
    }

    /**
     * Adds a blank 60dp footer so the last section can scroll clear of the bottom edge.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        return TextView(context)
            .apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceUtil.dp2px(context, 60f).toInt()
                )
            }
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        return context.linearLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            imageView {
                imageResource = R.drawable.empty_living
            }.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.layoutInflater
            .inflate(R.layout.layout_recommend_section, parent, false)
    }

    /**
     * The toggle's selected state doubles as the row's expanded flag. showLastLook may set it, and
     * the row click flips it.
     */
    override fun convert(holder: ViewHolder, item: CatalogBean) {
        val context = holder.itemView.context
        val imgToggleTwo = holder.getView<ImageView>(R.id.img_toggle_two)
        // Holders are recycled, so the expanded flag from a previous catalog is cleared before
        // showLastLook decides afresh.
        imgToggleTwo.isSelected = false
        val recyclerView = holder.getView<RecyclerView>(R.id.rlv_three)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        // Maps the nested adapter's type codes to callbacks: "1" goes to onItemClick, "2" to
        // onWorkPre, "3" to onComClick and "4" to onWorkClick. Any other code is ignored, and the
        // third argument is unused.
        val adapter = RecommendSection2Adapter(
            { type, resourceBean, _ ->
                when (type) {
                    "1" -> onItemClick(resourceBean)
                    "2" -> onWorkPre(resourceBean)
                    "3" -> onComClick(resourceBean)
                    "4" -> onWorkClick(resourceBean)
                    else -> {}
                }
            })
        adapter.isNoBuy = isNoBuy
        recyclerView.adapter = adapter
        // Nested scrolling is off, so the inner list does not scroll on its own inside the outer
        // list.
        recyclerView.isNestedScrollingEnabled = false

        //显示是否最新
        showLastLook(context, holder, item, adapter, imgToggleTwo)
        //收起展开
        holder.itemView.setOnClickListener {
            // The flip reads the toggle's current state. A row auto-expanded by showLastLook
            // therefore collapses on its first tap.
            imgToggleTwo.isSelected = !imgToggleTwo.isSelected
            showOrHideLesson(imgToggleTwo.isSelected, item, adapter)
        }

    }

    /**
     * 第一行样式调整
     * @param holder
     */
    private fun firstItemParams(holder: ViewHolder) {
        if (holder.layoutPosition == 0) {
            holder.getView<ConstraintLayout>(R.id.ctl_two)
                .let { ctl ->
                    (LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ))
                        .also { l ->
                            l.setMargins(0, 0, 0, 0)
                            ctl.layoutParams = l
                        }
                }
        }
    }

    /**
     * 显示最后一直的目录结构，其余情况全隐藏
     *
     * @param context
     * @param holder
     * @param item
     */
    private fun showLastLook(
        context: Context,
        holder: ViewHolder,
        item: CatalogBean,
        adapter: RecommendSection2Adapter,
        imgToggleTwo: ImageView
    ) {
        val view1 = holder.getView<ImageView>(R.id.img_learned_two)
        val tvTitle = holder.getView<TextView>(com.ads.demo.R.id.tv_title)
        tvTitle.text = item.catalogName
        // Only the string "1" counts as last looked. Null or any other value hides the marker and
        // leaves the row collapsed.
        if ("1" == item.isLastLook) {
            oldItemP = item
            view1.visibility = View.VISIBLE
            if (isSecond) {
                view1.setImageResource(R.mipmap.icon_learned_one_1)
            } else {
                view1.setImageResource(R.mipmap.ebook_learn_1)
            }
            // Marks the row as expanded before filling it, so the toggle image and the list
            // contents agree.
            imgToggleTwo.isSelected = true
            showLesson(item, adapter)
        } else {
            view1.visibility = View.GONE
        }

    }

    private fun showOrHideLesson(
        isSelected: Boolean,
        item: CatalogBean,
        adapter: RecommendSection2Adapter
    ) {
        // Selected means expanded: true loads the section's resources, false clears them.
        if (isSelected) {
            showLesson(item, adapter)
        } else {
            hideLesson(adapter)
        }
    }

    /**
     * Paired with hideLesson. Showing passes setEmpty(true) with the catalog's resourceList, and
     * hiding passes setEmpty(false) with a new empty list.
     */
    private fun showLesson(item: CatalogBean, adapter: RecommendSection2Adapter) {
        adapter.setEmpty(true)
        adapter.setData(item.resourceList)
    }

    private fun hideLesson(adapter: RecommendSection2Adapter) {
        adapter.setEmpty(false)
        adapter.setData(arrayListOf())
    }
}
