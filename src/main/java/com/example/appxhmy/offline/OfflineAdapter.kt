package com.example.appxhmy.offline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.appxhmy.R
import com.pelvivel.appcommon.realm.bean.Group

/**
 * The downloaded groups (lessons or books) of the offline screen: each row shows the group's name
 * and how many files it holds; a tap hands the row's position and group to onClick.
 */
class OfflineAdapter(private val onClick: (Int, Group) -> Unit) : RecyclerView.Adapter<OfflineAdapter.Holder>() {

    private val data = mutableListOf<Group>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_offline_name)
        val tvCount: TextView = view.findViewById(R.id.tv_offline_count)
    }

    fun setData(list: List<Group>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun getData(): MutableList<Group> = data

    fun remove(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_offline_group, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = data[position]
        holder.tvName.text = group.name
        holder.tvCount.text = "共${group.resList?.size ?: 0}个文件"
        holder.itemView.setOnClickListener {
            onClick(holder.adapterPosition, data[holder.adapterPosition])
        }
    }
}
