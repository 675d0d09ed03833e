/*
 * Shows a vertical list of template content items for one levelKey and reports a tapped item to
 * the parent fragment manager under that key, with type "2" and the item's contentKey. The list is
 * fetched again through the presenter on every onResume, so returning to this fragment refreshes
 * it. The bottom bar is shown only while the list is non-empty, and tapping tv_1 finishes the
 * hosting activity.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

class SpecialEnglishTemplateThreeFragment2 : LifeV4Fragment<BasePresenter>() {
    /**
     * Empty when the argument is absent. The same value also serves as the fragment result key.
     */
    private val levelKey by lazy { requireArguments().getString("levelKey", "") }
    private val adapter by lazy {
        // The type value "2" differs from "1", which SpecialEnglishTemplateThreeFragment11 treats
        // as completion of a tab under the same key.
        SpecialEnglishTemplateShowAdapter() { pos, item ->
            parentFragmentManager.setFragmentResult(
                levelKey,
                bundleOf("type" to "2", "contentKey" to item.contentKey)
            )
        }
    }

    override val presenter: LessonsPresenter
        get() = LessonsPresenter(this)

    override fun configView(view: View?) {
        super.configView(view)
        this.view!!.findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(requireContext())
    }

    override fun initData() {
        super.initData()
        view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = adapter

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. The callback replaces the adapter data, so an empty contentList
        // clears the list and hides cl_bottom.
        presenter.getTemplateList(levelKey) {
            adapter.setData(it.contentList)
            if (it.contentList.size > 0) {
                view!!.findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.VISIBLE
            } else {
                view!!.findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.GONE
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        view!!.findViewById<TextView>(R.id.tv_1).setOnClickListener {
            // Finishes the activity first, and the click is still recorded for analytics
            // afterwards.
            requireActivity().finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_special_english_template_three_2



    companion object {
        const val LEVEL_KEY = "levelKey"
        fun newInstance(bundle: Bundle): SpecialEnglishTemplateThreeFragment2 {
            return SpecialEnglishTemplateThreeFragment2().apply {
                arguments = bundle
            }
        }
    }
}
