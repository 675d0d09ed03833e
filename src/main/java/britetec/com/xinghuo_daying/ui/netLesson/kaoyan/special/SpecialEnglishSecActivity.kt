/*
 * Lists the exercise levels of one catalog and sends taps to the next screen. The title, type,
 * video key and exercise type come from intent extras, and each defaults to an empty string when
 * it is missing. Every onResume asks LessonsPresenter for the catalog and replaces the adapter
 * data, so the list refreshes when the user comes back from a child screen. Taps go to toNext,
 * which opens other screens through implicit intents. Their actions are built from the app's
 * package name, so those targets must declare matching intent filters.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.special

import android.content.Intent
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.ExercisesCatalogLevel
import com.gyf.immersionbar.ImmersionBar

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment.SpecialReadLevelAdapter
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

class SpecialEnglishSecActivity : LifeActivity<BasePresenter>() {

    override fun getLayoutResId() = R.layout.activity_special_english_sec

    override fun statusColor() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.color_f5f6f9)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_f5f6f9)
            .keyboardEnable(true)
            .init()
    }

    /**
     * These are lazy, so each extra is read on first use, after the intent is available.
     */
    private val type by lazy { intent.getStringExtra(TYPE) ?: "" }
    private val titleText by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val videoKey by lazy { intent.getStringExtra(VIDEO_KEY) ?: "" }
    private val exercisesType by lazy { intent.getStringExtra(EXERCISE_TYPE) ?: "" }

    /**
     * Created once with this activity; getPresenter returns the same instance that onResume uses.
     */
    private val lessonsPresenter = LessonsPresenter(this)

    override fun getPresenter() = lessonsPresenter

    private val adapter by lazy {
        SpecialReadLevelAdapter(exercisesType) { pos, item ->
            toNext(pos, item)
        }
    }

    private fun toNext(pos: Int, item: ExercisesCatalogLevel) {
        // A position equal to the adapter's getDateCount() opens a template screen, and any other
        // position opens that level. For example, if getDateCount() returns 3, positions 0 to 2
        // open levels and position 3 opens a template. At that position, a type other than "1" or
        // "2" does nothing.
        if (pos == adapter.getDateCount()) {
            if (type == "1") {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishTemplateActivity")
                intent.putExtra("type", type)
                intent.putExtra(EXERCISE_TYPE, exercisesType)
                // Both titles come from the first item, not the tapped one; when no data is loaded
                // these two extras are left out.
                if (adapter.getData().size > 0) {
                    intent.putExtra("title", (adapter.getData()[0] as ExercisesCatalogLevel).levelName)
                    intent.putExtra("title1", (adapter.getData()[0] as ExercisesCatalogLevel).secondLevelName)
                }
                intent.putExtra(VIDEO_KEY, videoKey)
                intent.putExtra("levelKey", item.levelKey)
                startActivity(intent)
            } else if (type == "2") {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishTemplateSecActivity")
                intent.putExtra("type", type)
                intent.putExtra(EXERCISE_TYPE, exercisesType)
                // The title is a fixed prefix followed by this screen's own title.
                intent.putExtra(TITLE, "定制个人模板-$titleText")
                intent.putExtra("levelKey", item.levelKey)
                startActivity(intent)
            }
        } else {
            // Passes the tapped level's name as the next title and forwards the type, exercise
            // type and video key.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishThreeActivity")
            intent.putExtra(TYPE, type)
            intent.putExtra(EXERCISE_TYPE, exercisesType)
            intent.putExtra(TITLE, item.levelName)
            intent.putExtra(VIDEO_KEY, videoKey)
            intent.putExtra("levelKey", item.levelKey)
            startActivity(intent)
        }

    }

    override fun configView() {
        super.configView()
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<TextView>(R.id.tv_title).text = titleText
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        super.initData()
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        lessonsPresenter.getExercisesCatalogList(videoKey, exercisesType) {
            adapter.setData(it.levelList)
        }
    }

    /**
     * These keys are read from the incoming intent and reused on outgoing ones; some outgoing
     * extras, such as "levelKey" and "title1", use literal keys instead.
     */
    companion object {
        const val TYPE = "type"
        const val EXERCISE_TYPE = "exercisesType"
        const val TITLE = "title"
        const val VIDEO_KEY = "videoKey"
    }

}
