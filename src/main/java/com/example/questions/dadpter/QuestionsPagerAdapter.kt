/*
 * Supplies a ViewPager with one page per Question, choosing the page widget from the question's
 * type string and caching each built page in `views` by position so later instantiateItem calls
 * reuse it. setData appends questions and records the analysis flag and count, which must come
 * before pages are built because those values go into each page when it is created. Answer
 * callbacks write the user's answer into the question's info and usually invoke scrollTo so the
 * host can react. destroyItem only detaches a page; its cached view stays in the map.
 */
package com.example.questions.dadpter

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.example.questions.Question
import com.example.questions.QuestionlistBean
import com.example.questions.widegt.QuestionDryView01
import com.example.questions.widegt.QuestionDryView02
import com.example.questions.widegt.QuestionTitleView

class QuestionsPagerAdapter(val mData: MutableList<Question> = ArrayList(),
                            val views: MutableMap<Int, View> = mutableMapOf(),
                            val scrollTo: () -> Unit,
) :
    PagerAdapter() {
    /**
     * Passed to every question page, and to the title page only when it sits at position 0.
     */
    var name = ""
    /**
     * Holds the size of the list from the latest setData call, not the size of mData, which keeps
     * growing.
     */
    var totalCount = ""
    private var isAnalysis: Boolean = false
    override fun getCount(): Int {
        return mData.size
    }

    /**
     * Appends rather than replaces, so two calls with 10 and then 5 questions give a count of 15
     * while totalCount is "5". A null list leaves mData unchanged and triggers no notify.
     */
    fun setData(data: List<Question>?, isAnalysis: Boolean = false) {
        this.isAnalysis = isAnalysis
        totalCount = data?.size.toString()

        data?.let {
            mData.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * instantiateItem returns the page view itself as its key, so a plain equality check is
     * enough.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }

    override fun instantiateItem(group: ViewGroup, position: Int): Any {
        var view = views[position]
        if (view == null) {
            val data = mData[position]
            // A question with no type becomes a title page rather than a question page.
            if (data.questionType() == null) {
                view = QuestionTitleView(group.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                view.setData(data, if (position == 0) name else null,isAnalysis)
            } else if (data.questionType() == "1") {
                view = QuestionDryView01(group.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Type "1" stores the selected answer and then invokes scrollTo.
                view.setData(name, totalCount, data, QuestionAdapter(
                    isTag = isAnalysis,
                    list = { useranswer ->
                        data.questionInfo()?.useranswer = useranswer
                        scrollTo.invoke()
                    }
                ))
            } else if (data.questionType() == "2") {
                view = QuestionDryView01(group.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Type "2" passes isSingle = false, and its callback only stores the answer
                // without invoking scrollTo.
                view.setData(name, totalCount, data, QuestionAdapter(
                    isTag = isAnalysis,
                    isSingle = false,
                    list = { useranswer ->
                        data.questionInfo()?.useranswer = useranswer
                    }
                ))
            } else if (data.questionType() == "3") {
                view = QuestionDryView01(group.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // true/false questions always offer exactly two options: "N" first, "Y" second
                data.questionInfo()?.item()?.let { list ->
                    if (list.isNotEmpty()) {
                        // Existing options are relabelled in place, so any content the first item
                        // had is overwritten.
                        list[0].order = "N"
                        list[0].content = "错误"
                    } else {
                        val item = QuestionlistBean.QuestionInfoBean.ItemBean()
                        item.order = "N"
                        item.content = "错误"
                        (list as? MutableList<QuestionlistBean.QuestionInfoBean.ItemBean>)?.add(item)
                    }

                    // With an empty mutable list, the first block appends "N" so size becomes 1,
                    // and this branch appends "Y". With three items, the first two are relabelled
                    // and the third is kept.
                    if (list.size > 1) {
                        list[1].order = "Y"
                        list[1].content = "正确"
                    } else {
                        val item = QuestionlistBean.QuestionInfoBean.ItemBean()
                        item.order = "Y"
                        item.content = "正确"
                        (list as? MutableList<QuestionlistBean.QuestionInfoBean.ItemBean>)?.add(item)
                    }
                }
                view.setData(name, totalCount, data, QuestionAdapter(
                    isTag = isAnalysis,
                    list = { useranswer ->
                        data.questionInfo()?.useranswer = useranswer
                        scrollTo.invoke()
                    }
                ))
            } else if (data.questionType() == "4") {
                view = QuestionDryView02(group.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Each item gets type "4" and a copy of the question's analyze value before the
                // page is built from them.
                data.questionInfo()?.item()?.forEach {
                    it.questionType = "4"
                    it.analyze = data.questionInfo()?.analyze()
                }
                // This adapter callback ignores its argument and only scrolls; the answer is
                // assembled in setScrollTo below.
                view.setData(name, totalCount, data, QuestionAdapter(
                    isRight = false,
                    isError = false,
                    list = { useranswer ->
                        scrollTo.invoke()
                    }
                ),isAnalysis)
                // Items with answers "a" and "b" give the question the answer "ab". Clearing it
                // first stops repeated calls from adding to an earlier result.
                view.setScrollTo {
                    // concatenate the answers of all blanks into the question's answer
                    data.questionInfo()?.useranswer = ""
                    data.questionInfo()?.item()?.forEach {
                        // The stored answer is rebuilt from the blanks on each call.
                        data.questionInfo()?.useranswer = data.questionInfo()?.useranswer + it.useranswer
                    }
                    scrollTo.invoke()
                }
            } else if (data.questionType() == "5") {
                view = QuestionDryView02(group.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Type "5" stores the answer through the adapter callback, while the page's own
                // scroll hook only invokes scrollTo.
                view.setData(name, totalCount, data, QuestionAdapter(
                    isRight = false,
                    isError = false,
                    list = { useranswer ->
                        data.questionInfo()?.useranswer = useranswer
                        scrollTo.invoke()
                    }
                ),isAnalysis)
                view.setScrollTo {
                    scrollTo.invoke()
                }
            } else if (data.questionType() == "6") {
                view = QuestionDryView01(group.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Type "6" is the only branch that passes isRight = true.
                view.setData(name, totalCount, data, QuestionAdapter(
                    isRight = true,
                    isTag = isAnalysis,
                    list = { useranswer ->
                        data.questionInfo()?.useranswer = useranswer
                        scrollTo.invoke()
                    }
                ))
            } else {
                // Any other type gets an empty placeholder page so paging still works.
                view = View(group.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            views[position] = view
        }

        // The view is added on every call, including a cached one; this works because destroyItem
        // removes it from the container first.
        group.addView(view)
        return view


    }

    /**
     * Leaves the entry in `views`, so returning to this position reuses the same page and keeps
     * its state.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View) {
            container.removeView(`object`)
        }
    }

    /**
     * Returns null for a position whose page has not been built yet.
     */
    fun currentItem(position: Int) = views[position]
}
