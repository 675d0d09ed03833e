package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.webkit.WebView
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import org.jetbrains.anko.setBackgroundColorResource
import britetec.com.xinghuo_daying2.R

/**
 * The summary page that follows the exercise pages of SpecialEnglishThreeMainFragment: it asks
 * for the catalog with the summary flag set and shows its summary content.
 */
class SpecialEnglishThreeMain2Fragment : LifeV4Fragment<LessonsPresenter>() {
    private val exercisesType by lazy { requireArguments().getString(SpecialEnglishThreeMain1Fragment.EXERCISE_TYPE, "") }
    private val levelKey by lazy { requireArguments().getString(SpecialEnglishThreeMain1Fragment.LEVEL_KEY, "") }
    private val tabKey by lazy { requireArguments().getString(SpecialEnglishThreeMain1Fragment.TAB_KEY, "") }

    companion object {
        fun newInstance(bundle: Bundle) = SpecialEnglishThreeMain2Fragment().apply {
            arguments = bundle
        }
    }

    override fun getPresenter() = LessonsPresenter(this)

    override fun getLayoutResId() = R.layout.fragment_special_english_three_main_2

    override fun initData() {
        super.initData()
        presenter.getExercisesListByCatalog(levelKey, exercisesType, tabKey, "", "1", "") {
            requireView().findViewById<WebView>(R.id.webview).apply {
                loadDataWithBaseURL(null, XHUtils.formatHTML(it.sumContent), "text/html", "utf-8", null)
                setBackgroundColorResource(android.R.color.transparent)
                isVerticalScrollBarEnabled = false
            }
        }
    }
}
