/*
 * Hosts a single Demos1Frag and, while this activity is on top, applies a font scale stored in
 * preferences to its resources. initData sets up SkinManager with the application before adding
 * the fragment, and getResources rechecks preferences on every call.
 */
package britetec.com.xinghuo_daying.ui.index.demos

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.pelvivel.libskin.skinbase.SkinManager
import com.pelvivel.libutils.app.BaseApp

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity

class Demos1Act : LifeActivity<BasePresenter>() {

    private val pageTitle: String by lazy { intent.getStringExtra("title") ?: "" }


    override fun getPresenter() = BasePresenter(this)

    override fun configView() {
        super.configView()
    }

    override fun initData() {
        super.initData()
        SkinManager.init(BaseApp.get())
        // newInstance returns a nullable fragment, hence the !! below; the fragment's class name
        // serves as its tag.
        val fragment = Demos1Frag.newInstance(Bundle())
        supportFragmentManager
                .beginTransaction()
                .add(R.id.container_framelayout1, fragment!!, Demos1Frag::class.java.name)
                .show(fragment)
                .commit()
    }



    override fun getResources(): Resources {
        val res = super.getResources()
        val config = Configuration()
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("FontScaleNum1")) && ActivityUtils.getTopActivity() != null) {
            // localClassName drops the package prefix, so this matches only when Demos1Act itself
            // is the top activity.
            if (ActivityUtils.getTopActivity().localClassName == "ui.index.demos.Demos1Act") {
                // Reads the saved scale, defaulting to 0f, and writes it into the shared Resources
                // so later lookups use it.
                config.fontScale = SPUtils.getInstance().getFloat("FontScale1", 0f)
                res.updateConfiguration(config, res.displayMetrics)
            }
        }
        return res
    }



    override fun getLayoutResId() = R.layout.activity_tikuindex41
}
