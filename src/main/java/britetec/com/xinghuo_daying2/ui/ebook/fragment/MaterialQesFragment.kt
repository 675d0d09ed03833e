/*
 * Shows a material question: its HTML stem, a row of radio-button tabs with one per sub-question,
 * and a ViewPager holding one ChoiceQesFragment per sub-question. initData builds the tabs and
 * pages from the ExerciseFrameItem that newInstance put in the arguments. handleEvent keeps the
 * radio group and the pager in step in both directions. answerIndex follows the selected page, and
 * goNext either moves within the pager or passes control to the host EBookExerciseActivity.
 */
package britetec.com.xinghuo_daying2.ui.ebook.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.EBookPresenter
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.fragment_material_qes.*
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.EBookExerciseActivity
import britetec.com.xinghuo_daying2.ui.exercise.adapter.ExercisePagerAdapter

/**
 * Bundle key that newInstance writes and itemData reads back.
 */
private const val ITEM = "ExerciseFrameItem"

class MaterialQesFragment : LifeV4Fragment<EBookPresenter>() {

    var qIndex = 0
    var answerIndex = 0//记录当前页面所在的index

    /**
     * Null if the arguments are missing or hold another type, in which case initData builds
     * nothing.
     */
    private val itemData: ExerciseFrameItem? by lazy {
        arguments?.getSerializable(ITEM) as? ExerciseFrameItem
    }

    /**
     * The host must be an EBookExerciseActivity, or this cast throws.
     */
    private val exerciseActivity by lazy {
        requireActivity() as EBookExerciseActivity
    }

    /**
     * Sort label of the first sub-question, set in initData.
     */
    var qSort = ""


    override fun getPresenter(): EBookPresenter {
        return EBookPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_material_qes
    }

    companion object {
        @JvmStatic
        fun newInstance(param: ExerciseFrameItem) =
            MaterialQesFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ITEM, param)
                }
            }
    }

    override fun configView(view: View) {
        super.configView(view)

    }

    /**
     * Pages in the same order as the radio buttons, so index i in both means the same
     * sub-question.
     */
    private val fragmentList by lazy { mutableListOf<Fragment>() }
    override fun initData() {
        super.initData()
        val gson = GsonBuilder().disableHtmlEscaping().create()
        itemData?.let {
            // Each tab is 70dp wide and as tall as the group, and all tabs share these params.
            val params = RadioGroup.LayoutParams(DeviceUtil.dp2px(requireContext(), 70F).toInt(), RadioGroup.LayoutParams.MATCH_PARENT)
            tv_content.text = Html.fromHtml(it.questionInfo?.stem)

            //小题 配置
            (it.questionInfo?.item as? ArrayList<Any>)?.forEachIndexed { i, it ->
                val obj = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
                // The line above turns each untyped item into a QuestionInfo by writing it to JSON
                // and parsing it back, and the tab label uses its sort.
                val radioButton = RadioButton(requireContext()).apply {
                    layoutParams = params
                    // The first tab starts at the 17sp selected size, which matches what the
                    // listener gives a checked tab.
                    textSize = if (i == 0) 17f else 15f
                    text = "第${obj.sort}题"
                    setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.color_008aff_c4cbde))
                    typeface = Typeface.DEFAULT_BOLD
                    gravity = Gravity.CENTER
                    background = null
                    setButtonDrawable(null)
                }
                rg_qes.addView(radioButton)
                fragmentList.add(ChoiceQesFragment.newInstance(obj))
                // The first sub-question starts selected, and its sort is kept in qSort.
                if (i == 0) {
                    qSort = obj.sort
                    radioButton.isChecked = true
                }
            }

            vp_exercise.offscreenPageLimit = 10
            // childFragmentManager makes the pages children of this fragment.
            vp_exercise.adapter = ExercisePagerAdapter(childFragmentManager, fragmentList)
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        rg_qes.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId != -1) {
                // The checked button's child index is the page index because tabs and pages were
                // added together.
                vp_exercise!!.currentItem = group.indexOfChild(group.findViewById(checkedId))
                // All tabs are reset to 15sp, then only the checked one is set to 17sp.
                for (i in 0 until group.childCount) {
                    val rb = group.getChildAt(i) as RadioButton
                    rb.textSize = 15f
                }
                val rb = group.findViewById<RadioButton>(checkedId)
                rb.textSize = 17f
            }
            // Tracking runs on every change, including a cleared selection (-1).
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }

        vp_exercise!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // A swipe records the page, checks the matching tab only if it is not checked yet, and
            // asks the activity to refresh its title.
            override fun onPageSelected(position: Int) {
                answerIndex = position
                val radioButton = rg_qes.getChildAt(position) as RadioButton
                if (!radioButton.isChecked) {
                    radioButton.isChecked = true
                }
                //修改标题
                exerciseActivity.initTitle()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }


    /**
     * 替换界面
     */
    fun scrollPos(pos: Int) {
        // onPageSelected then updates answerIndex and the tabs.
        vp_exercise?.currentItem = pos
    }


    /**
     * 下一页
     */
    fun goNext() {
        // With 3 pages at index 0, answerIndex becomes 1 and the pager moves there. Only from
        // index 2 does the activity's goNext run.
        if (vp_exercise.currentItem == fragmentList.size - 1) {
            exerciseActivity.goNext()
        } else {
            answerIndex++
            vp_exercise.currentItem = answerIndex
        }
    }

}
