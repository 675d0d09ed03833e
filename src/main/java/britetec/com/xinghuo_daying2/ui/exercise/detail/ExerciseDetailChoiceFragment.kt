/*
 * Shows one multi-question group: the shared stem, rendered from HTML, sits above a pager with one
 * page per sub-question decoded from the item's questionInfo.item. The host activity creates it
 * with newInstance and reads questions straight away to build answer-sheet entries. It later calls
 * goNext, jumpIndex and setCollection on it. Once the last sub-question is reached, goNext hands
 * control back to the activity's goNext.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.pelvivel.appcommon.base.LifeV4Fragment
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseChoiceItemFragment

private const val ITEM = "ExerciseFrameItem"

/**
 * 作用：试卷中的一组选择题（题型 "5"，如阅读理解）：上方为材料，下方每页一道小题（ExerciseChoiceItemFragment）；
 * 小题作答后翻到下一小题，最后一小题作答后由作答页翻到下一题。
 */
class ExerciseDetailChoiceFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    companion object {
        @JvmStatic
        fun newInstance(item: ExerciseFrameItem): ExerciseDetailChoiceFragment {
            val fragment = ExerciseDetailChoiceFragment()
            fragment.arguments = Bundle().apply { putSerializable(ITEM, item) }
            return fragment
        }
    }

    /**
     * Null when arguments are missing; every accessor below then falls back to an empty string or
     * an empty list.
     */
    private val itemData by lazy { arguments?.getSerializable(ITEM) as ExerciseFrameItem? }
    private val parentActivity by lazy { activity as ExerciseDetailKActivity }
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Stays null until a collect or uncollect succeeds; while null, collection reports the item's
     * own flag.
     */
    private var collected: String? = null
    /** "1" 为已收藏 */
    val collection: String
        get() = collected ?: (itemData?.isCollected() ?: "")

    /** 本组各小题（题目信息的 item 为小题列表） */
    val questions: List<QuestionInfo> by lazy {
        // Only reads arguments, so it works before the fragment is attached; the activity relies
        // on that when it counts sub-questions right after newInstance. The JSON round trip
        // re-reads item as a list of QuestionInfo with HTML escaping off. A null item serialises
        // to null, so the result is an empty list.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        gson.fromJson<List<QuestionInfo>>(gson.toJson(itemData?.questionInfo?.item),
                object : TypeToken<List<QuestionInfo>>() {}.type) ?: listOf()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_exercise_detail_choice

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun initData() {
        requireView().findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(itemData?.questionInfo?.stem ?: "")
        // Each sub-question gets its 1-based number and the group size; for example, the second of
        // four receives "2" and "4".
        questions.forEachIndexed { i, question ->
            fragmentList.add(ExerciseChoiceItemFragment.newInstance(question, "${i + 1}", "${questions.size}"))
        }
        val pager = requireView().findViewById<ViewPager>(R.id.vp_choice)
        pager.offscreenPageLimit = fragmentList.size
        // The pages are nested in this fragment, so they go through childFragmentManager.
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment = fragmentList[position]
            override fun getCount(): Int = fragmentList.size
        }
    }

    /** 小题作答后：翻到下一小题，已是最后一小题则交给作答页 */
    fun goNext() {
        val pager = requireView().findViewById<ViewPager>(R.id.vp_choice)
        // With three sub-questions, pages 0 and 1 advance locally, and on page 2 the activity
        // decides what comes next.
        if (pager.currentItem < fragmentList.size - 1) {
            pager.currentItem = pager.currentItem + 1
        } else {
            parentActivity.goNext()
        }
    }

    /** 答题卡点到本组第 index 道小题 */
    fun jumpIndex(index: Int) {
        // Does nothing while the view doesn't exist.
        view?.findViewById<ViewPager>(R.id.vp_choice)?.currentItem = index
    }

    fun setCollection(c: String) {
        collected = c
    }

    /**
     * Prefers the key inside questionInfo, then the item's own key, then an empty string.
     */
    fun getQuestionKey(): String = itemData?.questionInfo?.questionKey ?: (itemData?.questionKey ?: "")

    fun getQSort(): String = itemData?.questionSort ?: ""
}
