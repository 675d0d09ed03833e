/*
 * Lists achievement rows with title, countBate and scoreBate in three text views, and passes the
 * whole item to onClick when the row is tapped.
 */
package com.example.appocranswer1.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.appocranswer1.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.AchievementList

class OcrScoreDetailsAdapter(
    val onClick: (AchievementList) -> Unit,
) : BaseAdapter<AchievementList>() {

    override fun convert(holder: ViewHolder, item: AchievementList) {
        holder.setText(R.id.tv_1,item.title)
        holder.setText(R.id.tv_2,item.countBate)
        holder.setText(R.id.tv_3,item.scoreBate)
        // The listener is set on every bind, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_orc_score_details, parent, false)
    }
}
