/*
 * Shows the third template screen, which hosts SpecialEnglishTemplateThreeFragment in
 * R.id.framelayout and forwards its level key, type, exercise type and toTemplate extras to it in
 * a Bundle. It sets no title from its intent, so the heading stays as the layout defines it until
 * setTitle is called. The toolbar's back action is wired in configView, and handleEvent adds
 * nothing beyond the base behaviour.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment.SpecialEnglishTemplateThreeFragment
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

class SpecialEnglishTemplateThreeActivity : LifeActivity<NetLessonsPresenter>() {
    companion object {
        const val TYPE = "type"
        const val EXERCISE_TYPE = "exercisesType"
        const val LEVEL_KEY = "levelKey"
        const val TO_TEMPLATE ="toTemplate"
    }

    private val type: String by lazy { intent.getStringExtra(TYPE) ?: "" }

    private val levelKey: String by lazy { intent.getStringExtra(LEVEL_KEY) ?: "" }
    private val exercisesType: String by lazy { intent.getStringExtra(EXERCISE_TYPE) ?: "" }
    /**
     * toTemplate is passed to the fragment unchanged and becomes "" when the launcher omitted it.
     */
    private val toTemplate: String by lazy { intent.getStringExtra(TO_TEMPLATE) ?: "" }
    override fun getPresenter() = NetLessonsPresenter(this)

    override fun statusColor() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarColor(R.color.color_f5f6f9).statusBarDarkFont(true)
            .navigationBarColor(R.color.color_f5f6f9).keyboardEnable(true).init()
    }

    override fun getLayoutResId() = R.layout.activity_special_english_template_three

    override fun configView() {
        super.configView()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    /**
     * This method is public so other code that holds this activity can change the heading. It
     * looks the view up on each call, so it must run only after the layout is in place.
     */
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
    }

    override fun initData() {
        super.initData()
        // The tag check comes before the Bundle is built, so a restored fragment is kept with the
        // arguments it was first given and no new ones are made.
        if (supportFragmentManager.findFragmentByTag(SpecialEnglishTemplateThreeFragment::class.java.name) != null) return
        val mBundle = Bundle()
        mBundle.putString("levelKey", levelKey)
        mBundle.putString("type", type)
        mBundle.putString("exercisesType", exercisesType)
        mBundle.putString("toTemplate", toTemplate)
        val mTransaction1 = supportFragmentManager.beginTransaction()
        val fragment = SpecialEnglishTemplateThreeFragment.newInstance(mBundle)
        mTransaction1.add(
            R.id.framelayout,
            fragment,
            SpecialEnglishTemplateThreeFragment::class.java.name
        )
            .show(
                fragment!!
            ).commit()
    }
}
