/*
 * Shows a toolbar screen with a QR code drawn as a 500×500 bitmap from the "qrcode" intent extra.
 * The bitmap is built in configView, which the base onCreate calls after the layout is set, so img
 * and toolbar already exist.
 */
package britetec.com.xinghuo_daying2.ui.scan

import com.example.libxhsaoma.SaomaZxingUtil
import kotlinx.android.synthetic.main.activity_qrcode.*
import org.jetbrains.anko.imageBitmap
import britetec.com.xinghuo_daying2.R

class QrCodeActivity : SaomaBaseActivity() {
    override val layoutResId: Int
        get() = R.layout.activity_qrcode

    private val pageTitle by lazy { intent.getStringExtra("title") ?: "" }
    private val qrcode by lazy { intent.getStringExtra("qrcode") }

    override fun configView() {
        super.configView()
        // 将自带的Toolbar设置为我们的toolbar
        setSupportActionBar(toolbar)
        val qrView = SaomaZxingUtil.createQRCode(qrcode, 500, 500)
        img.imageBitmap = qrView
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }
}
