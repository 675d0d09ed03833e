/*
 * Binds scan entries to rows that show each name. A tap on the cover image sends the entry to pic,
 * and a tap anywhere else on the row sends it to detail.
 */
package britetec.com.xinghuo_daying2.ui.scan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Scan
import britetec.com.xinghuo_daying2.R

class ScanAdapter(
        var detail: (Scan) -> Unit,
        var pic: (Scan) -> Unit
) : BaseAdapter<Scan>() {
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_scan, parent, false)
    }

    override fun convert(holder: ViewHolder, item: Scan) {
        holder.setText(R.id.tv_title, item.name)
        // The cover's own listener takes its tap, so tapping the cover does not also fire detail.
        holder.setOnClickListener(R.id.img_cover) {
            pic(item)
        }
        holder.itemView.setOnClickListener {
            detail(item)
        }
    }
}
