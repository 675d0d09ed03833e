/*
 * Lets the user edit their nickname. initData fills the field from the stored user info. The text
 * watcher trims each edit into name and enables the save button only for trimmed lengths of 2 to
 * 14. save sends name through the presenter and closes the screen in the presenter's callback.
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

class ChangeNicknameActivity :
    LifeActivity<BasePresenter>() {
    override fun getLayoutResId() = R.layout.activity_change_nickname
    private val activityTitle by lazy { intent.getStringExtra("title") ?: "" }
    private val presenterInstance by lazy {
        BasePresenter(this@ChangeNicknameActivity)
    }

    /**
     * Holds the trimmed text from the latest edit; save sends this value rather than reading the
     * field, so it only reflects edits seen by the watcher.
     */
    private var name=""
    override fun getPresenter(): BasePresenter =
        presenterInstance

    override fun handleEvent() {
        findViewById<EditText>(R.id.et_nickname).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                name = findViewById<EditText>(R.id.et_nickname).text.toString().trim()
                // `2 until 15` excludes 15, so "ab" (2) enables saving and a 15-character name
                // disables it; the check uses the trimmed text, so "  a  " counts as 1.
                findViewById<Button>(R.id.tv_save).isEnabled = name.length in 2 until 15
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
        findViewById<EditText>(R.id.et_nickname).setText(SpUtil.getUserInfo().name ?: "")
    }

    @SensorsDataTrackViewOnClick
    fun save(v: View) {
        // The click is gated on the button's enabled state set by the watcher; onBackPressed runs
        // only when changeUserInfo invokes the callback, and the click is tracked either way.
        if (v.isEnabled) {
            presenter.changeUserInfo(mutableMapOf("name" to name)){
                onBackPressed()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataTrackViewOnClick
    fun delete(v: View) {
        // Clearing the field fires the watcher, which sets name to empty and disables the save
        // button.
        findViewById<EditText>(R.id.et_nickname).setText("")
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
