/*
 * Adapter for a tab strip of GradeMenu items with one selected position. The selected title is
 * 18sp in color_008aff with its indicator shown; the others are 15sp in color_222 with the
 * indicator gone. Changing selectedPosition sends a selection payload to the old and new rows, so
 * only their styling is redrawn.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import britetec.com.xinghuo_daying2.R

/**
 * tab 适配器，选中项文字放大高亮并显示指示条
 */
class NetClassTabAdapter(
    data: List<GradeMenu>
) : BaseQuickAdapter<GradeMenu, BaseViewHolder>(R.layout.item_net_class_tab, data) {

    var selectedPosition: Int = 0
        set(value) {
            // Same or out-of-range values are ignored. For example, with 3 tabs, setting 5 keeps
            // the old selection and refreshes nothing.
            if (value == field) return
            if (value !in data.indices) return
            val oldPosition = field
            field = value
            // 局部刷新新旧两个 item
            notifyItemChanged(oldPosition, PAYLOAD_SELECTION)
            notifyItemChanged(field, PAYLOAD_SELECTION)
        }

    override fun convert(holder: BaseViewHolder, item: GradeMenu) {
        holder.getView<TextView>(R.id.tv_tab_title).text = item.name
        updateSelectionUi(holder)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A selection payload only restyles the row. Any other bind runs the full convert, which
        // sets the name and also restyles.
        if (payloads.isNotEmpty() && payloads.contains(PAYLOAD_SELECTION)) {
            updateSelectionUi(holder)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private fun updateSelectionUi(holder: BaseViewHolder) {
        // The selected row is found by layout position, not by item identity.
        val position = holder.layoutPosition
        val isSelected = position == selectedPosition
        val tv = holder.getView<TextView>(R.id.tv_tab_title)
        val indicator = holder.getView<View>(R.id.v_indicator)

        tv.textSize = if (isSelected) 18f else 15f
        tv.setTextColor(
            ContextCompat.getColor(
                mContext,
                if (isSelected) R.color.color_008aff else R.color.color_222
            )
        )
        indicator.visibility = if (isSelected) View.VISIBLE else View.GONE
    }


    companion object {
        private const val PAYLOAD_SELECTION = "PAYLOAD_SELECTION"
    }
}
