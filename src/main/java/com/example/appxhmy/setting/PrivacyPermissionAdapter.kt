/*
 * Binds a fixed list of PrivacyPermissionItem to item_privacy_permission rows, showing the title,
 * the description and the status text. The list is held by reference, so a change to an item's
 * statusText shows only after the caller notifies the adapter.
 */
package com.example.appxhmy.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.appxhmy.R

/**
 * The permission rows of the privacy settings screen; tapping a row reports the item and its
 * position.
 */
class PrivacyPermissionAdapter(
    private val list: List<PrivacyPermissionItem>,
    private val onItemClick: (item: PrivacyPermissionItem, position: Int) -> Unit
) : RecyclerView.Adapter<PrivacyPermissionAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvPermissionTitle)
        val tvDesc: TextView = view.findViewById(R.id.tvPermissionDesc)
        val tvStatus: TextView = view.findViewById(R.id.tvPermissionStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_privacy_permission, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.tvTitle.text = item.title
        holder.tvDesc.text = item.description
        holder.tvStatus.text = item.statusText
        // The item is captured at bind time, while the position is read from adapterPosition at
        // tap time.
        holder.itemView.setOnClickListener { onItemClick(item, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = list.size
}
