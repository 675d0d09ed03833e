/*
 * Shows an entry screen whose heading and content text come from launch extras. A tap on tv_1
 * opens the second template screen and passes on the type, exercise type, title and level key.
 * Each extra is read lazily from the launching intent and falls back to an empty string when it is
 * absent, so neither the views nor the forwarded intent ever receive null.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special

import android.content.Intent
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

class SpecialEnglishTemplateActivity: LifeActivity<NetLessonsPresenter>() {
    companion object {
        /**
         * These key values are the same strings as those in SpecialEnglishTemplateSecActivity's
         * companion, so an extra written under one set of constants is read under the other.
         */
        const val TYPE ="type"
        const val TITLE ="title"
        const val TITLE1 ="title1"
        const val VIDEO_KEY ="videoKey"
        const val EXERCISE_TYPE ="exercisesType"
        const val LEVEL_KEY ="levelKey"
    }

    /**
     * Each lazy property reads its extra on first use, which happens in configView or in the click
     * handler after the activity has its intent; a missing extra becomes "".
     */
    private val type: String by lazy { intent.getStringExtra(TYPE)?:"" }
    private val titleExtra: String by lazy { intent.getStringExtra(TITLE)?:"" }
    private val title1: String by lazy { intent.getStringExtra(TITLE1)?:"" }
    private val videoKey: String by lazy { intent.getStringExtra(VIDEO_KEY)?:"" }
    private val exercisesType: String by lazy { intent.getStringExtra(EXERCISE_TYPE)?:"" }
    private val levelKey: String by lazy { intent.getStringExtra(LEVEL_KEY)?:"" }

    override fun getPresenter() = NetLessonsPresenter(this)


    override fun statusColor() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarColor(R.color.color_f5f6f9).statusBarDarkFont(true)
            .navigationBarColor(R.color.color_f5f6f9)
            .keyboardEnable(true).init()
    }

    override fun getLayoutResId() = R.layout.activity_special_english_template

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_name).text =titleExtra
        findViewById<TextView>(R.id.tv_content).text =title1

    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_1).setOnClickListener {
            // The intent is addressed by an action string made from the running app's package name
            // rather than by class, so the target is resolved through whatever component declares
            // that action. Only four of this screen's six extras are passed on; title1 and
            // videoKey are not.
            val intent = Intent( AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishTemplateSecActivity")
            intent.putExtra(SpecialEnglishTemplateSecActivity.TYPE, type)
            intent.putExtra(SpecialEnglishTemplateSecActivity.EXERCISE_TYPE,exercisesType)
            intent.putExtra(SpecialEnglishTemplateSecActivity.TITLE,titleExtra)
            intent.putExtra(SpecialEnglishTemplateSecActivity.LEVEL_KEY,levelKey)
            startActivity(intent)
        }

    }

    override fun initData() {
        super.initData()


    }
}
