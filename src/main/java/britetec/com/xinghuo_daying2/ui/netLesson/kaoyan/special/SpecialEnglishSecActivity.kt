/*
 * Lists the levels of one exercise catalogue and sends a tap to the next screen. Its inputs arrive
 * as intent extras, and each one defaults to an empty string. onResume asks the presenter for the
 * catalogue by videoKey and exercisesType and replaces the adapter data with levelList. Taps reach
 * toNext through the adapter callback, which opens other screens by an action string built from
 * the app's package name and forwards type, exercisesType and level keys.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.ExercisesCatalogLevel
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_special_english_sec.*
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment.SpecialReadLevelAdapter

class SpecialEnglishSecActivity : LifeActivity<LessonsPresenter>() {
    override fun getPresenter() = LessonsPresenter(this)
    override fun getLayoutResId() = R.layout.activity_special_english_sec

    /**
     * Each extra is read lazily on first use, when the intent is already set; a missing extra
     * becomes "".
     */
    private val type by lazy { intent.getStringExtra(TYPE) ?: "" }
    private val intentTitle by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val videoKey by lazy { intent.getStringExtra(VIDEO_KEY) ?: "" }
    private val exercisesType by lazy { intent.getStringExtra(EXERCISE_TYPE) ?: "" }

    private val adapter by lazy {
        // The callback passes the tapped row's position and item straight to toNext.
        SpecialReadLevelAdapter(exercisesType) { position, item ->
            toNext(position, item)
        }
    }

    companion object {
        const val TYPE = "type"
        const val TITLE = "title"
        const val VIDEO_KEY = "videoKey"
        const val EXERCISE_TYPE = "exercisesType"
    }

    /**
     * A position equal to adapter.dateCount means the extra row after the real levels, and any
     * other position is an ordinary level. For example, with dateCount 3, positions 0 to 2 open
     * SpecialEnglishThreeActivity and position 3 takes the template branch.
     */
    internal fun toNext(position: Int, item: ExercisesCatalogLevel){
        if (position == adapter.dateCount) {// the entry after the last level opens the template page
            // Types "1" and "2" open different template screens; for any other type the template
            // row does nothing.
            if (type == "1") {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishTemplateActivity")
                intent.putExtra(TYPE, type)
                intent.putExtra(EXERCISE_TYPE, exercisesType)
                // The titles come from the first level and are left out when the list is empty,
                // which avoids indexing an empty list.
                if (adapter.data.size > 0) {
                    intent.putExtra(TITLE, adapter.data[0].levelName)
                    intent.putExtra("title1", adapter.data[0].secondLevelName)
                }
                intent.putExtra(VIDEO_KEY, videoKey)
                intent.putExtra("levelKey", item.levelKey)
                startActivity(intent)
            } else if (type == "2") {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishTemplateSecActivity")
                intent.putExtra(TYPE, type)
                intent.putExtra(EXERCISE_TYPE, exercisesType)
                // For type "2" the title is a fixed prefix plus the title this page received, and
                // no videoKey is sent.
                intent.putExtra(TITLE, "定制个人模板-$intentTitle")
                intent.putExtra("levelKey", item.levelKey)
                startActivity(intent)
            }
        } else {
            // For an ordinary level, the next screen gets the tapped level's name as its title and
            // the level's levelKey.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishThreeActivity")
            intent.putExtra(TYPE, type)
            intent.putExtra(EXERCISE_TYPE, exercisesType)
            intent.putExtra(TITLE, item.levelName)
            intent.putExtra(VIDEO_KEY, videoKey)
            intent.putExtra("levelKey", item.levelKey)
            startActivity(intent)
        }
    }

    override fun statusColor() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor(R.color.color_f5f6f9)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_f5f6f9)
                .keyboardEnable(true)
            init()
        }
    }

    override fun configView() {
        super.configView()
        rv_list.layoutManager = LinearLayoutManager(this)
        tv_title.text =intentTitle
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        super.initData()
        // Only the adapter is attached here; its rows come from the request in onResume.
        rv_list.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Because the request runs on every resume, the levels reload after returning from any
        // screen toNext opened, and each response replaces the whole list.
        presenter.getExercisesCatalogList(videoKey,exercisesType){
            adapter.data = it.levelList
        }
    }
}
