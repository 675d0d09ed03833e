/*
 * Shows an e-book word catalog as a two-level expandable list: setData turns a flat EBookCatalog
 * list into parent rows holding child rows and re-expands parents whose showType is "1". What each
 * row shows, its title width and the result of a click depend on three settable flags: isOwn,
 * catalogType and currentCatalogKey. Changing a flag rebinds the data rows. Child clicks go to the
 * onClick callback with a numeric action code, while parent clicks toggle expansion in place.
 * findCatalogPosition maps a catalog key to an adapter position, expanding a collapsed parent
 * first if needed.
 */
package britetec.com.xinghuo_daying2.ui.ebook.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.EBookCatalog
import com.example.libxhutils.utils.DeviceUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying2.R

/**
 * 单词目录的适配器
 */
class CatalogWordAdapter(
    useHeader: Boolean,
    val onClick: (Int, EBookCatalog) -> Unit
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(ArrayList()) {

    /**
     * Kept so setHeader can get a Context after the first attach.
     */
    private var attachedRecyclerView: RecyclerView? = null
    /**
     * Makes sure the header and footer spacers are added only once, even if the adapter is
     * attached again.
     */
    private var extraViewInitialized = false
    /**
     * Filled lazily on the first bind and reused for every title width calculation.
     */
    private var screenWidth = 0
    /**
     * A value of -1 means not yet captured. It holds the title margin from the layout so it can be
     * restored when catalogType leaves "1".
     */
    private var defaultTitleLeftMargin = -1
    private var enableHeader = useHeader
    /**
     * The full flat list, which also holds children of collapsed parents; those children are
     * missing from data.
     */
    private val allCatalogData = mutableListOf<EBookCatalog>()

    var isOwn: String = "0"
        set(value) {
            if (field == value) return
            field = value
            // 通知 Adapter 刷新所有数据以更新 UI
            if (data.isNotEmpty()) {
                // The range starts at headerLayoutCount, so header rows are skipped, and covers
                // every current data row.
                notifyItemRangeChanged(headerLayoutCount, data.size, "payload_is_own")
            }
        }

    var currentCatalogKey: String = ""
        set(value) {
            if (field == value) return
            field = value
            // The selected title highlight is only applied when catalogType is "1", so in other
            // modes there is nothing to refresh.
            if (catalogType == "1") {
                if (data.isNotEmpty()) {
                    notifyItemRangeChanged(headerLayoutCount, data.size, "payload_current_catalog")
                }
            }
        }

    var catalogType: String = "0"
        set(value) {
            if (field == value) return
            field = value
            if (data.isNotEmpty()) {
                notifyItemRangeChanged(headerLayoutCount, data.size, "payload_catalog_type")
            }
        }

    /**
     * Maps each item type to its layout: parents use the first-level layout and children use the
     * word row layout.
     */
    init {
        addItemType(FIRSTLEVEL, R.layout.layout_catalog_word_first_level)
        addItemType(SECONDLEVEL, R.layout.layout_catalog_word)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.attachedRecyclerView = recyclerView
        // enableHeader is read here, so a setHeader call made before attach still decides whether
        // the 5dp header is added.
        if (!extraViewInitialized) {
            if (enableHeader) {
                addHeaderView(createHeaderView(recyclerView.context))
            }
            addFooterView(createFooterView(recyclerView.context))
            extraViewInitialized = true
        }
    }

    /**
     * Dispatches on the view type to the matching binder; each item class reports its own type
     * constant.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            FIRSTLEVEL -> {
                val catalog = item as WordParentItem
                bindFirstLevel(holder, catalog.catalog, catalog)
            }
            SECONDLEVEL -> {
                val catalog = item as WordChildItem
                bindSecondLevel(holder, catalog.catalog)
            }
        }
    }

    private fun bindSecondLevel(holder: BaseViewHolder, item: EBookCatalog) {
        val ctx = holder.itemView.context
        if (screenWidth == 0) {
            screenWidth = DeviceUtil.getDeviceWidth(ctx)
        }
        holder.setText(R.id.tv_title, item.name)
            .setGone(
                R.id.tv_try,
                isOwn == "0" && "1" == item.isTryLearn
            )
            .setGone(
                R.id.img_learn,
                isOwn == "1" && !item.lastTime.isNullOrBlank() && catalogType == "0"
            )
            .setGone(R.id.line, item.lineType == "0")
            .setGone(
                R.id.tv_practice,
                item.existQuestion == "1" || item.existChapter == "1"
            )
            .setText(
                R.id.tv_practice,
                if (item.existChapter == "1") "进入测试" else "练习"
            )
            .setGone(
                R.id.tv_read,
                item.existRead == "1" || item.existRead == "2"
            )
            .setText(
                R.id.tv_read,
                if (item.existRead == "2") "已阅读" else "阅读"
            )
            .setGone(
                R.id.v_line,
                (item.existRead == "1" || item.existRead == "2")
                        && item.existQuestion == "1"
            )

        // Highlights only the child whose key matches currentCatalogKey, and only in mode "1".
        holder.getView<View>(R.id.tv_title).isSelected =
            catalogType == "1" && currentCatalogKey == item.catalogKey

        holder.getView<View>(R.id.tv_read).isSelected =
            item.existRead == "2"

        // Action codes: 3 when the user neither owns the book nor has a try-learn row, 4 when a
        // chapter test exists, otherwise 2 for practice.
        holder.getView<View>(R.id.tv_practice).setOnClickListener {
            when {
                "1" != isOwn && "1" != item.isTryLearn -> onClick.invoke(3, item)
                item.existChapter == "1" -> onClick.invoke(4, item)
                else -> onClick.invoke(2, item)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val titleParams = tvTitle.layoutParams as ConstraintLayout.LayoutParams
        // Captured before this method first overwrites it, so later binds can restore the layout
        // value.
        if (defaultTitleLeftMargin < 0) {
            defaultTitleLeftMargin = titleParams.leftMargin
        }
        titleParams.leftMargin = if (catalogType == "1") {
            DeviceUtil.dp2px(ctx, 30f).toInt()
        } else {
            defaultTitleLeftMargin
        }
        tvTitle.layoutParams = titleParams
        // Reserves space in dp for the widgets beside the title, checked in order. Example: the
        // device width is 1080 px and 1dp is 3 px. Mode "0" with no try or learn badge reserves
        // 175dp, which is 525 px, so maxWidth is 555 px.
        val param = when {
            isOwn == "0" && "1" == item.isTryLearn &&
                    catalogType == "0" -> {
                DeviceUtil.dp2px(ctx, 220f)
            }

            isOwn == "1" && !item.lastTime.isNullOrBlank() &&
                    catalogType == "0" -> {
                DeviceUtil.dp2px(ctx, 205f)
            }

            catalogType == "0" || catalogType == "3" -> {
                DeviceUtil.dp2px(ctx, 175f)
            }

            isOwn == "0" && "1" == item.isTryLearn &&
                    catalogType == "1" -> {
                DeviceUtil.dp2px(ctx, 265f)
            }

            else -> DeviceUtil.dp2px(ctx, 220f)
        }
        // Clamped at 0 so a reserve wider than the screen cannot give a negative width.
        tvTitle.maxWidth = Math.max(0, screenWidth - param.toInt())

        // A row click reports 3 for locked rows or 1 for readable rows. Otherwise only the
        // tracking call runs.
        holder.itemView.setOnClickListener {
            when {
                "1" != isOwn && "1" != item.isTryLearn -> onClick.invoke(3, item)
                item.existRead == "1" || item.existRead == "2" -> onClick.invoke(1, item)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun bindFirstLevel(holder: BaseViewHolder, item: EBookCatalog, parent: WordParentItem) {
        val ctx = holder.itemView.context
        if (screenWidth == 0) {
            screenWidth = DeviceUtil.getDeviceWidth(ctx)
        }
        holder.setText(R.id.tv_title, item.name)
            .setGone(
                R.id.img_learn,
                isOwn == "1" && !item.lastTime.isNullOrBlank() && catalogType == "0"
            )
            .setGone(
                R.id.tv_read,
                isOwn == "1" && item.existRead == "2"
            )
        // The arrow's selected state mirrors whether the parent is expanded.
        holder.getView<View>(R.id.img_arrow).isSelected = parent.isExpanded

        holder.itemView.setOnClickListener {
            // The position is -1 once the holder is no longer bound. The click is still tracked,
            // but expansion is not toggled.
            val pos = holder.bindingAdapterPosition
            if (pos == -1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            if (parent.isExpanded) {
                // showType is written back into the catalog so that a later setData restores the
                // same open or closed state.
                item.showType = "0"
                collapse(pos, false)
            } else {
                item.showType = "1"
                expand(pos, false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        // Same idea as the child rows, with reserves for the learn icon and the "read" label,
        // tried in order from most to fewest widgets.
        val param = when {
            isOwn == "1" && !item.lastTime.isNullOrBlank() && item.existRead == "2" && catalogType == "0" -> {
                DeviceUtil.dp2px(ctx, 219f)
            }

            isOwn == "1" && !item.lastTime.isNullOrBlank() && catalogType == "0" -> {
                DeviceUtil.dp2px(ctx, 170f)
            }

            isOwn == "1" && item.existRead == "2" && catalogType == "0" -> {
                DeviceUtil.dp2px(ctx, 139f)
            }

            catalogType == "0" || catalogType == "3" -> {
                DeviceUtil.dp2px(ctx, 90f)
            }

            isOwn == "1" && item.existRead == "2" && catalogType == "1" -> {
                DeviceUtil.dp2px(ctx, 199f)
            }

            else -> DeviceUtil.dp2px(ctx, 150f)
        }
        tvTitle.maxWidth = Math.max(0, screenWidth - param.toInt())
    }

    /**
     * A null list is treated as empty. Any entry whose type is not "1" is a child of the nearest
     * preceding parent. Children that come before the first parent become top-level rows.
     */
    fun setData(dataList: List<EBookCatalog>?) {
        allCatalogData.clear()
        allCatalogData.addAll(dataList ?: emptyList())

        val catalogTree = mutableListOf<MultiItemEntity>()
        var currentParentItem: WordParentItem? = null
        allCatalogData.forEach { catalog ->
            val isFirst = catalog.type == "1"
            if (isFirst) {
                currentParentItem = WordParentItem(catalog)
                catalogTree.add(currentParentItem as MultiItemEntity)
            } else {
                val childItem = WordChildItem(catalog)
                currentParentItem?.addSubItem(childItem) ?: catalogTree.add(childItem)
            }
        }
        setNewData(catalogTree)
        // Goes from the last index back, because each expansion inserts children after its parent.
        // Those insertions only shift later entries, so lower indices still point at their
        // parents. The header count is added because expand takes an adapter position.
        catalogTree.indices.reversed().forEach { index ->
            val item = catalogTree[index]
            if (item is WordParentItem &&
                item.catalog.showType == "1" &&
                !item.subItems.isNullOrEmpty()
            ) {
                expand(index + headerLayoutCount, false)
            }
        }
    }

    /**
     * Before the first attach, only the flag is stored. After it, the header view is added or
     * removed right away.
     */
    fun setHeader(hasHeader: Boolean) {
        if (this.enableHeader == hasHeader) return
        this.enableHeader = hasHeader
        if (!extraViewInitialized) return
        if (hasHeader) {
            attachedRecyclerView?.context?.let { ctx ->
                addHeaderView(createHeaderView(ctx))
            }
        } else {
            removeAllHeaderView()
        }
    }

    /**
     * Returns the flat list last passed to setData, including children hidden under collapsed
     * parents.
     */
    fun getCatalogData(): List<EBookCatalog> = allCatalogData

    /**
     * Returns an adapter position, which includes header rows. A blank or unknown key falls back
     * to headerLayoutCount, the first data row. Example: with a header, a key found at data index
     * 3 returns 4.
     */
    fun findCatalogPosition(catalogKey: String): Int {
        if (catalogKey.isBlank()) return headerLayoutCount
        val position = findVisiblePositionByKey(catalogKey)
        if (position != -1) return position + headerLayoutCount
        val needCatalog = allCatalogData.find { it.catalogKey == catalogKey } ?: return headerLayoutCount
        // A child under a collapsed parent is not in data, so its parent is found by parentKey and
        // expanded, and the search runs again.
        if (needCatalog.parentKey.isNotBlank()) {
            val parentIndex = data.indexOfFirst { it is WordParentItem && it.catalog.catalogKey == needCatalog.parentKey }
            if (parentIndex != -1) {
                val parentItem = data[parentIndex] as WordParentItem
                if (!parentItem.isExpanded) {
                    // Matches the state the parent click handler sets, so the expansion survives a
                    // later setData.
                    parentItem.catalog.showType = "1"
                    expand(parentIndex + headerLayoutCount, false)
                }
            }
            val newPosition = findVisiblePositionByKey(catalogKey)
            if (newPosition != -1) {
                return newPosition + headerLayoutCount
            }
        }
        return headerLayoutCount
    }

    /**
     * Searches only the rows now in data and returns an index into data, not an adapter position,
     * or -1 if the key is not found.
     */
    private fun findVisiblePositionByKey(catalogKey: String): Int {
        data.forEachIndexed { index, entity ->
            when (entity) {
                is WordParentItem -> if (entity.catalog.catalogKey == catalogKey) return index
                is WordChildItem -> if (entity.catalog.catalogKey == catalogKey) return index
            }
        }
        return -1
    }

    /**
     * A blank 5dp spacer used as the header.
     */
    private fun createHeaderView(context: Context): View {
        return View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, 5f).toInt()
            )
        }
    }

    /**
     * A blank 60dp spacer kept below the last row.
     */
    private fun createFooterView(context: Context): View {
        return View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, 60f).toInt()
            )
        }
    }

    /**
     * Level 0 marks parents as the top of the expandable tree. Their children are added by setData
     * through addSubItem.
     */
    class WordParentItem(val catalog: EBookCatalog) : AbstractExpandableItem<WordChildItem>(), MultiItemEntity {
        override fun getLevel(): Int = 0
        override fun getItemType(): Int = FIRSTLEVEL
    }

    class WordChildItem(val catalog: EBookCatalog) : MultiItemEntity {
        override fun getItemType(): Int = SECONDLEVEL
    }

    /**
     * FIRSTLEVEL is public while SECONDLEVEL stays private. Both values are used as view types and
     * as layout keys in init.
     */
    companion object {
        const val FIRSTLEVEL = 101
        private const val SECONDLEVEL = 102
    }
}
