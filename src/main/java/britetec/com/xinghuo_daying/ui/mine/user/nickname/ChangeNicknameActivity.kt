/*
 * Lets the user edit their nickname. The field starts with the stored user name. A text watcher
 * keeps the trimmed text in name and enables the save button only for 2 to 14 characters. Save
 * sends that value through the presenter and leaves the screen once the presenter runs its
 * callback. Clearing the field goes through the same watcher, so it also disables save.
 */
package britetec.com.xinghuo_daying.ui.mine.user.nickname

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.example.libxhnet.SpUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity

class ChangeNicknameActivity : LifeActivity<BasePresenter>() {
    override fun getLayoutResId() = R.layout.activity_change_nickname
    private val title by lazy { intent.getStringExtra("title") ?: "" }

    private val mPresenter: BasePresenter by lazy { BasePresenter(this) }
    override fun getPresenter() = mPresenter

    private var name = ""

    override fun handleEvent() {
        findViewById<EditText>(R.id.et_nickname).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs on every edit, including the setText calls in initData and delete. For example,
            // "  ab " trims to "ab", length 2, which enables save at full alpha, while "a"
            // disables it and dims it to 0.4.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                name = findViewById<EditText>(R.id.et_nickname).text.toString().trim()
                findViewById<Button>(R.id.tv_save).isEnabled = name.length in 2..14
                if (findViewById<Button>(R.id.tv_save).isEnabled) {
                    findViewById<Button>(R.id.tv_save).alpha = 1F
                } else {
                    findViewById<Button>(R.id.tv_save).alpha = 0.4F
                }
            }
        })
    }

    override fun initData() {
        // A missing stored name falls back to an empty field; if the watcher is already attached,
        // this setText runs it and sets the button state.
        findViewById<EditText>(R.id.et_nickname).setText(SpUtil.getUserInfo().name ?: "")

    }

    @SensorsDataTrackViewOnClick
    fun save(v: View) {
        // This check relies on the watcher's 2..14 rule, so a click on the dimmed button sends
        // nothing, though the click is still tracked below.
        if (v.isEnabled) {
            presenter.changeUserInfo(mutableMapOf("name" to name)) {
                onBackPressed()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataTrackViewOnClick
    fun delete(v: View) {
        // Clearing gives a length of 0, so the watcher disables save.
        findViewById<EditText>(R.id.et_nickname).setText("")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
