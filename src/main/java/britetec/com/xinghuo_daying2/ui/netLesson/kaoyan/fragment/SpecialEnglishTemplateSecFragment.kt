/*
 * Shows the customization template for the levelKey passed in the fragment's arguments and drives
 * one button from the template's state. Each onResume asks the presenter for the template detail,
 * renders its HTML into the WebView, labels the button by state and stores that state in a field.
 * The button's handler reads the stored state, so it does nothing until a response has arrived. It
 * opens SpecialEnglishTemplateThreeActivity through an action string built from the app's package
 * name and passes type, exercisesType and levelKey on to it.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter

import org.jetbrains.anko.setBackgroundColorResource

import britetec.com.xinghuo_daying2.R

class SpecialEnglishTemplateSecFragment : LifeV4Fragment<BasePresenter>() {
    /**
     * Each argument is read once, on first access, and becomes an empty string when the bundle
     * lacks its key.
     */
    private val type: String by lazy { requireArguments().getString(TYPE, "") }
    private val exercisesType: String by lazy { requireArguments().getString(EXERCISE_TYPE, "") }
    private val levelKey: String by lazy { requireArguments().getString(LEVEL_KEY, "") }

    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_special_english_three_main_2
    }

    override fun configView(view: View) {
        super.configView(view)
    }

    override fun handleEvent() {
        super.handleEvent()
        requireView().findViewById<TextView>(R.id.tv_1).setOnClickListener {
            if (!state.isNullOrEmpty()) {
                // Only state "3" adds the toTemplate extra set to "1". Any other non-empty state,
                // including values outside 1 to 3, launches the same action without that extra.
                if (state == "3") {
                    startActivity(
                        Intent("${AppUtils.getAppPackageName()}.hs.act.SpecialEnglishTemplateThreeActivity").apply {
                            putExtra("type", type)
                            putExtra("exercisesType", exercisesType)
                            putExtra("toTemplate", "1")
                            putExtra("levelKey", levelKey)
                        }
                    )
                } else {
                    startActivity(
                        Intent("${AppUtils.getAppPackageName()}.hs.act.SpecialEnglishTemplateThreeActivity").apply {
                            putExtra("type", type)
                            putExtra("exercisesType", exercisesType)
                            putExtra("levelKey", levelKey)
                        }
                    )
                }
            }
        }
    }

    override fun initData() {
        super.initData()
    }


    /**
     * Empty until the first template detail arrives. The callback overwrites it each time, even
     * for states that leave the button label unchanged.
     */
    private var state: String = ""
    override fun onResume() {
        super.onResume()
        // Because this runs in onResume, coming back from the launched activity fetches the detail
        // again, so the label and stored state are reloaded.
        presenter.getExercisesTemplateDetail(levelKey) {
            val html: String = XHUtils.formatHTML(it.templateContent)
            requireView().findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            requireView().findViewById<WebView>(R.id.webview).setBackgroundColorResource(android.R.color.transparent)
            requireView().findViewById<WebView>(R.id.webview).isVerticalScrollBarEnabled = false
            requireView().findViewById<WebView>(R.id.webview).isHorizontalScrollBarEnabled = false
            if (it.state == "1") {
                //未定制
                requireView().findViewById<TextView>(R.id.tv_1).text = "开始定制"
            } else if (it.state == "2") {
                //定制中
                requireView().findViewById<TextView>(R.id.tv_1).text = "继续定制"
            } else if (it.state == "3") {
                //	查看我的模板
                requireView().findViewById<TextView>(R.id.tv_1).text = "查看我的模板"
            }
            state = it.state
        }
    }

    companion object {
        const val TYPE = "type"
        const val EXERCISE_TYPE = "exercisesType"
        const val LEVEL_KEY = "levelKey"
        const val TO_TEMPLATE = "toTemplate"//跳转查看我的模板 1
        /**
         * The bundle should carry TYPE, EXERCISE_TYPE and LEVEL_KEY; any key that is left out is
         * read as an empty string.
         */
        fun newInstance(bundle: Bundle) =
                SpecialEnglishTemplateSecFragment().apply {
                    arguments = bundle
                }
    }
}
