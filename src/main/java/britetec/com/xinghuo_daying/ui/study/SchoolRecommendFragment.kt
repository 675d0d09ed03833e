/*
 * Shows three course entry rows whose backgrounds depend on the "page_name" argument. Tapping a
 * row opens a lesson list screen. Each tap builds an implicit intent whose action is the app
 * package name plus a fixed suffix, and sends a fixed key, a title and an extended page name. The
 * arguments are read lazily from the bundle passed to newInstance.
 */
package britetec.com.xinghuo_daying.ui.study

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.AppUtils

import kotlinx.android.synthetic.main.fragment_school_recommed.*
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment

class SchoolRecommendFragment: LifeV4Fragment<SchoolPresenter>() {

    /**
     * Both values fall back to an empty string when the key is absent. requireArguments throws if
     * no bundle was attached, so create this fragment through newInstance.
     */
    private val key by lazy { requireArguments().getString("key") ?: "" }
    private val page_name by lazy { requireArguments().getString("page_name") ?: "" }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): SchoolRecommendFragment {
            return SchoolRecommendFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getPresenter(): SchoolPresenter =
            SchoolPresenter(this)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_school_recommed
    }

    override fun configView(view: View) {
        super.configView(view)
        // Only an exact match on this literal gives the "f5f9ff" shape. Any other value, including
        // empty, gets the "fff" shape.
        if (page_name == "学习-校园模考"){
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
        // The activity is resolved by action string. If no installed activity declares that
        // action, startActivity throws ActivityNotFoundException.
        requireView().findViewById<View>(R.id.ll1).setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName()+".hs.act.LessonListActivity")
            intent.putExtra("from","校园模块")
            intent.putExtra("key","2")
            intent.putExtra("title","免费专区")
            // The title is appended to the incoming page name. For example, "A" becomes "A-免费专区",
            // and an empty name yields "-免费专区".
            intent.putExtra("page_name","$page_name-免费专区")
            requireActivity().startActivity(intent)
        }
        requireView().findViewById<View>(R.id.ll2).setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName()+".hs.act.LessonListActivity")
            intent.putExtra("from","校园模块")
            intent.putExtra("key","3")
            intent.putExtra("title","系统班")
            intent.putExtra("page_name","$page_name-系统班")
            requireActivity().startActivity(intent)
        }
        requireView().findViewById<View>(R.id.ll3).setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName()+".hs.act.LessonListActivity")
            intent.putExtra("from","校园模块")
            intent.putExtra("key","4")
            intent.putExtra("title","专项班")
            intent.putExtra("page_name","$page_name-专项班")
            requireActivity().startActivity(intent)
        }
    }
}
