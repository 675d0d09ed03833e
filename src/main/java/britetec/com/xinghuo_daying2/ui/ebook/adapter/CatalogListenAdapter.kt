/*
 * Shows an e-book catalog as a two-level list: parent entries become section rows and every other
 * entry becomes a clickable lesson row. Callers pass raw catalogs to setData, which wraps each one
 * in ListenMultiItem so that its type picks the row layout. Callers also set isOwn and
 * catalogType, and both setters rebind every data row. Visibility, labels and the click action of
 * each row come from those two adapter-wide flags plus the item's trial flag, last-learned time
 * and resource type. A spacer header and a footer are added once the adapter is attached, and
 * setHeader toggles the header after that.
 */
package britetec.com.xinghuo_daying2.ui.ebook.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.EBookCatalog
import com.example.libxhutils.utils.DeviceUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying2.R

class CatalogListenAdapter(
    val onClick: (action: Int, catalog: EBookCatalog) -> Unit
) : BaseMultiItemQuickAdapter<CatalogListenAdapter.ListenMultiItem, BaseViewHolder>(arrayListOf()) {

    companion object {
        const val FIRSTLEVEL = 101
        private const val SECONDLEVEL = 102
    }

    /**
     * Kept so that setHeader can build a header view after attachment; it stays null until
     * onAttachedToRecyclerView runs.
     */
    private var attachedRecyclerView: RecyclerView? = null
    /**
     * Guards against adding the header and footer a second time if the adapter is attached again.
     */
    private var extraViewInitialized = false
    private var enableHeader = false

    var isOwn: String = "0"
        set(value) {
            if (field == value) return
            field = value
            if (data.isNotEmpty()) {
                // Starts at headerLayoutCount because a header takes adapter position 0. For
                // example, with a header and 5 items, positions 1 to 5 are rebound.
                notifyItemRangeChanged(headerLayoutCount, data.size, CatalogMagic.PAYLOAD_IS_OWN)
            }
        }

    var catalogType: String = "0"
        set(value) {
            if (field == value) return
            field = value
            if (data.isNotEmpty()) {
                notifyItemRangeChanged(
                    headerLayoutCount,
                    data.size,
                    CatalogMagic.PAYLOAD_CATALOG_TYPE
                )
            }
        }

    init {
        enableHeader = true
        addItemType(FIRSTLEVEL, R.layout.layout_catalog_listen_item)
        addItemType(SECONDLEVEL, R.layout.layout_catalog_listen_sec)
    }

    /**
     * Adds the header (if enabled) and the footer only on the first attachment; later calls only
     * refresh attachedRecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
        if (extraViewInitialized) return
        if (enableHeader) {
            addHeaderView(createHeaderView(recyclerView.context))
        }
        addFooterView(createFooterView(recyclerView.context))
        extraViewInitialized = true
    }

    /**
     * The view type comes from ListenMultiItem.getItemType, so parent entries get the section
     * layout and all others get the lesson layout.
     */
    override fun convert(holder: BaseViewHolder, item: ListenMultiItem) {
        if (holder.itemViewType == FIRSTLEVEL) {
            bindFirstLevel(holder, item.catalog)
        } else {
            bindSecondLevel(holder, item.catalog)
        }
    }

    private fun bindFirstLevel(holder: BaseViewHolder, item: EBookCatalog) {
        // Names use "sort#title". For example, "3#Intro" gives sort "3" and title "Intro", and
        // anything after a second '#' is dropped. A name without '#' leaves sort blank and shows
        // the whole name.
        val arr: List<String> = item.name.trim().split("#")
        if (arr.size > 1) {
            holder.setText(R.id.tv_sort, arr[0])
                .setText(R.id.tv_title, arr[1])
        } else {
            holder.setText(R.id.tv_sort, "")
                .setText(R.id.tv_title, item.name)
        }
    }

    private fun bindSecondLevel(holder: BaseViewHolder, item: EBookCatalog) {
        val context = holder.itemView.context
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val imgLearned = holder.getView<ImageView>(R.id.img_learned)

        val arr: List<String> = item.name.trim().split("#")
        if (arr.size > 1) {
            // For a trial item in an unowned catalog, a whitespace prefix is added before the
            // title.
            tvTitle.text = if (CatalogMagic.FLAG_NO == isOwn
                && CatalogMagic.FLAG_YES == item.isTryLearn
            ) {
                "　　  ${arr[1]}"
            } else {
                arr[1]
            }
            holder.setText(R.id.tv_sort, arr[0])
        } else {
            tvTitle.text = item.name
        }

        // A lesson counts as learned only if the catalog is owned and not of the reading type,
        // lastTime is non-empty, and the resource type is 4 or 5.
        val flagLearned =
            (CatalogMagic.FLAG_YES == isOwn
                    && CatalogMagic.CATALOG_TYPE_READING != catalogType
                    && item.lastTime.isNullOrEmpty().not()
                    && (CatalogMagic.RESOURCE_TYPE_FOUR == item.resourceType
                    || CatalogMagic.RESOURCE_TYPE_FIVE == item.resourceType))

        // Each boolean passed to setGone decides that view's visibility. tv_temp2 and tv_state
        // depend on ownership and resource types 2 or 3, and tv_tag depends on an unowned catalog
        // with a trial item.
        holder
            .setGone(R.id.img_learned, flagLearned)
            .setGone(
                R.id.tv_temp2, CatalogMagic.FLAG_YES == isOwn
                        && CatalogMagic.CATALOG_TYPE_READING != catalogType
                        && (CatalogMagic.RESOURCE_TYPE_TWO == item.resourceType
                        || CatalogMagic.RESOURCE_TYPE_THREE == item.resourceType)
            )
            .setGone(
                R.id.tv_state, CatalogMagic.FLAG_YES == isOwn
                        && CatalogMagic.CATALOG_TYPE_READING != catalogType
                        && (CatalogMagic.RESOURCE_TYPE_TWO == item.resourceType
                        || CatalogMagic.RESOURCE_TYPE_THREE == item.resourceType)
            )
            .setGone(
                R.id.tv_tag,
                CatalogMagic.FLAG_NO == isOwn && CatalogMagic.FLAG_YES == item.isTryLearn
            )
            .setText(
                R.id.tv_state, if (item.lastTime.isNullOrEmpty()) "未学习" else "上次学习 ${item.lastTime}"
            )
            .getView<View>(R.id.tv_state).isSelected = item.lastTime.isNullOrEmpty().not()

        holder.itemView.setOnClickListener {
            // Owned catalogs and trial items open for reading; every other lesson sends the buy
            // action.
            if (CatalogMagic.FLAG_YES == isOwn || CatalogMagic.FLAG_YES == item.isTryLearn) {
                onClick(CatalogAction.GO_READ, item)
            } else {
                onClick(CatalogAction.GO_BUY, item)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Both branches reset the layout params because recycled rows keep the settings from their
        // last bind.
        val lp = tvTitle.layoutParams as ConstraintLayout.LayoutParams
        // When the learned badge shows, the title wraps its content, detaches from the parent's
        // right edge, and is capped at screen width minus 158dp.
        if (CatalogMagic.CATALOG_TYPE_READING != catalogType && flagLearned) {
            lp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            lp.rightToRight = ConstraintLayout.LayoutParams.UNSET
            tvTitle.maxWidth =
                DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 158f).toInt()
        } else {
            // Width 0 with both edges constrained lets the title stretch to the parent's right
            // edge.
            lp.width = 0
            lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }

    /**
     * A null list clears the adapter instead of keeping the old rows.
     */
    fun setData(dataList: List<EBookCatalog>?) {
        if (dataList != null) {
            setNewData(dataList.map { ListenMultiItem(it) }.toMutableList())
        } else {
            setNewData(arrayListOf())
        }
    }

    /**
     * Before attachment this only records the flag, and onAttachedToRecyclerView later honours it.
     * After attachment it adds a new header or removes all headers.
     */
    fun setHeader(header: Boolean) {
        if (enableHeader == header) return
        enableHeader = header
        if (!extraViewInitialized) return
        if (header) {
            attachedRecyclerView?.run {
                context?.let {
                    addHeaderView(createHeaderView(it))
                }
            }
        } else {
            removeAllHeaderView()
        }
    }

    /**
     * Returns the catalogs in adapter order, unwrapped from their ListenMultiItem holders.
     */
    fun getCatalogData(): List<EBookCatalog> = data.map { it.catalog }

    /**
     * The header is an empty view used only for top spacing, sized from
     * CatalogUi.LISTEN_HEADER_DP.
     */
    private fun createHeaderView(context: Context): View {
        return View(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, CatalogUi.LISTEN_HEADER_DP).toInt()
            )
        }
    }

    private fun createFooterView(context: Context): View {
        return View(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, CatalogUi.FOOTER_DP).toInt()
            )
        }
    }

    /**
     * Wraps a catalog entry so the multi-type adapter can choose its layout.
     */
    class ListenMultiItem(
        val catalog: EBookCatalog
    ) : MultiItemEntity {
        override fun getItemType(): Int {
            // Only type "1" gives a section row; any other value, including "2", gives a lesson
            // row.
            return if (catalog.type == CatalogMagic.TYPE_PARENT) {
                FIRSTLEVEL
            } else {
                SECONDLEVEL
            }
        }
    }
}
