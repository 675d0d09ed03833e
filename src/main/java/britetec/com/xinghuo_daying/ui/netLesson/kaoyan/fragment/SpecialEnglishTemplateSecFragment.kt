/*
 * Displays an exercise template's HTML and a single action button whose label and launch follow
 * the template's state. Arguments supplied through newInstance are read lazily. Each onResume
 * refetches the detail for levelKey, renders it and records state, and a button click uses that
 * recorded state to start the template activity.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import kotlinx.android.synthetic.main.fragment_special_english_three_main_2.*
import org.jetbrains.anko.setBackgroundColorResource
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter
import britetec.com.xinghuo_daying.utlis.Utils

class SpecialEnglishTemplateSecFragment : LifeV4Fragment<BasePresenter>() {

    companion object {
        const val EXERCISE_TYPE = "exercisesType"
        const val TYPE = "type"
        const val TO_TEMPLATE = "toTemplate"
        const val LEVEL_KEY = "levelKey"
        /**
         * The bundle should carry TYPE, EXERCISE_TYPE and LEVEL_KEY; a missing key falls back to
         * an empty string when first read.
         */
        fun newInstance(bundle: Bundle): SpecialEnglishTemplateSecFragment {
            val fragment = SpecialEnglishTemplateSecFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * requireArguments throws if no bundle was set, so arguments must be attached before these are
     * first read.
     */
    private val type by lazy { requireArguments().getString(TYPE, "") }
    private val exercisesType by lazy { requireArguments().getString(EXERCISE_TYPE, "") }
    private val levelKey by lazy { requireArguments().getString(LEVEL_KEY, "") }

    /**
     * Empty until the first detail response arrives, so clicks before then do nothing.
     */
    private var state = ""

    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    override fun configView(view: View) {
        super.configView(view)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_special_english_three_main_2
    }

    override fun handleEvent() {
        super.handleEvent()
        tv_1.setOnClickListener {
            if (!state.isNullOrEmpty()) {
                // For state "3" the launch also carries TO_TEMPLATE "1"; any other state starts
                // the same activity without that flag.
                if (state == "3") {
                    // The activity is reached through an action string built from the package
                    // name, so a matching intent filter is needed or startActivity fails.
                    val intent = Intent(
                        AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishTemplateThreeActivity"
                    )
                    intent.putExtra(TYPE, type)
                    intent.putExtra(EXERCISE_TYPE, exercisesType)
                    intent.putExtra(TO_TEMPLATE, "1")
                    intent.putExtra(LEVEL_KEY, levelKey)
                    startActivity(intent)
                } else {
                    val intent = Intent(
                        AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishTemplateThreeActivity"
                    )
                    intent.putExtra(TYPE, type)
                    intent.putExtra(EXERCISE_TYPE, exercisesType)
                    intent.putExtra(LEVEL_KEY, levelKey)
                    startActivity(intent)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun onResume() {
        super.onResume()
        // Fetching here refreshes the label and state whenever the fragment resumes, such as after
        // returning from the launched activity.
        getPresenter().getExercisesTemplateDetail(levelKey) {
            webview.loadDataWithBaseURL(
                null,
                Utils.formatHTML(it.templateContent),
                "text/html",
                "utf-8",
                null
            )
            webview.setBackgroundColorResource(android.R.color.transparent)
            webview.isVerticalScrollBarEnabled = false
            webview.isHorizontalScrollBarEnabled = false
            // A state outside 1 to 3 leaves the previous label in place but is still stored.
            if (it.state == "1") {
                tv_1.text = "开始定制"
            } else if (it.state == "2") {
                tv_1.text = "继续定制"
            } else if (it.state == "3") {
                tv_1.text = "查看我的模板"
            }
            state = it.state
        }
    }
}
