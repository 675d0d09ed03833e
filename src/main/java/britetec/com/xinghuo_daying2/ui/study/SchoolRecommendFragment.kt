/*
 * Shows three course-entry buttons (tvB1, tvB2, tvB3) whose backgrounds depend on the "page_name"
 * argument. Each button opens the lesson list through an intent action built from the app package
 * name. The arguments bundle must be attached through newInstance before the lazy fields are first
 * read.
 */
package britetec.com.xinghuo_daying2.ui.study

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.LifeV4Fragment
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.fragment_school_recommed.*
import britetec.com.xinghuo_daying2.R

/**
 * 描述: 推荐页面中的校园模考专区
 */
class SchoolRecommendFragment : LifeV4Fragment<SchoolPresenter>() {
    /**
     * Resolved on first access; requireArguments throws if no bundle was set, and a missing key
     * becomes an empty string.
     */
    private val key by lazy { requireArguments().getString("key") ?: "" }
    private val page_name by lazy { requireArguments().getString("page_name") ?: "" }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): SchoolRecommendFragment {
            val fragment = SchoolRecommendFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPresenter(): SchoolPresenter = SchoolPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_school_recommed

    override fun configView(view: View) {
        super.configView(view)
        // Only an exact match takes the first branch; any other value, including the empty
        // default, gets the other drawable.
        if(page_name=="学习-校园模考"){
            tvB1.setBackgroundResource(R.drawable.shape_10_f5f9ff)
            tvB2.setBackgroundResource(R.drawable.shape_10_f5f9ff)
            tvB3.setBackgroundResource(R.drawable.shape_10_f5f9ff)
        }else{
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

        // Intent(String) sets an action, not a class, so startActivity throws
        // ActivityNotFoundException if nothing resolves it. Each button differs only in key
        // "2"/"3"/"4" and title. The title is appended to the page name, e.g. "学习-校园模考" becomes
        // "学习-校园模考-免费专区".
        requireView().findViewById<View>(R.id.tvB1).setOnClickListener { requireActivity().startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivity").apply {
            putExtra("from","校园模块")
            putExtra("key","2")
            putExtra("title","免费专区")
            putExtra("page_name",page_name+"-"+"免费专区")
        })}
        requireView().findViewById<View>(R.id.tvB2).setOnClickListener { requireActivity().startActivity(Intent(AppUtils.getAppPackageName()+".hs.act.LessonListActivity").apply {
            putExtra("from","校园模块")
            putExtra("key","3")
            putExtra("title","系统班")
            putExtra("page_name",page_name+"-"+"系统班")
        } ) }
        requireView().findViewById<View>(R.id.tvB3).setOnClickListener { requireActivity().startActivity(Intent(AppUtils.getAppPackageName()+".hs.act.LessonListActivity").apply {
            putExtra("from","校园模块")
            putExtra("key","4")
            putExtra("title","专项班")
            putExtra("page_name",page_name+"-"+"专项班")
        }) }
    }
}
