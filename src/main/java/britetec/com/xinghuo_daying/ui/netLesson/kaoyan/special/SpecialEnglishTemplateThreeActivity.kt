/*
 * Third template screen: it hosts SpecialEnglishTemplateThreeFragment and passes it four Intent
 * extras, which are levelKey, type, exercisesType and toTemplate. Unlike the other template
 * screens, it does not take its title from the Intent. Other code must push the title in through
 * setTitle once the layout is inflated. The back arrow is wired in configView, and handleEvent
 * only defers to its super. initData builds the Bundle and attaches the fragment to
 * R.id.framelayout.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.special

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment.SpecialEnglishTemplateThreeFragment
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.NetLessonsPresenter

class SpecialEnglishTemplateThreeActivity :LifeActivity<BasePresenter> (){
    private val presenter = NetLessonsPresenter(this)
    /**
     * Each extra is read lazily and becomes "" when absent.
     */
    private val type: String by lazy { intent.getStringExtra(TYPE)?:"" }
    private val levelKey: String by lazy { intent.getStringExtra(LEVEL_KEY)?:"" }
    private val exercisesType: String by lazy { intent.getStringExtra(EXERCISE_TYPE)?:"" }
    private val toTemplate: String by lazy {intent.getStringExtra(TO_TEMPLATE)?:""  }
    override fun getPresenter() = presenter

    override fun getLayoutResId() = R.layout.activity_special_english_template_three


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
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }


    override fun handleEvent() {
        super.handleEvent()
    }

    /**
     * Overloads Activity.setTitle with a String parameter, so a call with a String argument
     * resolves here and writes tv_title rather than the window title. The layout must already be
     * set, otherwise findViewById returns null and the non-null TextView type throws.
     */
    fun setTitle(title:String){
        findViewById<TextView>(R.id.tv_title).text =title
    }
    override fun initData() {
        super.initData()
        val bundle = Bundle()
        bundle.putString("levelKey", levelKey)
        bundle.putString("type", type)
        bundle.putString("exercisesType", exercisesType)
        // toTemplate is passed on only by this screen, not by the second template screen.
        bundle.putString("toTemplate", toTemplate)
        val fragment = SpecialEnglishTemplateThreeFragment.newInstance(bundle)
        // Adding with the class-name tag lets the fragment be looked up later by that tag.
        supportFragmentManager.beginTransaction()
            .add(R.id.framelayout, fragment, SpecialEnglishTemplateThreeFragment::class.java.name)
            .show(fragment!!)
            .commit()
    }
    companion object {

        const val TYPE = "type"
        const val EXERCISE_TYPE = "exercisesType"
        const val LEVEL_KEY = "levelKey"
        const val TO_TEMPLATE = "toTemplate"
    }
}
