/*
 * Shows one question's options as RecyclerView rows: an optional header row, then one row per
 * Item, then an optional footer row. getItemViewType picks the header, footer, text or image type,
 * onCreateViewHolder builds the matching view, and onBindViewHolder passes the Item to text or
 * img, which fill the view and wire its clicks. Clicks report the selection through select. In
 * single mode currentView tracks the one chosen row, and in multi mode answer collects the chosen
 * orders. headerView, footerView, questionInfo and itemX are read when rows are created or bound,
 * so set them before the list lays out.
 */
package com.example.questions.dadpter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.questions.Item
import com.example.questions.QuestionInfo
import com.example.questions.widegt.OptionView01
import com.example.questions.widegt.OptionView02

class QuestionAdapter(val isHeader:Boolean = true,
                      val isFooter:Boolean = false,
                      val isFeedback:Boolean = true,
                      val isAnalysis:Boolean = false,
                      val isSingle:Boolean = true,
                      val mData: MutableList<Item> = mutableListOf(),
                      val select: (answer:String) -> Unit): RecyclerView.Adapter<Holder>(){
    /**
     * Row type codes returned by getItemViewType; they only need to differ from one another.
     */
    companion object{
        private const val DEFAULT = 0
        private const val HEADER = 0b100100
        private const val TEXT = 0b10100110
        private const val IMG = 0b10110111
        private const val FOOTER = 0b11111111
    }

    /**
     * Orders of the options picked in multi-select mode, joined into one string.
     */
    private var answer:String = ""
    var questionInfo:QuestionInfo? = null
    var itemX:Item? = null
    /**
     * Row last selected in single-select mode, kept so the next click can unselect it.
     */
    private var currentView:View? = null
    private fun text(item: Item, view: OptionView01?) {
        // Both answers prefer questionInfo and fall back to itemX when its value is null or blank.
        view?.setData(item,if(!questionInfo?.useranswer().isNullOrBlank()) questionInfo?.useranswer() else itemX?.useranswer(),
                if(questionInfo?.rightanswer().isNullOrBlank()) itemX?.rightanswer() else questionInfo?.rightanswer(),isAnalysis)
        view?.setOnClickListener {
            // In analysis mode clicks change nothing.
            if(isAnalysis){
            }else{
                if(isSingle){
                    (currentView as? OptionView02)?.unselect()
                    (currentView as? OptionView01)?.unselect()
                    view.select()
                    currentView = view
                    select(item.order() ?:"")
                }else{
                    // A click removes an order that is already in answer and otherwise appends it.
                    // With orders A and C, clicking A, C, A gives "A", then "AC", then "C".
                    if(answer.contains(item.order() ?:"")){
                        view.unselect()
                        answer = answer.replace(item.order() ?:"","")
                    }else{
                        view.select()
                        answer += item.order() ?:""
                    }
                    select(answer)
                }
            }
        }
    }



    private fun img(item: Item, view: OptionView02?) {
        // Same answer sources and click rules as text, applied to image option rows.
        view?.setData(item,if(!questionInfo?.useranswer().isNullOrBlank()) questionInfo?.useranswer() else itemX?.useranswer(),
                if(questionInfo?.rightanswer().isNullOrBlank()) itemX?.rightanswer() else questionInfo?.rightanswer(),isAnalysis)
        view?.setOnClickListener {
            if(isAnalysis){
            }else {
                if (isSingle) {
                    (currentView as? OptionView02)?.unselect()
                    (currentView as? OptionView01)?.unselect()
                    view.select()
                    currentView = view
                    select(item.order() ?:"")
                } else {
                    if(answer.contains(item.order() ?:"")){
                        view.unselect()
                        answer = answer.replace(item.order() ?:"","")
                    }else {
                        view.select()
                        answer += item.order() ?:""
                    }
                    select(answer)
                }
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): Holder {
        var holder:Holder
        when(viewType){
            HEADER->{
                // With no header view set, an empty View still fills the header slot, so item
                // positions stay shifted by one.
                val view = headerView ?: View(group.context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                holder = Holder(view)
            }
            TEXT->{
                val view = OptionView01(group.context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                holder = Holder(view)
            }
            IMG->{
                val view = OptionView02(group.context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                holder = Holder(view)
            }
            FOOTER->{
                val view = footerView ?:View(group.context )
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                holder = Holder(view)
            }
            else->{
                val view = View(group.context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                holder = Holder(view)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val type = holder.itemViewType
        when(type){
            DEFAULT->{}
            HEADER->{}
            // The header takes position 0, so the item index is position minus one when isHeader
            // is set.
            TEXT->text(mData[position - if(isHeader) 1 else 0],holder.itemView as? OptionView01)
            IMG->img(mData[position - if(isHeader) 1 else 0],holder.itemView as? OptionView02)
            FOOTER->{}
            else->{}
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if(isHeader && position == 0){
            HEADER
        }else if((isAnalysis || isFooter || isFeedback) && position == itemCount-1){
            FOOTER
        }else{
            // options without images are text options, options without text are image options
            val value = if(mData[position - if(isHeader) 1 else 0].imgs().isNullOrBlank())
                TEXT
            else if(mData[position - if(isHeader) 1 else 0].content().isNullOrBlank())
                IMG
            else DEFAULT
            value
        }
    }

    override fun getItemCount(): Int {
        // Example: 3 items with isHeader and isFeedback on give 5 rows: the header at 0, the items
        // at 1 to 3, and the footer at 4.
        return mData.size + (if(isFooter || isAnalysis || isFeedback) 1 else 0) + (if(isHeader) 1 else 0)
    }

    fun clear(){
        mData.clear()
        notifyDataSetChanged()
    }

    var headerView:View? = null
    /**
     * Read only when a header row is created in onCreateViewHolder.
     */
    fun setHeader(view:View?){
        headerView = view
    }

    var footerView:View? = null
    fun setFooter(view:View){
        footerView = view
    }

    /**
     * Clears, then refills mData. Null leaves no option rows, while the header and footer rows are
     * still counted.
     */
    fun setData(list:List<Item>?){
        clear()
        notifyDataSetChanged()
        if(list != null){
            mData.addAll(list)
            notifyDataSetChanged()
        }
    }

    var name:String? = null
}
