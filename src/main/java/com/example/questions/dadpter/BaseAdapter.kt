/*
 * Generic RecyclerView adapter base. It keeps its items in mData and, when attached to a list,
 * connects a PagingScrollHelper to it so that each page index the helper reports is passed to the
 * subclass's selectedItem.
 */
package com.example.questions.dadpter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.example.questions.utils.PagingScrollHelper

abstract class BaseAdapter<T>(val mData:MutableList<T> = mutableListOf()): RecyclerView.Adapter<Holder>(){
    var mContext: Context? = null
    abstract fun selectedItem(index: Int)
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Only the context of the first attached RecyclerView is kept.
        if(mContext == null) mContext = recyclerView.context
        val mPagingScrollHelper = PagingScrollHelper()
        mPagingScrollHelper.setUpRecycleView(recyclerView)
        mPagingScrollHelper.setOnPageChangeListener(object:PagingScrollHelper.onPageChangeListener{
            override fun onPageChange(index: Int) {
                selectedItem(index)
            }
        })
    }

    /**
     * Null input leaves the list empty.
     */
    open fun setData(data: List<T>?){
        clear()
        notifyDataSetChanged()
        if(data != null){
            mData.addAll(data)
            notifyDataSetChanged()
        }
    }

    fun clear(){
        mData.clear()
        notifyDataSetChanged()
    }

}
