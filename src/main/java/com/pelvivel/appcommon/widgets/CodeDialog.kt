package com.pelvivel.appcommon.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.TextView
import com.example.libxhnet.oldapi.bean.SMSCode
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.BasePresenter

/**
 * Asks before an SMS code is sent to phone, then sends it with the presenter. type says what the
 * code is for ("1" password, "2" binding a phone, "4" changing the phone). onSent runs once the
 * server has sent the code (the caller starts its countdown then); a failure is shown by the
 * presenter's screen and the dialog stays open for another try.
 */
class CodeDialog(
    context: Context,
    private val phone: String,
    private val type: String,
    private val presenter: BasePresenter,
    private val onSent: () -> Unit
) : Dialog(context, R.style.custom_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_exit_page)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "获取验证码"
        findViewById<TextView>(R.id.tv_content).text = "验证码将以短信发送至 $phone"
        findViewById<TextView>(R.id.tv_1).setOnClickListener { dismiss() }
        val sendTV = findViewById<TextView>(R.id.tv_2)
        sendTV.text = "发送"
        sendTV.setOnClickListener {
            // One request at a time: the button comes back only when the request failed.
            sendTV.isEnabled = false
            presenter.sendCode(SMSCode(phone, type), {
                dismiss()
                onSent()
            }, {
                sendTV.isEnabled = true
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
    }
}
