/*
 * Shows string options and marks the one equal to answer with blue text and a checked background,
 * and all others grey. Tapping a different option stores it in answer, reports it and rebinds all
 * rows to move the mark.
 */
package com.example.appocranswer1.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.appocranswer1.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder

class EditOptionAdapter(
    val onClick: (String) -> Unit
) : BaseAdapter<String>() {
    /**
     * Selected option, matched by string equality; the empty start value marks no row unless an
     * item is itself empty.
     */
    var answer = ""

    override fun convert(holder: ViewHolder, item: String) {
        holder.setText(R.id.tv, item)
        if (answer == item) {
            holder.setTextColor(R.id.tv, Color.parseColor("#FF008AFF"))
            holder.setBackgroundResource(R.id.tv, R.drawable.shape_option_check)
        } else {
            holder.setTextColor(R.id.tv, Color.parseColor("#FF222222"))
            holder.setBackgroundResource(R.id.tv, R.drawable.shape_option)
        }

        holder.setOnClickListener(R.id.tv) {
            if (answer != item) {
                answer = item
                onClick.invoke(item)
                notifyDataSetChanged()
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_edit_option, parent, false)
    }
}
