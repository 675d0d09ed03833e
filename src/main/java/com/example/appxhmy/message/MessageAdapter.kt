/*
 * Binds messages to item_message rows and passes taps, long presses and reaching the end straight
 * to the constructor's callbacks. The adapter drops a row only when remove is called.
 */
package com.example.appxhmy.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.appxhmy.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Message

/**
 * 消息列表：点一条打开它的目标，长按删除；列表滚到底时取下一页。
 */
class MessageAdapter(
    val onMore: () -> Unit,
    val onItemClick: (Message) -> Unit,
    val onDelete: (Message) -> Unit
) : BaseAdapter<Message>(false, false, true) {

    override fun convert(holder: ViewHolder, item: Message) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.content)
        holder.setText(R.id.tv_time, item.createTime)
        holder.itemView.setOnClickListener { onItemClick(item) }
        // Returning true consumes the long press, so it does not also count as a click that would
        // open the message.
        holder.itemView.setOnLongClickListener {
            onDelete(item)
            true
        }
    }

    override fun loadMore(holder: ViewHolder) {
        onMore()
    }

    /**
     * Removes by equality and then redraws the whole list; a message that is not in the list
     * leaves the data unchanged but still triggers the redraw.
     */
    fun remove(message: Message) {
        data.remove(message)
        notifyDataSetChanged()
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.item_message, parent, false)

    override fun emptyText(): String = "暂无消息"
}
