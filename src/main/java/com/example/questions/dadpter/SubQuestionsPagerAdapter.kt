/*
 * Supplies the pages of a ViewPager of sub-questions, one page per Item in mData. instantiateItem
 * builds a page the first time a position is requested, choosing by the item's question type, and
 * caches it in views under that position. Each page gets a QuestionAdapter whose callback stores
 * the chosen answer on the item through useranswer. For every type except "2", that callback then
 * calls the scrollTo lambda given to the constructor. destroyItem only detaches a page, so a later
 * request for that position re-adds the cached view, and setData appends items and sets the
 * analysis flag that pages read when they are built.
 */
package com.example.questions.dadpter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.example.questions.Item
import com.example.questions.widegt.OptionDryView01

//子提问
class SubQuestionsPagerAdapter(
    val mData: MutableList<Item> = mutableListOf(),
    val views: MutableMap<Int, View> = mutableMapOf(),
    val scrollTo:() ->Unit
) : PagerAdapter() {
    /**
     * The count equals the number of items appended so far; views can hold fewer entries, since
     * pages are built only when requested.
     */
    override fun getCount(): Int {
        return mData.size
    }

    /**
     * Passed unchanged, together with name, to each page's setData; both are read only when a page
     * is built, so they should be set before pages are instantiated.
     */
    var totalCount = ""
    var name = ""
    /**
     * Captured by each QuestionAdapter at build time; pages already in views keep the value they
     * were created with.
     */
    private var isAnalysis = false
    fun setData(
        mDatas: List<Item>?,
        isAnalysis: Boolean = false
    ) {
        this@SubQuestionsPagerAdapter.isAnalysis = isAnalysis
        // A null list leaves the items alone and skips the refresh, but isAnalysis has already
        // been updated above.
        if (mDatas != null) {
            // Appends rather than replaces: with 3 items held and 2 passed, getCount becomes 5 and
            // positions 0 to 2 keep their cached views.
            mData.addAll(mDatas)
            this.notifyDataSetChanged()
        }
    }


    //按题型创建页面并缓存
    override fun instantiateItem(group: ViewGroup, position: Int): Any {
         // The cache is checked first, so a page that was destroyed and is requested again keeps
         // its state instead of being rebuilt.
         var view = views[position]
         if(view == null){
             val item = mData[position]
             // The type is compared as a string, "1" through "6"; any other value gets the blank
             // page at the end.
             view = if (item.questionType() == "1") {

                 OptionDryView01(group.context).apply {
                     layoutParams = ViewGroup.LayoutParams(
                         ViewGroup.LayoutParams.MATCH_PARENT,
                         ViewGroup.LayoutParams.MATCH_PARENT
                     )
                     // Type 1's callback records the answer and then triggers the outer scrollTo.
                     setData(
                         name,
                         totalCount,
                         item,
                         QuestionAdapter(
                             isAnalysis = isAnalysis,
                             scrollTo = {
                                 item.useranswer(it)
                                 scrollTo.invoke()
                             }
                         )
                     )
                 }
             } else if (item.questionType() == "2") {
                 OptionDryView01(group.context)
                     .apply {
                         layoutParams = ViewGroup.LayoutParams(
                             ViewGroup.LayoutParams.MATCH_PARENT,
                             ViewGroup.LayoutParams.MATCH_PARENT
                         )
                         // Unlike the other types, this callback only records the answer and never
                         // calls the outer scrollTo.
                         setData(
                             name,
                             totalCount,
                             item,
                             QuestionAdapter(
                                 isAnalysis = isAnalysis,
                                 scrollTo = {
                                     item.useranswer(it)
                                 }
                             )
                         )
                     }
             } else if (item.questionType() == "3") {
                 OptionDryView01(group.context)
                     .apply {
                         layoutParams = ViewGroup.LayoutParams(
                             ViewGroup.LayoutParams.MATCH_PARENT,
                             ViewGroup.LayoutParams.MATCH_PARENT
                         )
                         // If the item has no option list, nothing is relabelled.
                         item.item()?.let {
                             for (j in it.indices) {
                                 // Only the first two options are rewritten: index 0 gets order
                                 // "N" with text 错误 and index 1 gets order "Y" with text 正确, while
                                 // any further options keep their values. This changes the Item
                                 // itself, so the new labels remain after this page is built.
                                 if (j == 0) {
                                     it[j].order("N")
                                     it[j].content("错误")
                                 }
                                 if (j == 1) {
                                     it[j].order("Y")
                                     it[j].content("正确")
                                 }
                             }
                         }
                         setData(
                             name, totalCount, item,
                             QuestionAdapter(
                                 isAnalysis = isAnalysis,
                                 scrollTo = {
                                     item.useranswer(it)
                                     scrollTo.invoke()
                                 }
                             )
                         )
                     }
             } else if (item.questionType() == "4") {
                 OptionDryView01(group.context)
                     .apply {
                         layoutParams = ViewGroup.LayoutParams(
                             ViewGroup.LayoutParams.MATCH_PARENT,
                             ViewGroup.LayoutParams.MATCH_PARENT
                         )
                         // Type 4 turns dragging off in the adapter and also passes isAnalysis to
                         // the view's own setData.
                         setData(
                             name, totalCount, item,
                             adapter = QuestionAdapter(
                                 isDrag = false,
                                 isAnalysis = isAnalysis,
                                 scrollTo = {
                                     item.useranswer(it)
                                     scrollTo.invoke()
                                 }
                             ), isAnalysis = isAnalysis
                         )
                     }
             } else if (item.questionType() == "5") {
                 OptionDryView01(group.context)
                     .apply {
                         layoutParams = ViewGroup.LayoutParams(
                             ViewGroup.LayoutParams.MATCH_PARENT,
                             ViewGroup.LayoutParams.MATCH_PARENT
                         )
                         // Type 5 passes isAnalysis to the adapter only.
                         setData(
                             name, totalCount, item,
                             adapter = QuestionAdapter(
                                 isAnalysis = isAnalysis,
                                 scrollTo = {
                                     item.useranswer(it)
                                     scrollTo.invoke()
                                 }
                             )
                         )
                     }
             } else if (item.questionType() == "6") {
                 OptionDryView01(group.context)
                     .apply {
                         layoutParams = ViewGroup.LayoutParams(
                             ViewGroup.LayoutParams.MATCH_PARENT,
                             ViewGroup.LayoutParams.MATCH_PARENT
                         )


                         // Only type 6 turns dragging on in its adapter.
                         setData(
                             name,
                             totalCount,
                             item,
                             QuestionAdapter(
                                 isDrag = true,
                                 isAnalysis = isAnalysis,
                                 scrollTo = {
                                     item.useranswer(it)
                                     scrollTo.invoke()
                                 }
                             )
                         )
                     }
             } else {
                 // An empty placeholder, so the pager still has a view for this position; it is
                 // cached like any other page.
                 View(group.context).apply {
                     layoutParams = ViewGroup.LayoutParams(
                         ViewGroup.LayoutParams.MATCH_PARENT,
                         ViewGroup.LayoutParams.MATCH_PARENT
                     )
                 }
             }
             // Stored only on the first build; the map is never cleared in this class, so cached
             // pages stay as long as the adapter does.
             views[position] = view
         }
        // The cached view is added on every call, and destroyItem is the step that detaches it
        // again.
        group.addView(view )
        // The view itself serves as the page's key object, which is what isViewFromObject compares
        // against.
        return view

    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj




    //移除view
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // Removes the view from the container only; its entry in views stays for reuse.
        if(any is View) {
            container.removeView(any)
        }
    }

}
