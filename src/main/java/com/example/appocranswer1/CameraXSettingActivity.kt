/*
 * Collects capture settings for an OCR answering flow and launches one of two activities by action
 * string. Lazily bound views feed the mutable fields radio, progress, currentExam and priKey.
 * initData loads the sample library list into examList, and onResume fetches priKey through the
 * presenter. The handlers in handleEvent let the user pick a library and a resolution from popups
 * and move the seek bar. Both launch buttons check the phone entry, then copy the current field
 * values into Intent extras, so the last choices made are what gets sent.
 */
package com.example.appocranswer1

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.oldapi.bean.ModuleCatalogDataObj
import com.pelvivel.appcommon.base.LifeActivity
import com.lxj.xpopup.XPopup

class CameraXSettingActivity : LifeActivity<OcrAnswerPresenter>() {

    private val seekBar: SeekBar by lazy { findViewById(R.id.seekBar) }
    private val tvProgress: TextView by lazy { findViewById(R.id.tvProgress) }
    private val btnRadio: View by lazy { findViewById(R.id.btnRadio) }
    private val tvSample: TextView by lazy { findViewById(R.id.tvSample) }
    private val tvRadio: TextView by lazy { findViewById(R.id.tvRadio) }
    private val etPhone: EditText by lazy { findViewById(R.id.etPhone) }

    private var priKey = ""


    /**
     * Resolution choices offered by the popup, in display order; the chosen index maps straight
     * back into this list.
     */
    private val list = listOf(2160, 1080, 720)
    private var radio = 1080
    /**
     * Compression value sent as an extra; it is shown divided by 100, so the default 100 reads as
     * 1.00.
     */
    private var progress = 100

    /**
     * Paging arguments passed to the presenter as strings; a fresh load resets page to 1, and step
     * asks for 10 items per request.
     */
    private var page = 1
    private var step = 10
    private var examList = emptyList<ModuleCatalogDataObj>()
    private var currentExam: ModuleCatalogDataObj? = null

    override fun getPresenter(): OcrAnswerPresenter {
        return OcrAnswerPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_camerax_setting
    }

    override fun configView() {
        super.configView()
        seekBar.progress = progress
    }

    override fun onResume() {
        super.onResume()
        // Re-fetched on every resume; the failure lambda is empty, so a failed call leaves priKey
        // unchanged.
        getPresenter().getPriKey({
            priKey = it.key
        }, {})
    }

    override fun initData() {
        super.initData()
        getExampleList(true)
    }

    private fun getExampleList(fresh: Boolean) {
        if (fresh) page = 1
        getPresenter().getExampleList(page.toString(), step.toString(), {
            // Replaces the whole list rather than appending; on failure the previous list stays in
            // place.
            examList = it.list
        }, {})
    }

    override fun handleEvent() {
        super.handleEvent()

        findViewById<View>(R.id.btnSample).setOnClickListener {
            // Popup items are built from examList in order, so index i selects the matching entry;
            // with an empty list nothing can be chosen.
            XPopup.Builder(this).asCenterList("选择样本库", examList.map { it.name }.toTypedArray()) { i, s ->
                currentExam = examList[i]
                tvSample.text = "当前样本库：" + s
            }.show()
        }

        btnRadio.setOnClickListener {
            XPopup.Builder(this).asCenterList("选择分辨率", list.map { "${it}P" }.toTypedArray()) { i, s ->
                radio = list[i]
                tvRadio.text = "当前分辨率：" + s
            }.show()
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar, p1: Int, p2: Boolean) {
                // Example: p1 = 75 shows 0.75, while progress stores the raw 75 for the Intent.
                tvProgress.text = "当前压缩比：" + String.format("%.2f", p1 / 100f)
                progress = p1
            }

            override fun onStartTrackingTouch(p0: SeekBar) {

            }

            override fun onStopTrackingTouch(p0: SeekBar) {

            }

        })

        findViewById<View>(R.id.btnNext).setOnClickListener {
            val s = etPhone.text.toString()
            // Only an entry of exactly 11 characters passes; its content is not checked further.
            if (TextUtils.isEmpty(s) || s.length != 11) {
                ToastUtils.showLong("输入手机号")
                return@setOnClickListener
            }
            // The target is resolved by an action string built from the package name, not by
            // class.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.CameraXDemoActivity")
            intent.putExtra("progress", progress)
            intent.putExtra("radio", radio)
            intent.putExtra("phone", s)
            startActivity(intent)
        }

        findViewById<View>(R.id.btnNext1).setOnClickListener {
            val s = etPhone.text.toString()
            if (TextUtils.isEmpty(s) || s.length != 11) {
                ToastUtils.showLong("输入手机号")
                return@setOnClickListener
            }
            // This flow also requires a selected library with a non-empty priKey, which is sent as
            // exampleKey.
            if (currentExam == null || TextUtils.isEmpty(currentExam!!.priKey)) {
                ToastUtils.showLong("请选择样本库")
                return@setOnClickListener
            }
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.OcrAnswerMainXActivity")
            intent.putExtra("progress", progress)
            intent.putExtra("radio", radio)
            intent.putExtra("phone", s)
            intent.putExtra("exampleKey", currentExam?.priKey)
            // Holds the value from the most recent successful fetch in onResume.
            intent.putExtra("priKey", priKey)
            startActivity(intent)
        }

    }

    companion object {
        private const val KEY_1 = "1"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, CameraXSettingActivity::class.java)
                .putExtra("", "")
            context.startActivity(intent)
        }
    }

}
