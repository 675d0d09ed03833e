/*
 * Shows a heading and subheading taken from the launching Intent and, when tv_1 is tapped, starts
 * the next template screen through an implicit action string, passing the lesson values along.
 * Every extra is read lazily on first use and falls back to an empty string, so a missing extra
 * gives a blank label or an empty forwarded value rather than a crash. configView fills the two
 * labels and handleEvent wires the back arrow and the tap; each calls its super first.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.special

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.NetLessonsPresenter

class SpecialEnglishTemplateActivity :LifeActivity<BasePresenter> (){

    private val presenter = NetLessonsPresenter(this)
    override fun getPresenter() = presenter

    override fun getLayoutResId() = R.layout.activity_special_english_template

    /**
     * Lazy reads happen on first access, after the activity already holds its Intent, so they
     * never run during construction.
     */
    private  val type: String by lazy { intent.getStringExtra(TYPE)?:"" }
    private  val titleText: String by lazy { intent.getStringExtra(TITLE)?:"" }
    private  val title1: String by lazy { intent.getStringExtra(TITLE1)?:"" }
    private  val videoKey: String by lazy { intent.getStringExtra(VIDEO_KEY)?:"" }
    private  val exercisesType: String by lazy { intent.getStringExtra(EXERCISE_TYPE)?:"" }
    private  val levelKey: String by lazy { intent.getStringExtra(LEVEL_KEY)?:"" }



    override fun statusColor() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.color_f5f6f9)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_f5f6f9)
            .keyboardEnable(true)
            .init()
    }

    override fun configView() {
        super.configView()

        // tv_name gets the TITLE extra and tv_content gets the TITLE1 extra.
        findViewById<TextView>(R.id.tv_name).text =titleText
        findViewById<TextView>(R.id.tv_content).text =title1
    }


    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.tv_1).setOnClickListener {
            // The action is the app's own package name plus a fixed suffix: for package "a.b" it
            // becomes "a.b.hs.act.SpecialEnglishTemplateSecActivity".
            val intent = Intent(AppUtils.getAppPackageName()+".hs.act.SpecialEnglishTemplateSecActivity")
            // These literal keys match the constants in SpecialEnglishTemplateSecActivity, so that
            // screen can read the forwarded values.
            intent.putExtra("type",type)
            intent.putExtra("exercisesType",exercisesType)
            intent.putExtra("title",titleText)
            intent.putExtra("levelKey",levelKey)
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
        const val LEVEL_KEY = "levelKey"
    }
}
