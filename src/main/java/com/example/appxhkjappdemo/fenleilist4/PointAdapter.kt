/*
 * Renders each string as a point row: the text goes into tv_point, tinted with the constructor's
 * color when one is given, and the v_p view shows on every row except the one at the final
 * position.
 */
package com.example.appxhkjappdemo.fenleilist4

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.appxhkjappdemo.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder

class PointAdapter(val color:String) : BaseAdapter<String>() {
    override fun convert(holder: ViewHolder, item: String) {
        // the last point hides its trailing separator
        if(holder.layoutPosition==getDateCount()-1){
            holder.setVisible(R.id.v_p,View.GONE)
        } else {
            holder.setVisible(R.id.v_p,View.VISIBLE)
        }
        // A blank color keeps the layout's own text color; otherwise Color.parseColor needs a form
        // such as "#RRGGBB" and throws IllegalArgumentException on anything it cannot parse.
        if(color.isNotBlank()){
            holder.setTextColor(R.id.tv_point,Color.parseColor(color))
        }
        holder.setText(R.id.tv_point,item)

    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_point, parent, false)
    }


}
