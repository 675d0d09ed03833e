/*
 * Lets the user edit their signature, in the same flow as the nickname screen. The stored
 * signature is loaded into the field, and a watcher keeps the trimmed text in sign and toggles the
 * save button. Save posts the text under the signature key and leaves the screen when the
 * presenter calls back. The allowed range is 0 to 50 characters, so an empty signature can still
 * be saved.
 */
package britetec.com.xinghuo_daying.ui.mine.user.sign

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

class ChangeSignActivity : LifeActivity<BasePresenter>() {
    override fun getLayoutResId() = R.layout.activity_change_sign
    private val title by lazy { intent.getStringExtra("title") ?: "" }

    private val mPresenter: BasePresenter by lazy { BasePresenter(this) }
    override fun getPresenter() = mPresenter

    private var sign = ""

    override fun handleEvent() {
        findViewById<EditText>(R.id.et_sign).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Because the lower bound is 0, clearing the field keeps save enabled. Only trimmed
            // text longer than 50 characters, such as 51, disables save and drops its alpha to
            // 0.4.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                sign = findViewById<EditText>(R.id.et_sign).text.toString().trim()
                findViewById<Button>(R.id.tv_save).isEnabled = sign.length in 0..50
                if (findViewById<Button>(R.id.tv_save).isEnabled) {
                    findViewById<Button>(R.id.tv_save).alpha = 1F
                } else {
                    findViewById<Button>(R.id.tv_save).alpha = 0.4F
                }
            }
        })
    }

    override fun initData() {
        findViewById<EditText>(R.id.et_sign).setText(SpUtil.getUserInfo().signature)
    }

    @SensorsDataTrackViewOnClick
    fun save(v: View) {
        if (v.isEnabled) {
            // The map carries only the signature key. onBackPressed runs only inside the callback
            // passed to the presenter, so the screen stays open unless that callback is invoked.
            presenter.changeUserInfo(mutableMapOf("signature" to sign)) {
                onBackPressed()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataTrackViewOnClick
    fun delete(v: View) {
        // Unlike the nickname screen, clearing here leaves save enabled, so the user can save an
        // empty signature.
        findViewById<EditText>(R.id.et_sign).setText("")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
