/*
 * The base adapter for a two-level expandable list. ListenSYGroupItem rows toggle their children,
 * and ListenSYChildItem rows show one listening entry with its progress badge. convert dispatches
 * by view type to bindGroup or bindChild. Subclasses register the layouts for TYPE_GROUP and
 * TYPE_CHILD and may extend bindChild. The RecyclerView given through setRecyclerView is used only
 * to nudge scrolling after an expand.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import android.widget.ImageView
import britetec.com.xinghuo_daying2.R

/**
 * 可展开的分组列表 适配器
 */
open class ListenSYTwoPhaseAdapter(
    data: MutableList<MultiItemEntity>
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            // The casts assume each item's view type matches its class. An item of type TYPE_GROUP
            // that is not a ListenSYGroupItem throws a ClassCastException.
            TYPE_GROUP -> bindGroup(helper, item as ListenSYGroupItem)
            TYPE_CHILD -> bindChild(helper, item as ListenSYChildItem)
        }
    }

    /**
     * This stays null until setRecyclerView is called. Until then expanding still works, but the
     * follow-up scroll is skipped.
     */
    private var recyclerView: RecyclerView? = null
    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }
    private fun bindGroup(holder: BaseViewHolder, item: ListenSYGroupItem) {
        holder.setText(R.id.tv_group_title, item.getTitle())
        // The arrow's selected state mirrors isExpanded, so it is refreshed each time the group
        // row is rebound.
        holder.getView<ImageView>(R.id.iv_group_arrow).isSelected = item.isExpanded
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (item.isExpanded) {
                collapse(position, false)
            } else {
                expand(position, false)
                // 50 ms after expanding, the list is scrolled by 1 pixel. Both safe calls do
                // nothing if no RecyclerView was set.
                recyclerView?.postDelayed({
                    // 展开后延迟滚动 1 像素
                    recyclerView?.scrollBy(0, 1)
                }, 50)
            }
        }
    }

    open fun bindChild(holder: BaseViewHolder, child: ListenSYChildItem) {
        // A non-blank subtitle wins. A null or blank subtitle falls back to the title, so subtitle
        // "" shows the title.
        val title = child.data.subtitle.takeIf { !it.isNullOrBlank() } ?: child.data.title
        holder.setText(R.id.tv_content, title)
        when (child.data.finishState) {
            "1" -> {
                holder.setVisible(R.id.ll_label, true)
                holder.setBackgroundRes(R.id.ll_label, R.mipmap.ic_listen_continue)
                holder.setText(R.id.tv_label, "继续学")
            }
            "2" -> {
                holder.setVisible(R.id.ll_label, true)
                holder.setBackgroundRes(R.id.ll_label, R.mipmap.ic_listen_again)
                holder.setText(R.id.tv_label, "再学一次")
            }
            else -> {
                holder.setVisible(R.id.ll_label, false)
            }
        }
        // The two action buttons are only registered, so their taps reach the adapter's
        // child-click listener and are not handled here.
        holder.addOnClickListener(R.id.tv_action_left)
        holder.addOnClickListener(R.id.tv_action_right)
    }

    companion object {
        const val TYPE_GROUP = 0
        const val TYPE_CHILD = 1
    }
}
