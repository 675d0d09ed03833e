/*
 * Lists the template content items for levelKey and reports a tapped item to the parent fragment.
 * The report is a fragment result keyed by levelKey, carrying type "2" and the item's contentKey.
 * The list is fetched again through the presenter in every onResume, so coming back to this screen
 * reloads it. The bottom bar cl_bottom is visible only while that list has entries. Tapping tv_1
 * closes the hosting activity.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import britetec.com.xinghuo_daying2.R

class SpecialEnglishTemplateThreeFragment2 : LifeV4Fragment<BasePresenter>() {

    /**
     * Falls back to "" when the argument is missing, and that value is then used both as the fetch
     * key and as the result key.
     */
    internal val levelKey by lazy { requireArguments().getString(LEVEL_KEY, "") }
    private val adapter: SpecialEnglishTemplateShowAdapter by lazy {
        // parentFragmentManager is the manager this fragment was added to, so a listener that the
        // host registered there for levelKey receives this result.
        SpecialEnglishTemplateShowAdapter(onItemClick = { _, item ->
            parentFragmentManager.setFragmentResult(levelKey, bundleOf("type" to "2", "contentKey" to item.contentKey))
        })
    }

    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)
    override fun getLayoutResId(): Int = R.layout.fragment_special_english_template_three_2
    override fun configView(view: View?) {
        super.configView(view)
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(requireContext())
    }

    override fun initData() {
        super.initData()
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the list and the bottom bar always reflect
        // the latest fetch.
        getPresenter().getTemplateList(levelKey) {
            adapter.setData(it.contentList)
            // An empty list hides cl_bottom completely (GONE), so it takes up no layout space.
            if (it.contentList.size > 0) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.GONE
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        requireView().findViewById<TextView>(R.id.tv_1).setOnClickListener {
            requireActivity().finish()
        }
    }

    companion object {
        const val LEVEL_KEY = "levelKey"
        fun newInstance(bundle: Bundle): SpecialEnglishTemplateThreeFragment2 {
            val fragment = SpecialEnglishTemplateThreeFragment2()
            fragment.arguments = bundle
            return fragment
        }
    }
}
