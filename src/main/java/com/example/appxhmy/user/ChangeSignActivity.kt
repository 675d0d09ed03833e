/*
 * Lets the user edit their signature. initData loads the stored signature into the field. The text
 * watcher trims each edit into sign and enables the save button for trimmed lengths of 0 to 50.
 * save submits sign under the "signature" key and leaves the screen when the presenter's callback
 * runs.
 */
package com.example.appxhmy.user

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.example.appxhmy.R
import com.example.libxhnet.SpUtil
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick

class ChangeSignActivity :
    LifeActivity<BasePresenter>() {
    override fun getLayoutResId() = R.layout.activity_change_sign
    private val activityTitle by lazy { intent.getStringExtra("title") ?: "" }
    private val presenterInstance by lazy {
        BasePresenter(this@ChangeSignActivity)
    }

    /**
     * Latest trimmed field text, kept in step by the watcher; save sends this rather than the
     * field's raw text.
     */
    private var sign=""
    override fun getPresenter(): BasePresenter =
        presenterInstance

    override fun handleEvent() {
        findViewById<EditText>(R.id.et_sign).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                sign = findViewById<EditText>(R.id.et_sign).text.toString().trim()
                // `0 until 51` allows 0 through 50, so an empty signature can still be saved, and
                // only 51 or more trimmed characters disable the button and dim it to 0.4 alpha.
                findViewById<Button>(R.id.tv_save).isEnabled = sign.length in 0 until 51
                if (findViewById<Button>(R.id.tv_save).isEnabled) {
                    findViewById<Button>(R.id.tv_save).alpha = 1f
                } else {
                    findViewById<Button>(R.id.tv_save).alpha = 0.4f
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun initData() {
        findViewById<EditText>(R.id.et_sign).setText(SpUtil.getUserInfo().signature)
    }

    @SensorsDataTrackViewOnClick
    fun save(v: View) {
        // The enabled check mirrors the length rule above; the presenter runs the callback, which
        // closes the screen.
        if (v.isEnabled) {
            presenter.changeUserInfo(mutableMapOf("signature" to sign)){
                onBackPressed()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataTrackViewOnClick
    fun delete(v: View) {
        // An empty field still passes the 0..50 rule, so save stays enabled after clearing.
        findViewById<EditText>(R.id.et_sign).setText("")
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
