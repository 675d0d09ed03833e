/*
 * Second template screen: it shows the title it was launched with and hosts
 * SpecialEnglishTemplateSecFragment, which receives levelKey, type and exercisesType. Values come
 * from Intent extras, are read lazily and become empty strings when they are absent. The title
 * goes into tv_title in configView, the toolbar arrow is wired in handleEvent, and initData builds
 * the fragment's Bundle and attaches the fragment to R.id.framelayout.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.special

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment.SpecialEnglishTemplateSecFragment
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.NetLessonsPresenter

class SpecialEnglishTemplateSecActivity :LifeActivity<BasePresenter> (){
    private val presenter = NetLessonsPresenter(this)
    override fun getPresenter() = presenter

    override fun getLayoutResId() = R.layout.activity_special_english_template_sec

    /**
     * An absent extra yields "", so the fragment always receives a non-null string for each key.
     */
    private  val type: String by lazy { intent.getStringExtra(TYPE)?:"" }
    private  val titleText: String by lazy { intent.getStringExtra(TITLE)?:"" }
    private  val levelKey: String by lazy { intent.getStringExtra(LEVEL_KEY)?:"" }
    private  val exercisesType: String by lazy { intent.getStringExtra(EXERCISE_TYPE)?:"" }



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
        findViewById<TextView>(R.id.tv_title).text =titleText

    }
    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

    }

    override fun initData() {
        super.initData()

        // The Bundle keys are the same literals as the Intent keys, so the values reach the
        // fragment unchanged.
        val bundle = Bundle()
        bundle.putString("levelKey", levelKey)
        bundle.putString("type", type)
        bundle.putString("exercisesType", exercisesType)

        val fragment = SpecialEnglishTemplateSecFragment.newInstance(bundle)
        // Each run of initData adds a new fragment instance, tagged with the fragment's class
        // name. The non-null assertion throws if newInstance returns null.
        supportFragmentManager.beginTransaction()
            .add(R.id.framelayout, fragment, SpecialEnglishTemplateSecFragment::class.java.name)
            .show(fragment!!)
            .commit()
    }
    /**
     * These keys match the extras put by SpecialEnglishTemplateActivity when it starts this
     * screen.
     */
    companion object {
        const val TYPE = "type"
        const val TITLE = "title"
        const val EXERCISE_TYPE = "exercisesType"
        const val LEVEL_KEY = "levelKey"
    }
}
