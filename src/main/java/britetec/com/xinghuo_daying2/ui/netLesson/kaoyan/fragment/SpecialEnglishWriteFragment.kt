/*
 * Shows one of two sections of a writing-course page, chosen by the "type" argument, and fills in
 * its title and content text. Two buttons open the same screen through an implicit action name
 * made from the app package name, passing the fragment's arguments on as extras. Every argument is
 * read lazily from the Bundle given to newInstance, and a missing key becomes an empty string.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter

import britetec.com.xinghuo_daying2.R

class SpecialEnglishWriteFragment : LifeV4Fragment<BasePresenter>() {
    /**
     * requireArguments throws if the fragment has no Bundle, so it must be built through
     * newInstance or given arguments before any of these lazy values is read.
     */
    private val type: String by lazy { requireArguments().getString(TYPE, "") }
    private val title: String by lazy { requireArguments().getString(TITLE, "") }
    private val title1: String by lazy { requireArguments().getString(TITLE1, "") }
    private val videoKey: String by lazy { requireArguments().getString(VIDEO_KEY, "") }
    private val exercisesType: String by lazy { requireArguments().getString(EXERCISE_TYPE, "") }

    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)

    override fun getLayoutResId() = R.layout.fragment_special_english_write

    override fun configView(view: View) {
        super.configView(view)
        // Only "1" and "2" are handled; any other value, including the empty default, leaves both
        // sections and their texts as the layout defines them.
        if (type == "1") {
            requireView().findViewById<LinearLayout>(R.id.ll_item_1).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_item_2).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_title_1).text = title
            // The content line is title1 followed by a fixed suffix; with an empty title1 only the
            // suffix is shown.
            requireView().findViewById<TextView>(R.id.tv_content_1).text = title1 + "应用文必备句型+专属定制模版"
        } else if (type == "2") {
            requireView().findViewById<LinearLayout>(R.id.ll_item_1).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_item_2).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_title_2).text = title
            requireView().findViewById<TextView>(R.id.tv_content_2).text = title1 + "作文黄金句型带练+专属定制模版"
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // The target screen is opened through an implicit action built from the app package name
        requireView().findViewById<TextView>(R.id.tv_1).setOnClickListener {
            // The first button passes the title argument unchanged as the "title" extra.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishSecActivity")
            intent.putExtra("type", type)
            intent.putExtra("exercisesType", exercisesType)
            intent.putExtra("title", title)
            intent.putExtra("videoKey", videoKey)
            startActivity(intent)
        }
        // The second button differs from the first only in its "title" extra, which is title1 plus
        // a fixed suffix instead of title.
        requireView().findViewById<TextView>(R.id.tv_2).setOnClickListener {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishSecActivity")
            intent.putExtra("type", type)
            intent.putExtra("exercisesType", exercisesType)
            intent.putExtra("title", title1 + "作文")
            intent.putExtra("videoKey", videoKey)
            startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
    }

    companion object {
        const val TYPE = "type"
        const val TITLE = "title"
        const val TITLE1 = "title1"
        const val VIDEO_KEY = "videoKey"
        const val EXERCISE_TYPE = "exercisesType"

        /**
         * The Bundle should use the companion's key constants, since the lazy fields above read
         * exactly those keys.
         */
        fun newInstance(bundle: Bundle): SpecialEnglishWriteFragment {
            return SpecialEnglishWriteFragment().apply { arguments = bundle }
        }
    }

}
