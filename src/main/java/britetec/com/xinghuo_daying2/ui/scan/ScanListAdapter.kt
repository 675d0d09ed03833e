/*
 * Shows a list in which every item is a whole List<Scan>, drawn as its own nested RecyclerView.
 * The detail and pic callbacks are passed into each inner ScanAdapter, and a blank 40dp view is
 * used as the footer.
 */
package britetec.com.xinghuo_daying2.ui.scan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Scan
import com.example.libxhutils.utils.DeviceUtil

import britetec.com.xinghuo_daying2.R

class ScanListAdapter(var detail:(Scan)->Unit, var pic:(Scan)->Unit): BaseAdapter<List<Scan>>(true, true, false) {
    override fun convert(holder: ViewHolder, item: List<Scan>) {
        // A new inner adapter is built on every bind and wraps the outer callbacks.
        val mAdapter = ScanAdapter({detail.invoke(it)},{pic.invoke(it)})
        val ctx = holder.itemView.context
        (holder.getView(R.id.rlv) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = mAdapter
            // The inner list stays inside the outer list's scrolling instead of scrolling on its
            // own.
            isNestedScrollingEnabled=false
        }
        mAdapter.setData(item)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_rlv,parent,false)


    }


    override fun footerView(context: Context, parent: ViewGroup): View {
        return View(context).apply {
            // 40dp is converted to pixels for the footer height.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 40f).toInt())
        }
    }


}
