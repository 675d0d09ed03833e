/*
 * Shows three course-entry buttons and opens a lesson list when one is tapped. The host creates it
 * through newInstance, whose bundle supplies "page_name". configView sets the button backgrounds,
 * and handleEvent wires each button to start an implicit intent whose action is built from the
 * running app's package name. Each launch passes a fixed key, a title and a page name made by
 * appending the title to this fragment's own page name.
 */
package britetec.com.xinghuo_daying2.ui.study2

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.SchoolPresenter
import kotlinx.android.synthetic.main.fragment_school_recommed.*
import kotlinx.android.synthetic.main.fragment_school_recommed.view.*
import britetec.com.xinghuo_daying2.R

class SchoolRecommendFragment : LifeV4Fragment<SchoolPresenter>() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): SchoolRecommendFragment = SchoolRecommendFragment().apply { arguments = bundle }
    }

    override fun getPresenter(): SchoolPresenter = SchoolPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_school_recommed

    private val key by lazy { requireArguments().getString("key") ?: "" }

    /**
     * Read once on first use. A missing entry becomes an empty string, so child page names then
     * start with a bare dash, such as "-系统班".
     */
    private val pageName by lazy { requireArguments().getString("page_name") ?: "" }

    override fun configView(view: View) {
        super.configView(view)

        // Only this exact page name takes the first branch. Any other value, including an empty
        // one, takes the else branch.
        if (pageName == "学习-校园模考") {
            tvB1.setBackgroundResource(R.drawable.shape_10_fff)
            tvB2.setBackgroundResource(R.drawable.shape_10_fff)
            tvB3.setBackgroundResource(R.drawable.shape_10_fff)

        } else {

            tvB1.setBackgroundResource(R.drawable.shape_10_fff)
            tvB2.setBackgroundResource(R.drawable.shape_10_fff)
            tvB3.setBackgroundResource(R.drawable.shape_10_fff)

        }
    }

    override fun initData() {
        super.initData()
    }

    override fun handleEvent() {
        super.handleEvent()
        requireView().tvB1.setOnClickListener {
            // If no activity declares this action in an intent filter, startActivity throws
            // ActivityNotFoundException.
            val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.LessonListActivity")
            intent.putExtra("from", "校园模块")
            intent.putExtra("key", "2")
            intent.putExtra("title", "免费专区")
            // For example, the page name "学习-校园模考" yields "学习-校园模考-免费专区".
            intent.putExtra("page_name", "${pageName}-免费专区")
            requireActivity().startActivity(intent)
        }
        requireView().tvB2.setOnClickListener {
            val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.LessonListActivity")
            intent.putExtra("from", "校园模块")
            // Each button sends its own key: 2 for free, 3 for system, 4 for special classes.
            intent.putExtra("key", "3")
            intent.putExtra("title", "系统班")
            intent.putExtra("page_name", "${pageName}-系统班")
            requireActivity().startActivity(intent)
        }
        requireView().tvB3.setOnClickListener {
            val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.LessonListActivity")
            intent.putExtra("from", "校园模块")
            intent.putExtra("key", "4")
            intent.putExtra("title", "专项班")
            intent.putExtra("page_name", "${pageName}-专项班")
            requireActivity().startActivity(intent)
        }

    }

}
