/*
 * Binds strings into point rows, showing each item's text in the constructor's color when that
 * color is not blank.
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder

import britetec.com.xinghuo_daying2.R

class PointAdapter(val color: String) : BaseAdapter<String>() {

    override fun convert(holder: ViewHolder, item: String) {
        // Only the row at dateCount - 1 hides v_p; every other row shows it again.
        if(holder.layoutPosition==dateCount-1){
            holder.setVisible(R.id.v_p, View.GONE)
        } else {
            holder.setVisible(R.id.v_p, View.VISIBLE)
        }
        // A blank color skips setTextColor and keeps the layout's color. Any other value must be a
        // format Color.parseColor accepts, or binding throws IllegalArgumentException.
        if(color.isNotBlank()){
            holder.setTextColor(R.id.tv_point, Color.parseColor(color))
        }
        holder.setText(R.id.tv_point,item)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_point,parent,false)
    }
}
