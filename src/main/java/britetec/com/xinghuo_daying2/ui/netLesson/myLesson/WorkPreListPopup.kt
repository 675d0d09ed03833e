/*
 * Shows a titled bottom popup listing BookRes items through WorkPrePopupAdapter. Its height is
 * pinned to screen height minus getDp(120), both as the maximum and on the content view in
 * onCreate. Row taps resolve the position against listData and hand the item to onItemClick.
 * updateData swaps listData and the adapter's data together so later taps match the rows shown,
 * and tv_next only dismisses.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.BookRes
import com.pelvivel.appcommon.ext.getDp
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import britetec.com.xinghuo_daying2.R

class WorkPreListPopup(
    context: Context,
    private val titleStr: String = "课前预习",
    private var listData: List<BookRes>,
    private val onItemClick: ((BookRes) -> Unit)? = null
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_work_pre_list

    override fun getMaxHeight(): Int {   // 弹窗最大高度为屏幕高度减去 120dp
        return XPopupUtils.getScreenHeight(context) - getDp(120)
    }

    override fun onCreate() {
        super.onCreate()
        val bottomMarginPx = getDp(120)
        // For example, a 2000 px screen with getDp(120) giving 360 yields a content height of 1640
        // px.
        val viewHeight = XPopupUtils.getScreenHeight(context) - bottomMarginPx
        popupContentView?.let {
            val lp = it.layoutParams
            if (lp != null) {
                lp.height = viewHeight
                it.layoutParams = lp
            }
        }

        findViewById<TextView>(R.id.tvTitle).text = titleStr
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(context)
        val adapter = WorkPrePopupAdapter(listData).apply {
            // getOrNull turns a position outside listData into a silent no-op instead of an
            // exception.
            setOnItemClickListener(){_, _, position ->
                listData.getOrNull(position)?.let { select ->
                    onItemClick?.invoke(select)
                }
            }
        }
        rvList.adapter = adapter

        findViewById<View>(R.id.tv_next).setOnClickListener {
            dismiss()
        }
    }

    // 更新列表数据
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newData: List<BookRes>) {
        this.listData = newData
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        // Before onCreate has built the adapter, the cast yields null and only listData changes.
        val adapter = rvList?.adapter as? WorkPrePopupAdapter
        adapter?.setNewData(newData)

    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataSetChanged() {
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        val adapter = rvList?.adapter as? WorkPrePopupAdapter
        adapter?.notifyDataSetChanged()
    }
}
