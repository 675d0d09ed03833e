/*
 * Shows a demo page by hosting Demos1Frag in a container after initializing the skin manager with
 * the application. When this activity is on top and a font-scale value was saved, it also applies
 * that scale to the resources it returns.
 */
package com.example.appxhkjappdemo

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libskin.skinbase.SkinManager
import com.pelvivel.libutils.app.BaseApp

class Demos1Act:LifeActivity<BasePresenter>(){
    /**
     * Read lazily from the intent, with an empty string when the extra is missing.
     */
    private val title by lazy { intent.getStringExtra("title")?:"" }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_kjappdemo1;
    }

    override fun configView() {
        super.configView()

    }

    override fun initData() {
        super.initData()
        SkinManager.init(BaseApp.get())
        // A restored fragment already sits in the container after recreation, so none is added
        // again.
        if (supportFragmentManager.findFragmentById(R.id.container_framelayout1) != null) return
        val bundle=Bundle();
        val fragment = Demos1Frag.newInstance(bundle)
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container_framelayout1, fragment!!,Demos1Frag::class.java.name)
            .show(fragment)
            .commit()

    }

    //字体：当本页面在最上层且保存过字体缩放时应用该缩放
    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        val configuration = Configuration()
        // The scale is applied only when "FontScaleNum1" holds a non-empty string and the top
        // activity's name matches this class.
        if(!TextUtils.isEmpty(SPUtils.getInstance().getString("FontScaleNum1"))
            && ActivityUtils.getTopActivity()!=null
            && ActivityUtils.getTopActivity().localClassName=="com.example.appxhkjappdemo.Demos1Act"
        ) {
            // The scale is read from "FontScale1", which defaults to 0.0f. For example, a stored
            // 1.2 draws text 1.2 times its normal size.
            configuration.fontScale = SPUtils.getInstance().getFloat("FontScale1", 0.0f);
            resources.updateConfiguration(configuration, resources.displayMetrics);
        }
        return resources
    }
}
