package com.example.appxhmy.setting

import android.view.View
import britetec.com.xinghuo_daying2.ui.SignOutLambda
import com.example.appxhmy.R
import com.example.libxhnet.SpUtil
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.Mine2Detail
import com.pelvivel.appcommon.jiekou.SettingPresenter

/**
 * 设置 (from the Mine tab): the privacy settings, and the sign-out of a signed-in user, which clears the login
 * (SignOutLambda tells the tabs) once the server ended it (user/logout), and goes back.
 */
class SettingActivity : LifeActivity<SettingPresenter>() {

    override fun getLayoutResId(): Int = R.layout.activity_setting

    override fun getPresenter(): SettingPresenter = SettingPresenter(this)

    override fun configView() {
        findViewById<View>(R.id.tv_setting_sign_out).visibility = if (SpUtil.isLogin) View.VISIBLE else View.GONE
    }

    override fun handleEvent() {
        findViewById<View>(R.id.tv_setting_privacy).setOnClickListener { Mine2Detail.toPrivacySettingsActivity() }
        findViewById<View>(R.id.tv_setting_sign_out).setOnClickListener {
            presenter.logout {
                SignOutLambda()
                finish()
            }
        }
    }
}
